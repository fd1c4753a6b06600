/*
 * Starts WXPayEntryActivity and WXEntryActivity with intents built like those the WeChat app
 * sends, then checks what they report on LiveDataManager and that each finishes. `fromWeixin`
 * writes a WeChat SDK response into the extras along with the message content, SDK version, sender
 * package and checksum. BaseSdkProvider.init runs before every test, and StubServerRule answers
 * the sign-in.
 */
package com.torrelin.photosai.ui.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.torrelin.photosai.Screens
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.repo.provider.BaseSdkProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The two activities WeChat calls back, given the responses the WeChat app sends. */
@RunWith(RobolectricTestRunner::class)
class WeixinEntryTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Runs before each test, ahead of any entry activity start.
     */
    @Before
    fun sdkReady() {
        BaseSdkProvider.init()
    }

    /** The intent the WeChat app starts the entry activity with (the host's part). */
    private fun fromWeixin(type: Class<out Activity>, resp: BaseResp): Intent {
        val content = "weixin://sendresp?appid=stand-in"
        val version = 0x28000000
        // resp.toBundle puts the response fields into the extras. The checksum extra is computed
        // from the same content, version and package strings that are set in their own extras, so
        // all four must stay in step.
        return Intent(RuntimeEnvironment.getApplication(), type)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
    }

    @Test
    fun payEntryReportsAPaidResponse() {
        var result: Boolean? = null
        // Observed before the start and checked right after start returns, with no wait.
        LiveDataManager.liveWeixinPayResult.observeForever { result = it }
        val entry = Screens.start(WXPayEntryActivity::class.java, fromWeixin(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }))
        assertEquals(true, result)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun entrySignsInWithTheAuthCode() {
        var state: StateData.State? = null
        LiveDataManager.liveUserLogin.observeForever { state = it.state }
        // The code "auth-code" goes to the sign-in, and SUCCESS on liveUserLogin shows it
        // completed.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code" }
        val entry = Screens.start(WXEntryActivity::class.java, fromWeixin(WXEntryActivity::class.java, resp))
        waitFor { state == StateData.State.SUCCESS }
        assertTrue(entry.isFinishing)
    }

    @Test
    fun entryClosesWithoutSigningInWhenTheUserCancels() {
        val states = mutableListOf<StateData.State>()
        LiveDataManager.liveUserLogin.observeForever { states.add(it.state) }
        // observeForever hands over the current value at once if one is set, so the list is
        // cleared to keep only what this start posts.
        states.clear()
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        val entry = Screens.start(WXEntryActivity::class.java, fromWeixin(WXEntryActivity::class.java, resp))
        Screens.idle(1000)
        // After the pause no login state at all was posted, yet the activity still finishes.
        assertEquals(emptyList<StateData.State>(), states)
        assertTrue(entry.isFinishing)
    }
}
