/*
 * Receives WeChat Pay results through WeixinUtils.weixinApi.handleIntent in the same way as the
 * login callback. onResp writes true to LiveDataManager.liveWeixinPayResult only when errCode is
 * ERR_OK and the type is COMMAND_PAY_BY_WX. Every other case writes false, and each path ends with
 * finish().
 */
package com.torrelin.photosai.ui.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.util.WeixinUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private val TAG = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: 进入微信支付回调")
        try {
            val intent = getIntent()
            WeixinUtils.weixinApi?.handleIntent(intent, this);
        } catch (e: Exception) {
            Log.e(TAG, "onCreate: 处理微信事件失败", e)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: 进入微信支付回调")
        setIntent(intent)
        WeixinUtils.weixinApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.d(TAG, "onReq: $baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode + ", errStr = " + baseResp.errStr)
        // Any non-OK code, such as a user cancel, is reported as false whatever the response type.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.d(TAG, "onResp: 微信支付返回失败")
            // LiveData.setValue must run on the main thread. That holds when handleIntent invokes
            // onResp synchronously from onCreate or onNewIntent.
            LiveDataManager.liveWeixinPayResult.value = false
            finish()
            return
        }
        // Example: an ERR_OK response of any other type, such as auth, falls to the else branch
        // and reports false.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onResp: 微信支付本地返回成功, 但不能作为购买成功的依据")
            LiveDataManager.liveWeixinPayResult.value = true
        } else {
            Log.d(TAG, "onResp: 微信支付操作类型错误")
            LiveDataManager.liveWeixinPayResult.value = false
        }
        finish()
    }
}
