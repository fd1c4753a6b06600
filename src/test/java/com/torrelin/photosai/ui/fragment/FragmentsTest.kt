/*
 * Opens the home, history and mine fragments in a bare FragmentActivity and checks what they show
 * and where their clicks lead. It also checks that their LiveData observers follow the fragment's
 * view or lifecycle rather than outlive it. `opened` adds the fragment to android.R.id.content
 * with commitNow and idles the main looper, so its view exists when a test starts. The history and
 * mine tests first sign in a device user and wait for the user info. The history test also writes
 * its rows to the database before the fragment opens.
 */
package com.torrelin.photosai.ui.fragment

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torrelin.photosai.R
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.BannerProvider
import com.torrelin.photosai.ui.activity.PhotoChangeActivity
import com.torrelin.photosai.ui.adapter.HistoryAdapter
import com.torrelin.photosai.ui.adapter.MenuAdapter
import com.torrelin.photosai.ui.dialog.DeleteHistoryHintDialog
import com.torrelin.photosai.viewmodel.HistoryViewModel
import com.torrelin.photosai.viewmodel.MainViewModel
import com.youth.banner.Banner
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentsTest {

    /**
     * Each test gets its own stub server through this JUnit rule.
     */
    @get:Rule
    val stub = StubServerRule()

    private val hostActivity: FragmentActivity by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()!!
    }

    /**
     * commitNow runs the add synchronously, so requireView works right after. The idle then runs
     * work the fragment posted.
     */
    private fun <T : Fragment> T.opened(): T {
        hostActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, this).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    @Test
    fun homeShowsTheBannerAndOpensAnEntry() {
        // The storage permissions are granted on the application's shadow before the fragment
        // opens.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = HomePageFragment().opened()
        val banner = home.requireView().findViewById<Banner<*, *>>(R.id.banner)!!
        // The banner holds exactly as many real items as BannerProvider lists.
        assertEquals(BannerProvider.bannerList.size, banner.realCount)
        home.requireView().findViewById<android.view.View>(R.id.iv_old_photo_repair)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(hostActivity).nextStartedActivity
        assertEquals(PhotoChangeActivity::class.java.name, started.component!!.className)
        assertEquals("老照片修复", started.getStringExtra("photoType"))

        // A view made again (detach, attach) leaves no observer of the old view behind.
        val main = ViewModelProvider(hostActivity)[MainViewModel::class.java]
        hostActivity.supportFragmentManager.beginTransaction().detach(home).commitNow()
        assertFalse(main.liveShowForceGuideDialog.hasObservers() || main.liveShowLotteryDialog.hasObservers())
        hostActivity.supportFragmentManager.beginTransaction().attach(home).commitNow()
        // After reattaching, a true value must show the guide exactly once. One child fragment
        // means no observer of the old view fired as well.
        main.liveShowForceGuideDialog.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.childFragmentManager.fragments.size)
    }

    @Test
    fun historyListsTheEditsAndDeletesTheSelectedOnes() {
        UserModel.deviceLogin()
        waitFor { UserModel.getUserInfo() != null }
        val app = RuntimeEnvironment.getApplication()
        // Two rows with ids 1 and 2, each pointing to a real 8x8 PNG written to the cache
        // directory.
        val rows = (1..2).map { i ->
            val photo = File(app.cacheDir, "h$i.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            PhotoEditHistory(i.toLong(), "h$i", photo.path, PhotoEditHistory.Type.PHOTO.name, "黑白上色", 0, 0, "", "")
        }
        // Inserted on the IO dispatcher and waited for, so both rows exist before the fragment
        // first lists them.
        runBlocking(Dispatchers.IO) { rows.forEach { AppDataBase.database.photoEditHistoryDao().insert(it) } }

        val history = HistoryFragment().opened()
        val view = history.requireView()
        val adapter = view.findViewById<RecyclerView>(R.id.recycler_history)!!.adapter as HistoryAdapter
        // The adapter mixes header items with rows, so only non-header items are counted.
        waitFor { adapter.data.count { !it.isHeader } == 2 }

        // Edit mode is turned on first, then the first non-header item, the first row, is
        // selected.
        view.findViewById<android.view.View>(R.id.tv_edit)!!.performClick()
        adapter.selectMultiple(adapter.data.indexOfFirst { !it.isHeader })
        view.findViewById<android.view.View>(R.id.frame_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete confirmation is found by the tag of its class's simple name in the fragment's
        // child manager.
        val dialog = history.childFragmentManager.findFragmentByTag("DeleteHistoryHintDialog") as DeleteHistoryHintDialog
        dialog.requireView().findViewById<android.view.View>(R.id.tv_delete)!!.performClick()
        waitFor { adapter.data.count { !it.isHeader } == 1 }
        // The deletion reaches the database too, leaving one row.
        assertEquals(1, runBlocking(Dispatchers.IO) { AppDataBase.database.photoEditHistoryDao().listPhotoEditHistory() }.size)

        // Leaving the screen drops its observers; coming back observes and lists again.
        val lists = ViewModelProvider(history)[HistoryViewModel::class.java].livePhotoEditHistoryList
        // Capping the fragment at STARTED moves it down from RESUMED, and its list observers go
        // away.
        hostActivity.supportFragmentManager.beginTransaction().setMaxLifecycle(history, Lifecycle.State.STARTED).commitNow()
        assertFalse(lists.hasObservers())
        hostActivity.supportFragmentManager.beginTransaction().setMaxLifecycle(history, Lifecycle.State.RESUMED).commitNow()
        // The adapter is emptied by hand, so only a fresh listing after resuming can bring the one
        // row back.
        adapter.setList(emptyList())
        waitFor { adapter.data.count { !it.isHeader } == 1 }
    }

    @Test
    fun mineShowsTheUserAndTheMenu() {
        UserModel.deviceLogin()
        waitFor { UserModel.getUserInfo() != null }
        val mine = MineFragment().opened()
        val view = mine.requireView()
        // The user name view shows the user's id.
        assertEquals(UserModel.getUserInfo()!!.id.toString(), view.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        assertEquals("去看看", view.findViewById<TextView>(R.id.tv_open_vip)!!.text.toString())
        val menu = view.findViewById<RecyclerView>(R.id.recycler_menu)!!.adapter as MenuAdapter
        // The menu shows MenuProvider's items, compared by name and in the same order.
        assertEquals(com.torrelin.photosai.repo.provider.MenuProvider.getMenuList().map { it.menuName }, menu.data.map { it.menuName })
    }
}
