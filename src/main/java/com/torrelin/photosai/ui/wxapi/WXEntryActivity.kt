/*
 * Receives WeChat OpenSDK callbacks. onCreate and onNewIntent pass the incoming intent to
 * WeixinUtils.weixinApi, which calls back onReq or onResp on this activity. onResp logs the result
 * code. For a successful auth response, it exchanges the returned code for a user on a main-thread
 * coroutine. Progress is published through LiveDataManager.liveUserLogin as loading, then success
 * or error, and the activity finishes.
 */
package com.torrelin.photosai.ui.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.util.WeixinUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    /**
     * Created on first use with its own Job on the Main dispatcher, so the login coroutine logs,
     * posts and calls finish() on the main thread.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + Job())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxentry)
        Log.d(TAG, "onCreate: 进入微信回调")
        try {
            // When weixinApi is null, the safe call does nothing and no callback arrives, so the
            // activity stays open.
            WeixinUtils.weixinApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            Log.e(TAG, "onCreate: 处理微信事件失败", e)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: 进入微信回调")
        // Replaces the stored intent so later getIntent() calls see this callback rather than the
        // launching one.
        setIntent(intent)
        WeixinUtils.weixinApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.d(TAG, "onReq: $baseReq")
    }

    override fun onResp(resp: BaseResp) {
        // This block only logs, and finishes on cancel or success. Calling finish() does not end
        // this call, so a successful auth response still reaches the login branch below.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                Log.d(TAG, "onResp: 不支持错误")
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Log.d(TAG, "onResp: 发送被拒绝")
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Log.d(TAG, "onResp: 发送取消")
                finish()
            }

            BaseResp.ErrCode.ERR_OK -> {
                Log.d(TAG, "onResp: 发送成功")
                finish()
            }

            else -> {
                Log.d(TAG, "onResp: 发送返回")
            }
        }
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // Cancel, denied and other failures carry no code: the activity closes without a login.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                finish()
                return
            }
            // The type check above ties this response to the auth request, whose response class is
            // SendAuth.Resp.
            val code = (resp as SendAuth.Resp).code
            // Set synchronously before the coroutine starts, so observers see loading before any
            // result.
            LiveDataManager.liveUserLogin.setLoading()
            coroutineScope.launch {
                try {
                    val user = WeixinUtils.getLoginUserByCode(code)
                    Log.d(TAG, "onResp: 获取微信授权 $user")
                    LiveDataManager.liveUserLogin.postSuccess(true)
                    finish()
                } catch (e: Exception) {
                    Log.d(TAG, "onResp: ", e)
                    // Observers get a fresh Throwable rather than the caught exception, which is
                    // only logged.
                    LiveDataManager.liveUserLogin.postError(Throwable())
                    finish()
                }
            }
        }
    }
}
