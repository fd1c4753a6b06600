package com.torrelin.photosai

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrelin.photosai.Screens.click
import com.torrelin.photosai.Screens.dialogs
import com.torrelin.photosai.Screens.idle
import com.torrelin.photosai.Screens.next
import com.torrelin.photosai.Screens.texts
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import standin.mediastore.FolderMediaStore
import java.io.File

/**
 * The start: runs the app in Robolectric as its host, as a first-time user, and prints each
 * screen it reaches with its visible texts; the last screen is also drawn to target/start/.
 * Run it with the command in README.md (photosai.media names the folder the media store serves).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    // The stand-in server on this machine; the app's server settings point at it.
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FolderMediaStore.folder = File(System.getProperty("photosai.media") ?: ".")
        Robolectric.setupContentProvider(FolderMediaStore::class.java, "media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Granted as a user would in the system's permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Screens.start(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        print(activity)
        idle(1000)
        print(activity)
        click(activity, R.id.tv_agree)
        print(activity)
        activity = next(activity)!!
        print(activity)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        for (page in 1 until (pager.adapter?.count ?: 0)) {
            pager.setCurrentItem(page, false)
            idle()
            print(activity)
        }
        click(activity, R.id.btn_next)
        activity = next(activity)!!
        print(activity)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        for (item in listOf(R.id.historyFragment, R.id.mineFragment)) {
            tabs.selectedItemId = item
            idle(500)
            print(activity)
        }
        draw(activity)
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}" + dialogs(activity).joinToString("") { " + ${it.javaClass.simpleName}" } +
            (if (activity.isFinishing) " (finishing)" else ""))
        texts(activity).forEach { println("   $it") }
    }

    private fun draw(activity: Activity) {
        val root = activity.window.decorView
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/last-screen.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== drawn to $file")
        } catch (e: Throwable) {
            println("== not drawn: $e")
        }
    }
}
