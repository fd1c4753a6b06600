package com.torrelin.photosai.repo.provider

import com.dordanor.ascribelib.ReportUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.util.WeixinUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts the SDKs once the privacy prompt has been agreed (LaunchActivity): WeChat, the
 * attribution report and the device login that gives the app its user. The splash ad stand-in
 * (stubs/) needs no start.
 */
object BaseSdkProvider {

    fun init() {
        val context = BaseApplication.appContext!!
        val weixinAppId = context.getString(R.string.weixin_app_id)
        WeixinUtils.weixinApi = WXAPIFactory.createWXAPI(context, weixinAppId, true).apply {
            registerApp(weixinAppId)
        }
        ReportUtils.init(
            context, context.resources.getInteger(R.integer.report_app_id),
            context.getString(R.string.report_app_key), "", DeviceProvider.getChannel()
        )
        UserModel.deviceLogin()
    }
}
