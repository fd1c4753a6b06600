/*
 * Keeps the server-sent UserConfig as JSON in SharedPreferences and answers display questions from
 * it. refreshUserConfig fetches the config on the IO dispatcher, stores it, notifies the listener
 * and copies each feature's try count into TryCountModel. The isShow* checks parse the stored copy
 * again on every call. Each check shows its item when no config is stored, hides it at rate 0,
 * shows it at rate 100 and otherwise flips a coin.
 */
package com.torrelin.photosai.repo.model

import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.entity.user.UserConfig
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.provider.DeviceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// app配置相关的处理
object AppConfigModel {
    /**
     * The whole UserConfig JSON lives under this single key. The save path and every read path use
     * it.
     */
    private const val SP_KEY_USER_CONFIG = "user_config"
    private const val SP_KEY_SHOW_FORCE_GUIDE = "AppConfigModelshow_force_guide"
    private const val TAG = "AppConfigModel"
    /**
     * Nothing in this object cancels this scope, so a launched refresh is not tied to any screen's
     * lifecycle.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())
    internal fun saveUserConfig(userConfig: UserConfig) {
        val spUtils = SPUtils.getInstance()
        spUtils.remove(SP_KEY_USER_CONFIG)
        spUtils.put(SP_KEY_USER_CONFIG, GsonUtils.toJson(userConfig))
    }

    fun getUserConfig(): UserConfig? {
        val userConfigJson = SPUtils.getInstance().getString(SP_KEY_USER_CONFIG)
        // Empty or missing JSON means no refresh has succeeded yet. Callers treat the null result
        // as "show by default".
        if (TextUtils.isEmpty(userConfigJson)) {
            return null
        }
        Log.d(TAG, "getUserConfig: $userConfigJson")
        return GsonUtils.fromJson(userConfigJson, UserConfig::class.java)
    }

    fun isHiddenMaYiYaHei(): Boolean {
        val userConfigJson = SPUtils.getInstance().getString(SP_KEY_USER_CONFIG)
        if (TextUtils.isEmpty(userConfigJson)) {
            // With no stored config, the answer depends only on the channel: true when it equals
            // "huawei", false otherwise.
            return DeviceProvider.getChannel() == "huawei"
        }
        Log.d(TAG, "isHiddenMaYiYaHei: $userConfigJson")
        val userConfig = GsonUtils.fromJson(userConfigJson, UserConfig::class.java)
        // Only a flag of exactly 1 gives true; any other value gives false.
        return userConfig.versionConfig.hiddenMaYiYaHeiFlag == 1
    }

    // 判断是否显示优惠券
    fun isShowCoupon(): Boolean {
        val userConfig = getUserConfig()
        if (userConfig == null) {
            Log.d(TAG, "isShowCoupon: 默认显示")
            return true
        }
        val couponShowRate = userConfig.versionConfig.couponShowRate
        if (couponShowRate == 0) {
            Log.d(TAG, "isShowCoupon: =0 隐藏")
            return false
        }
        if (couponShowRate == 100) {
            Log.d(TAG, "isShowCoupon: =100 显示")
            return true
        }
        // 随机 返回0或1 数字， 0 随机到了显示 1 随机到了不显示
        val randomResult = (0..1).random()
        Log.d(TAG, "isShowCoupon: 随机数=$randomResult 0=显示 1=不显示")
        return randomResult == 0
    }

    // 判断是否显示强制广告引导，已保存过标记则不再显示
    fun isShowForceGuide(): Boolean {
        // 判断本地存储中是否有强制广告引导标记，有则隐藏
        if (getShowForceGuideState()) {
            return false
        }
        val userConfig = getUserConfig()
        if (userConfig == null) {
            Log.d(TAG, "isShowForceGuide: 默认显示")
            return true
        }
        val forceGuideRate = userConfig.versionConfig.forceGuideRate
        if (forceGuideRate == 0) {
            Log.d(TAG, "isShowForceGuide: =0 隐藏")
            return false
        }
        if (forceGuideRate == 100) {
            Log.d(TAG, "isShowForceGuide: =100 显示")
            return true
        }
        // 随机 返回0或1 数字， 0 随机到了显示 1 随机到了不显示
        val randomResult = (0..1).random()
        Log.d(TAG, "isShowForceGuide: 随机数=$randomResult 0=显示 1=不显示")
        return randomResult == 0
    }

    // 保存强制广告引导标记
    fun saveShowForceGuideState() {
        // Only true is ever written, and nothing in this object clears it. Once saved,
        // isShowForceGuide keeps returning false whatever the config says.
        SPUtils.getInstance().put(SP_KEY_SHOW_FORCE_GUIDE, true)
    }

    private fun getShowForceGuideState(): Boolean {
        // 读取本地存储中的强制广告引导标记
        return SPUtils.getInstance().getBoolean(SP_KEY_SHOW_FORCE_GUIDE, false)
    }

    // 判断是否显示会员购买按钮
    fun isShowPurchase(): Boolean {
        val userConfig = getUserConfig()
        if (userConfig == null) {
            Log.d(TAG, "isShowPurchase: 默认显示")
            return true
        }
        val saveShowPurchaseRate = userConfig.versionConfig.saveShowPurchaseRate
        if (saveShowPurchaseRate == 0) {
            Log.d(TAG, "isShowPurchase: =0 隐藏")
            return false
        }
        if (saveShowPurchaseRate == 100) {
            Log.d(TAG, "isShowPurchase: =100 显示")
            return true
        }
        // 随机 返回0或1 数字， 0 随机到了显示 1 随机到了不显示
        val randomResult = (0..1).random()
        Log.d(TAG, "isShowPurchase: 随机数=$randomResult 0=显示 1=不显示")
        return randomResult == 0
    }

    // 单次购买
    fun isShowSinglePurchase(): Boolean {
        val userConfig = getUserConfig()
        if (userConfig == null) {
            Log.d(TAG, "isShowSinglePurchase: 默认显示")
            return true
        }
        // This reads showSinglePhotoPurchaseRate, not the field isShowPurchase uses, so the two
        // buttons are set independently.
        val saveShowPurchaseRate = userConfig.versionConfig.showSinglePhotoPurchaseRate
        if (saveShowPurchaseRate == 0) {
            Log.d(TAG, "isShowSinglePurchase: =0 隐藏")
            return false
        }
        if (saveShowPurchaseRate == 100) {
            Log.d(TAG, "isShowSinglePurchase: =100 显示")
            return true
        }
        // 随机 返回0或1 数字， 0 随机到了显示 1 随机到了不显示
        val randomResult = (0..1).random()
        Log.d(TAG, "isShowSinglePurchase: 随机数=$randomResult 0=显示 1=不显示")
        return randomResult == 0
    }

    /**
     * 刷新用户配置
     */
    fun refreshUserConfig(onModelListener: OnModelListener?) {

        serviceScope.launch {

            withContext(Dispatchers.IO) {
                try {
                    // The string form of the common parameters is posted as the body, with a JSON
                    // content type.
                    val parameters = ApiClient.addCommonParameters().toString()
                    val requestBody = parameters.toRequestBody(
                        "application/json;charset=utf-8".toMediaType()
                    )
                    val result = ApiClient.userApi.getConfig(
                        requestBody
                    )
                    Log.d(TAG, "refreshUserConfig: ${result}")
                    // The config is saved before the listener runs, so a listener that calls
                    // getUserConfig or an isShow* check sees the new values.
                    saveUserConfig(result)
                    // The listener runs on the IO dispatcher, not on Main, and before the try
                    // counts below are saved. If it throws, those counts are skipped and the
                    // exception is only logged.
                    onModelListener?.onLoadSuccess()
                    TryCountModel.saveSkyChangeTryCount(result.versionConfig.skyTryCount)
                    TryCountModel.saveCartoonFaceTryCount(result.versionConfig.cartoonFaceTryCount)
                    TryCountModel.saveRepairTryCount(result.versionConfig.homeRepairTryCount)
                    TryCountModel.saveColorizeTryCount(result.versionConfig.homeColorizeTryCount)
                    TryCountModel.saveSketchTryCount(result.versionConfig.homeSketchTryCount)
                    TryCountModel.saveCartoonFilterTryCount(result.versionConfig.homeCartoonFilterTryCount)
                    TryCountModel.saveOilTryCount(result.versionConfig.homeOilTryCount)
                    TryCountModel.saveAgeTryCount(result.versionConfig.homeAgeTryCount)
                    TryCountModel.saveDynamicPhotoTryCount(result.versionConfig.homeDynamicPhotoTryCount)

                    Log.d(TAG, "refreshUserConfig: $result")
                } catch (e: Exception) {
                    // Network, parsing and storage failures all end here. The previously stored
                    // config stays in place and the listener is not called.
                    Log.e(TAG, "refreshUserConfig: ", e)
                }
            }

        }
    }

    /**
     * Only invoked after a successful fetch and save; there is no failure callback.
     */
    interface OnModelListener {
        fun onLoadSuccess()
    }
}
