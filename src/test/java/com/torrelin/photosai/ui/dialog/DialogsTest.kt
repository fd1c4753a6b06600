/*
 * Drives each dialog fragment on a bare FragmentActivity through Robolectric, and checks its
 * listener callbacks, the user and device state it stores, and the activities it starts. `shown`
 * and `click` idle the main looper after every show or click, so queued fragment transactions and
 * posted work finish before anything is asserted. StubServerRule provides the server: tests read
 * the codes it issued with `codeFor` and switch its payment state with `setPaid`. Tests that need
 * a signed-in user call `loginByPhone` first. It reuses `getCode`, the same flow the phone login
 * test runs.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torrelin.photosai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.ui.activity.OpenVipActivity
import com.torrelin.photosai.ui.activity.SelectPictureActivity
import android.widget.CheckBox
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.viewmodel.OpenVipViewModel

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * As a JUnit rule it is set up again for every test, so each test reaches its own stub through
     * `stub.server`.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Built lazily, on first use, when a test shows a dialog or reads the activities started from
     * the host.
     */
    private val hostActivity: FragmentActivity by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()!!
    }

    /**
     * DialogFragment.show only commits the transaction, so the looper is idled before the dialog's
     * view is used. The tag is the dialog's simple class name.
     */
    private fun <T : DialogFragment> T.shown(): T {
        show(hostActivity.supportFragmentManager, javaClass.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /**
     * The !! fails the test at once if the layout has no such view. The idle lets a dismissal or
     * callback posted by the click run before `isAdded` or listener flags are checked.
     */
    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deleteHistoryHintNamesTheCountAndReportsDelete() {
        // A counter rather than a flag, so the second dialog can be shown to leave it at 1 when
        // cancelled.
        var deleted = 0
        val dialog = DeleteHistoryHintDialog.newInstance(3).shown()
        dialog.setDialogOnListener(object : DeleteHistoryHintDialog.OnDialogOnListener {
            override fun onDelete() {
                deleted++
            }
        })
        // The count 3 given to newInstance appears in the title text.
        assertEquals("确定删除选中的3个文件吗？", dialog.requireView().findViewById<TextView>(R.id.tv_title)!!.text)
        dialog.click(R.id.tv_delete)
        assertEquals(1, deleted)
        assertFalse(dialog.isAdded)

        // No listener is set here, so the cancel click is checked only for closing the dialog.
        val cancelled = DeleteHistoryHintDialog.newInstance(1).shown()
        cancelled.click(R.id.tv_cancel)
        assertEquals(1, deleted)
        assertFalse(cancelled.isAdded)
    }

    @Test
    fun deleteUserHintGoesOnOnlyOnConfirm() {
        var confirmed = false
        val dialog = DeleteUserHintDialog().shown()
        dialog.setOnDialogOnListener(object : DeleteUserHintDialog.OnDialogOnListener {
            override fun onDeleteUser() {
                confirmed = true
            }
        })
        dialog.click(R.id.btn_confirm_delete)
        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun warmPromptTellsAgreeOrDecline() {
        val answers = mutableListOf<String>()
        val listener = object : WarmPromptDialog.DialogOnListener {
            override fun onNoAgree() {
                answers.add("no")
            }

            override fun onAgree() {
                answers.add("agree")
            }
        }
        // Both dialogs share one listener, so the list records the order: agree on the first, then
        // no on the second.
        val agreed = WarmPromptDialog().apply { setDialogOnListener(listener) }.shown()
        agreed.click(R.id.tv_agree)
        val declined = WarmPromptDialog().apply { setDialogOnListener(listener) }.shown()
        declined.click(R.id.tv_no_agree)
        assertEquals(listOf("agree", "no"), answers)
        assertFalse(agreed.isAdded || declined.isAdded)
    }

    @Test
    fun appScoreIsRecordedAsShownAndClosesOnAChoice() {
        // Precondition: the flag starts false, and showing the dialog alone sets it before any
        // click.
        assertFalse(UserModel.isShowAppScore())
        val dialog = AppScoreDialog().shown()
        assertTrue(UserModel.isShowAppScore())
        dialog.click(R.id.linear_nice)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun channelSwitchSavesTheCheckedOrTypedChannel() {
        val dialog = ChannelSwitchDialog().shown()
        dialog.click(R.id.rb_vivo)
        dialog.click(R.id.cons_save)
        assertEquals("vivo", DeviceProvider.getCurrentChannel())

        // Typed text wins over the checked button.
        dialog.requireView().findViewById<EditText>(R.id.edit_channel)!!.setText(" kuaishou ")
        // The typed " kuaishou " is saved as "kuaishou", with its surrounding spaces dropped.
        dialog.click(R.id.cons_save)
        assertEquals("kuaishou", DeviceProvider.getCurrentChannel())
    }

    /**
     * Only sets the text. Nothing is clicked and the looper is not idled.
     */
    private fun DialogFragment.type(id: Int, text: String) {
        requireView().findViewById<EditText>(id)!!.setText(text)
    }

    /** Asks for a code, waits for the server to send it, and types it in as the user would. */
    private fun DialogFragment.getCode(phone: String) {
        type(R.id.edit_phone, phone)
        click(R.id.tv_get_verify_code)
        val getCode = requireView().findViewById<TextView>(R.id.tv_get_verify_code)!!
        // The button shows "60" once the countdown starts. That is taken as the sign the server
        // has issued a code.
        waitFor { getCode.text.toString() == "60" }
        // codeFor gives back the code the stub server issued for this phone, so the typed code is
        // always the right one.
        type(R.id.edit_verify_code, stub.server.codeFor(phone))
    }

    @Test
    fun phoneLoginRefusesAWrongPhoneThenLogsInWithTheCode() {
        var loggedIn = false
        val dialog = PhoneLoginDialog().shown()
        dialog.setOnDialogOnListener(object : PhoneLoginDialog.OnDialogOnListener {
            override fun onLoginSuccess() {
                loggedIn = true
            }
        })
        // A seven-digit phone is refused before any request: the server holds no code for it.
        dialog.type(R.id.edit_phone, "1380013")
        dialog.click(R.id.tv_get_verify_code)
        assertNull(stub.server.codeFor("1380013"))

        // A good phone still waits for the agreement to be ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.type(R.id.edit_phone, "13800138000")
        dialog.click(R.id.tv_get_verify_code)
        // A second is idled so that any request sent would have reached the server before the
        // check that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(stub.server.codeFor("13800138000"))

        // Ticking the agreement is the precondition that lets the same phone get a code.
        dialog.requireView().findViewById<CheckBox>(R.id.check_read)!!.isChecked = true
        dialog.getCode("13800138000")
        dialog.click(R.id.btn_login)
        // Login finishes asynchronously. Only after the callback are the stored phone and the
        // dismissal checked.
        waitFor { loggedIn }
        assertEquals("13800138000", UserModel.getUserPhone())
        assertFalse(dialog.isAdded)
    }

    /**
     * Signs in through the real dialog flow and returns once UserModel has a phone, for tests that
     * need a user of their own.
     */
    private fun loginByPhone(phone: String) {
        val login = PhoneLoginDialog().shown()
        login.requireView().findViewById<CheckBox>(R.id.check_read)!!.isChecked = true
        login.getCode(phone)
        login.click(R.id.btn_login)
        waitFor { UserModel.getUserPhone() != null }
    }

    @Test
    fun deleteUserNeedsTheCodeAndThenClearsTheUser() {
        loginByPhone("13900139000")

        var deleted = false
        val dialog = DeleteUserDialog().shown()
        dialog.setOnDialogOnListener(object : DeleteUserDialog.OnDialogOnListener {
            override fun onDeleteUserSuccess() {
                deleted = true
            }
        })
        // The first request starts the 60-second countdown.
        dialog.getCode("13900139000")
        // A code asked for again once the cooldown has run out starts a full cooldown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        dialog.getCode("13900139000")
        // "000000" is typed unless that is the real code, in which case "111111" is typed. For
        // example, an issued "000000" leads to "111111", so the code typed is always wrong.
        dialog.type(R.id.edit_verify_code, "000000".takeIf { it != stub.server.codeFor("13900139000") } ?: "111111")
        dialog.click(R.id.btn_delete_user)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A hidden loading layout marks the failed request as finished. Only then can the
        // unchanged user be asserted.
        waitFor { dialog.requireView().findViewById<android.view.View>(R.id.layout_loading)!!.visibility != android.view.View.VISIBLE }
        assertFalse(deleted)
        assertEquals("13900139000", UserModel.getUserPhone())

        // With the right code the deletion succeeds, and both the user info and the phone are
        // cleared.
        dialog.type(R.id.edit_verify_code, stub.server.codeFor("13900139000"))
        dialog.click(R.id.btn_delete_user)
        waitFor { deleted }
        assertNull(UserModel.getUserInfo())
        assertNull(UserModel.getUserPhone())
    }

    @Test
    fun buyUseCountCreditsTheCountOncePaid() {
        // A user of its own, so the server's device user keeps no count.
        loginByPhone("13700137000")
        // Precondition: the fresh user has no usage count, so the later true can only come from
        // this purchase.
        assertFalse(UserModel.isHaveUsageCount())

        var bought = false
        val dialog = BuyUseCountDialog.newInstance("").shown()
        dialog.setOnDialogOnListener(object : BuyUseCountDialog.OnDialogOnListener {
            override fun onBuySuccess() {
                bought = true
            }

            override fun onClose() {}
        })
        val priceHint = dialog.requireView().findViewById<TextView>(R.id.tv_price_hint)!!
        // The price hint is filled from the server. The click waits for it so a product is there
        // to buy.
        waitFor { priceHint.text.contains("次高清图片下载/￥") }
        dialog.click(R.id.iv_buy)
        val loading = dialog.requireView().findViewById<android.view.View>(R.id.layout_loading)!!
        // The loading layout goes GONE once the order step is done, and only then is a payment
        // result posted.
        waitFor { loading.visibility == android.view.View.GONE }
        // WeChat's answer reaches the app through WXPayEntryActivity; the user paid.
        stub.server.setPaid(true)
        LiveDataManager.liveWeixinPayResult.postValue(true)
        waitFor { bought }
        assertTrue(UserModel.isHaveUsageCount())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun openVipHintShowsThePricePerDayAndOpensTheVipPage() {
        // The second argument comes back as the purchaseType extra of the started OpenVipActivity.
        val dialog = OpenVipHintDialog.newInstance("开通会员，解锁高清下载", "from_test").shown()
        val view = dialog.requireView()
        assertEquals("开通会员，解锁高清下载", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val price = view.findViewById<TextView>(R.id.tv_price)!!
        // The wait ends once the loaded price text ends with "/天" and does not start with "每天".
        waitFor { price.text.endsWith("/天") && !price.text.startsWith("每天") }
        // A list of usage-count packs alone (no VIP days) leaves the price as it was.
        val shown = price.text.toString()
        // The view model is taken with the dialog as owner. Its list state is set to an empty
        // first list and one usage-count product.
        ViewModelProvider(dialog)[OpenVipViewModel::class.java].liveProductListState.value =
            PayData(emptyList(), listOf(PayData.Product(4, "10次高清下载", 9, 18, "", "", 0, 0, PayData.Extra(10, false))))
        assertEquals(shown, price.text.toString())
        dialog.click(R.id.btn_try)
        // Shadows record activities started from the host, so nextStartedActivity gives the
        // dialog's intent.
        val started = shadowOf(hostActivity).nextStartedActivity
        assertEquals(OpenVipActivity::class.java.name, started.component!!.className)
        assertEquals("from_test", started.getStringExtra("purchaseType"))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun lotteryDrawsTwiceThenOpensTheVipPage() {
        // The counter starts at 2. Each draw lowers it, and 3 seconds are idled after each draw
        // before the next click.
        val dialog = LotteryDialog().shown()
        val num = dialog.requireView().findViewById<TextView>(R.id.tv_lottery_num)!!
        assertEquals("剩余抽奖次数：2", num.text.toString())
        dialog.click(R.id.iv_btn_lottery)
        assertEquals("剩余抽奖次数：1", num.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        dialog.click(R.id.iv_btn_lottery)
        // After the second draw the stored count is 0, and the dialog is still open after the
        // wait.
        assertEquals(0, UserModel.getLotteryNum())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(dialog.isAdded)

        // A third click with no draws left opens the VIP page and closes the dialog.
        dialog.click(R.id.iv_btn_lottery)
        assertEquals(OpenVipActivity::class.java.name, shadowOf(hostActivity).nextStartedActivity.component!!.className)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun forceGuideIsSeenOnceAndLeadsToPickingAnOldPhoto() {
        val dialog = ForceGuideDialog().shown()
        // One click clears the stored flag, so the guide is not shown again, and starts picture
        // selection for old photos.
        dialog.click(R.id.iv_next)
        assertFalse(AppConfigModel.isShowForceGuide())
        val started = shadowOf(hostActivity).nextStartedActivity
        assertEquals(SelectPictureActivity::class.java.name, started.component!!.className)
        assertEquals("老照片修复", started.getStringExtra("photoType"))
        assertFalse(dialog.isAdded)
    }
}
