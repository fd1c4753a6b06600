/*
 * Keeps the user's local state in SharedPreferences through SPUtils: one-time flags for the warm
 * prompt, guidance and app score, a lottery counter, the login phone, the token and the user
 * record stored as Gson JSON. deviceLogin, refreshUserInfo and updateUsageCount send JSON bodies
 * built from ApiClient.addCommonParameters to the user API on IO threads inside one shared scope.
 * They write the returned user back with saveUserInfo, so getUserInfo, isVip and isHaveUsageCount
 * read whatever the latest finished call stored. updateUsageCount also tells observers the new
 * count through liveUpdateUsageCountState.
 */
package com.torrelin.photosai.repo.model

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.entity.user.UserData
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object UserModel {

    private const val TAG = "UserModel"
    private const val SP_KEY_AGREE_WARM_PROMPT = "agree_warm_prompt"
    private const val SP_KEY_GUIDANCE = "guidance"
    private const val SP_KEY_USER_INFO = "user_info"
    private const val SP_KEY_PHONE = "phone"
    private const val SP_KEY_TOKEN = "token"
    private const val SP_KEY_APP_SCORE = "app_score"
    private const val SP_KEY_LOTTERY_NUM = "lottery_num"
    /**
     * Scope for every network call in this object; it lives as long as the object, and each
     * launched job switches to Dispatchers.IO for the work.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Carries the decremented usage count, posted about one second after updateUsageCount starts
     * its refresh.
     */
    val liveUpdateUsageCountState = SingleLiveEvent<Int>()

    /**
     * Read-modify-write with no lower bound: starting from the default of 2, three calls store 1,
     * 0, then -1.
     */
    fun consumeLotteryNum() {
        SPUtils.getInstance().put(SP_KEY_LOTTERY_NUM, getLotteryNum() - 1)
    }

    fun getLotteryNum(): Int {
        // Falls back to 2 when no count has been stored yet.
        val lotteryNum = SPUtils.getInstance().getInt(SP_KEY_LOTTERY_NUM, 2)
        Log.d(TAG, "getLotteryNum: $lotteryNum")
        return lotteryNum
    }

    /**
     * 保存同意温馨提示的内容并开启权限
     */
    fun saveAgreeWarmPrompt() {
        SPUtils.getInstance().put(SP_KEY_AGREE_WARM_PROMPT, true)
        Log.d(TAG, "saveAgreeWarmPrompt: 同意温馨提示的内容并开启权限")
    }

    fun isAgreeWarmPrompt(): Boolean {
        val isAgree = SPUtils.getInstance().getBoolean(SP_KEY_AGREE_WARM_PROMPT, false)
        Log.d(TAG, "isAgreeWarmPrompt: $isAgree")
        return isAgree
    }

    /**
     * 保存,是否展示过引导
     */
    fun saveGuidanceShow() {
        SPUtils.getInstance().put(SP_KEY_GUIDANCE, true)
        Log.d(TAG, "saveGuidanceShow: 保存引导展示状态")
    }

    /**
     * 取出,是否展示过引导
     */
    fun isShowGuidance(): Boolean {
        val isShowed = SPUtils.getInstance().getBoolean(SP_KEY_GUIDANCE, false)
        Log.d(TAG, "isShowGuidance: $isShowed")
        return isShowed
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userData: UserData) {
        Log.d(TAG, "saveUserInfo: 保存用户信息: $userData")
        val sp = SPUtils.getInstance()
        // The whole record is replaced by the JSON of userData; nothing is merged with the
        // previous value.
        sp.remove(SP_KEY_USER_INFO)
        sp.put(SP_KEY_USER_INFO, GsonUtils.toJson(userData))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserData? {
        val userInfoStr = SPUtils.getInstance().getString(SP_KEY_USER_INFO, "")
        // With no stored record this returns null, so callers treat the user as not logged in.
        if (TextUtils.isEmpty(userInfoStr)) {
            return null
        }
        val userInfo = GsonUtils.fromJson(userInfoStr, UserData::class.java)
        Log.d(TAG, "getUserInfo: $userInfo")
        return userInfo
    }

    /**
     * 查询用户是否为会员
     */
    fun isVip(): Boolean {
        val userInfo = getUserInfo()
        userInfo ?: return false
        val userConfig = AppConfigModel.getUserConfig()
        // A freeUseFlag of 1 in the app config makes any user with a stored record a VIP, before
        // the expiry field is looked at. Without a stored user the result is still false.
        if (userConfig != null && userConfig.versionConfig.freeUseFlag == 1) {
            return true
        }
        // Any non-empty vipExpireAt counts as VIP; its value is not compared with the current time
        // here.
        return !TextUtils.isEmpty(userInfo.vipExpireAt)
    }

    /**
     * 保存token
     */
    fun saveToken(token: String) {
        Log.d(TAG, "saveToken: ")
        val sp = SPUtils.getInstance()
        sp.remove(SP_KEY_TOKEN)
        sp.put(SP_KEY_TOKEN, token)
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        val token = SPUtils.getInstance().getString(SP_KEY_TOKEN, "")
        Log.d(TAG, "getToken: ")
        return token
    }

    /**
     * 清除用户信息、手机号和token
     */
    fun clearUserInfo() {
        // Only login data is cleared; the prompt, guidance and score flags and the lottery count
        // stay.
        val sp = SPUtils.getInstance()
        sp.remove(SP_KEY_USER_INFO)
        sp.remove(SP_KEY_PHONE)
        sp.remove(SP_KEY_TOKEN)
    }

    /**
     * 保存手机号
     */
    fun saveLoginPhone(phone: String) {
        val sp = SPUtils.getInstance()
        sp.remove(SP_KEY_PHONE)
        sp.put(SP_KEY_PHONE, phone)
    }

    /**
     * 获得手机号
     */
    fun getUserPhone(): String? {
        // An empty or missing phone is returned as null.
        val userPhone = SPUtils.getInstance().getString(SP_KEY_PHONE)
        if (TextUtils.isEmpty(userPhone)) return null
        Log.d(TAG, "getUserPhonegetUserPhone: $userPhone")
        return userPhone
    }

    fun isShowAppScore(): Boolean {
        val isShowed = SPUtils.getInstance().getBoolean(SP_KEY_APP_SCORE, false)
        Log.d(TAG, "isShowAppScore: 是否显示App评分 $isShowed")
        return isShowed
    }

    fun saveShowAppScoreState() {
        SPUtils.getInstance().put(SP_KEY_APP_SCORE, true)
    }

    fun isHaveUsageCount(): Boolean {
        val userInfo = getUserInfo() ?: return false
        // expand is a JSON string nested inside the user record and parsed into UserData.Expand. A
        // missing user or expand gives false, and so does a count of 0 or below.
        val expandString = userInfo.expand ?: return false
        val expand = GsonUtils.fromJson(expandString, UserData.Expand::class.java)
        return expand.usageCount > 0
    }

    fun updateUsageCount() {
        serviceScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val userInfo = getUserInfo()
                    val expandString = userInfo?.expand
                    val oldExpand = GsonUtils.fromJson(expandString, UserData.Expand::class.java)
                    // The new count comes from the cached record, not from the server: a stored 3
                    // is sent as 2, together with the token.
                    val newExpand = UserData.Expand(oldExpand.usageCount - 1)
                    val json = ApiClient.addCommonParameters().apply {
                        put("token", getToken())
                        put("expand", GsonUtils.toJson(newExpand))
                    }
                    Log.d(TAG, "updateUsageCount: ${newExpand.usageCount}")
                    val requestBody = json.toString()
                        .toRequestBody("application/json;charset=utf-8".toMediaType())
                    ApiClient.userApi.saveUserInfo(requestBody)
                    Log.d(TAG, "updateUsageCount: 更新使用次数完毕， 刷新用户信息")
                    // refreshUserInfo launches its own coroutine and is not awaited. The
                    // one-second delay below is the only spacing between starting that refresh and
                    // posting the count.
                    refreshUserInfo()
                    delay(1000)
                    // postValue is used because this code runs on an IO thread.
                    liveUpdateUsageCountState.postValue(newExpand.usageCount)
                } catch (e: Exception) {
                    Log.e(TAG, "updateUsageCount: ")
                }
            }
        }
    }

    /**
     * 设备登录：无用户信息时登录，否则刷新用户信息
     */
    fun deviceLogin() {
        // The login runs in a launched coroutine, so the check below runs at once and still sees
        // no user. On a first start, login happens without a refresh.
        if (getUserInfo() == null) {
            Log.d(TAG, "deviceLogin: 用户信息为null")
            serviceScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val json = ApiClient.addCommonParameters().toString()
                        val requestBody =
                            json.toRequestBody("application/json;charset=utf-8".toMediaType())
                        val userInfo = ApiClient.userApi.deviceLogin(requestBody)
                        // The channel is reported only after a successful login, before the user
                        // and token are saved.
                        ThinkingReportProvider.reportChannel()
                        saveUserInfo(userInfo.user)
                        // The token is written after the user record, so a read in between sees
                        // the old token.
                        UserModel.saveToken(userInfo.token)
                    } catch (e: Exception) {
                        Log.e(TAG, "deviceLogin: ", e)
                    }
                }
            }
        }
        if (getUserInfo() != null) {
            Log.d(TAG, "deviceLogin: 用户信息不为null 刷新用户信息")
            refreshUserInfo()
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        serviceScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = ApiClient.addCommonParameters().apply {
                        // Uses the stored token, so a token must already have been saved by
                        // deviceLogin.
                        put("token", getToken())
                    }.toString()
                    val requestBody =
                        json.toRequestBody("application/json;charset=utf-8".toMediaType())
                    val userInfo = ApiClient.userApi.refreshUserInfo(requestBody)
                    Log.d(TAG, "refreshUserInfo: 刷新用户信息 $userInfo")
                    // Only the user part of the response is stored; the saved token is left as it
                    // is.
                    saveUserInfo(userInfo.user)
                } catch (e: Exception) {
                    Log.e(TAG, "refreshUserInfo: ", e)
                }
            }
        }
    }
}
