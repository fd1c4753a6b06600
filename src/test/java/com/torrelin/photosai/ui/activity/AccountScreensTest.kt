/*
 * Runs the VIP purchase, customer service and history viewer screens through Screens, against the
 * server from StubServerRule. The @Before step clears preferences and signs in as a device user,
 * so each test starts with a user but no config unless it refreshes one. The server is set back to
 * unpaid before each test and is never marked paid here, so the VIP screen can only produce an
 * unpaid order.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.Screens
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.ui.adapter.VipSetMealAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The VIP purchase, customer service and the history viewers. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        SPUtils.getInstance().clear()
        UserModel.deviceLogin()
        // deviceLogin returns before the reply arrives, so the test waits for the saved user.
        waitFor { UserModel.getUserInfo() != null }
    }

    @Test
    fun vipScreenCreatesAnOrderThatStaysUnpaid() {
        AppConfigModel.refreshUserConfig(null)
        waitFor { AppConfigModel.getUserConfig() != null }
        val vip = Screens.start(OpenVipActivity::class.java, Intent(app, OpenVipActivity::class.java).putExtra("purchaseType", "test"))
        val plans = vip.findViewById<RecyclerView>(R.id.recycler_set_meal)!!
        // Plans load asynchronously; the test waits for at least one item.
        waitFor { (plans.adapter?.itemCount ?: 0) > 0 }
        val price = (plans.adapter as VipSetMealAdapter).getCurrentProduct().actualPrice.toString()
        // The price shown must match the adapter's current plan.
        assertEquals(price, vip.findViewById<TextView>(R.id.tv_buy_price)!!.text.toString())
        val texts = Screens.texts(vip)
        // The buy text is present and no text on the screen shows a zero price.
        assertTrue("立即开通 ¥" in texts && texts.none { "¥0" in it })
        Screens.click(vip, R.id.btn_open_buy)
        Screens.idle(1000)
        // What WXPayEntryActivity reports when WeChat returns from its pay screen.
        LiveDataManager.liveWeixinPayResult.value = true
        // The server still reports the order unpaid, so the screen stays open and a refreshed user
        // is not VIP.
        Screens.idle(1500)
        assertFalse(vip.isFinishing)
        UserModel.refreshUserInfo()
        Screens.idle(1000)
        assertFalse(UserModel.isVip())
    }

    @Test
    fun customerServiceOpensTheRefundForm() {
        val service = Screens.start(CustomerServiceActivity::class.java)
        assertTrue(Screens.texts(service).containsAll(listOf("联系我们", "退款申请")))
        val list = service.findViewById<RecyclerView>(R.id.recycler_service)!!
        // Taps the second menu entry, which the test expects to open MenuDetailsDialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.idle()
        assertEquals("MenuDetailsDialog", Screens.dialogs(service).single().javaClass.simpleName)
        val form = Screens.dialogs(service).single().requireView().findViewById<android.webkit.WebView>(R.id.web_service)!!
        // Only the scheme of the loaded form URL is checked.
        assertTrue(shadowOf(form).lastLoadedUrl.startsWith("https://"))
    }

    @Test
    fun historyShowsAPhotoAndAVideoWithoutUsingATry() {
        // A 40×40 solid blue PNG in the cache directory serves as the result file.
        val photo = File(app.cacheDir, "result.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val history = PhotoEditHistory(1, "result", photo.path, PhotoEditHistory.Type.PHOTO.name, "黑白上色", 0, 0, "", "")
        // The history travels as JSON in the photoEditHistory extra; the screen not finishing
        // shows that it was read.
        val shown = Screens.start(PhotoDisposeResultShowActivity::class.java,
            Intent(app, PhotoDisposeResultShowActivity::class.java).putExtra("photoEditHistory", GsonUtils.toJson(history)))
        assertFalse(shown.isFinishing)

        AppConfigModel.refreshUserConfig(null)
        // A dynamic photo quota above zero is loaded first, so any try taken by the video screen
        // would show in the tried count.
        waitFor { TryCountModel.getDynamicPhotoTryCount() > 0 }
        val video = File(app.cacheDir, "result.mp4").apply { writeBytes(ByteArray(16)) }
        Screens.start(VideoResultShowActivity::class.java,
            Intent(app, VideoResultShowActivity::class.java).putExtra("videoPath", video.path).putExtra("isHistory", true))
            .also { assertTrue(it.findViewById<View>(R.id.iv_play)!!.isShown && !it.findViewById<View>(R.id.iv_stop)!!.isShown) }
        // Viewing a result from history leaves the dynamic photo tried count at 0.
        assertEquals(0, TryCountModel.getDynamicPhotoTriedCount())
    }
}
