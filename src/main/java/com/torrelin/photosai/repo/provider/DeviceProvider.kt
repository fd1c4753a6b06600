package com.torrelin.photosai.repo.provider

import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication

/**
 * 渠道. The built-in channel is a setting (res/values/repo_settings.xml); a channel saved from
 * ChannelSwitchDialog overrides it and takes effect when the app is relaunched.
 */
object DeviceProvider {
    private const val SP_KEY_CHANNEL = "DeviceProviderchannel"

    private val launchChannel: String by lazy { getCurrentChannel() }

    /**
     * The channel of this run of the app.
     */
    fun getChannel(): String = launchChannel

    fun getCurrentChannel(): String = SPUtils.getInstance().getString(
        SP_KEY_CHANNEL, BaseApplication.appContext!!.getString(R.string.default_channel)
    )

    fun saveChannel(channel: String) {
        SPUtils.getInstance().put(SP_KEY_CHANNEL, channel)
    }
}
