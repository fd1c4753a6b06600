/*
 * Runs phone-number sign-in flows for the UI: requesting a verification code, logging in with it,
 * and deleting the account. Each method builds a JSON body from ApiClient's common parameters plus
 * the phone and code, sends it on the IO dispatcher inside viewModelScope, and reports the outcome
 * through a LiveData field the UI observes. Login and deletion mark their state as loading first,
 * then post success or an error. Login saves the returned user and token in UserModel, and
 * deletion sends that token and clears the stored user.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.dordanor.ascribelib.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel : ViewModel() {

    companion object {
        private const val TAG = "LoginViewModel"
    }

    /**
     * Carries true when the code request returned without throwing and false on any exception;
     * unlike the other two fields it has no loading state.
     */
    val liveGetVerifyCodeState = SingleLiveEvent<Boolean>()
    val liveMobileLoginSuccessState = SingleStateLiveData<Boolean>()

    val liveDeleteUserSuccessState = SingleStateLiveData<Boolean>()

    /**
     * 请求验证码
     */
    fun getVerifyCode(phone: String) {
        Log.d(TAG, "getVerifyCode: $phone")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {

                    val jsonParam = ApiClient.addCommonParameters()
                    jsonParam.put("mobile", phone)
                    ApiClient.userApi.getVerifyCode(
                        jsonParam.toString()
                            .toRequestBody("application/json;charset=utf-8".toMediaType())
                    )

                    // The response is not inspected, so any non-throwing return counts as success.
                    liveGetVerifyCodeState.postValue(true)
                } catch (e: Exception) {
                    liveGetVerifyCodeState.postValue(false)
                }
            }
        }
    }

    /**
     * 手机号登录
     */
    fun mobileLogin(phone: String, verifyCode: String) {
        Log.d(TAG, "mobileLogin: ")
        // Called before launch, so observers see loading before any result is posted from the IO
        // thread.
        liveMobileLoginSuccessState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val jsonParam = ApiClient.addCommonParameters()
                    jsonParam.put("mobile", phone)
                    jsonParam.put("code", verifyCode)

                    val loginInfoResponse = ApiClient.userApi.mobileLogin(
                        jsonParam.toString()
                            .toRequestBody("application/json;charset=utf-8".toMediaType())
                    )

                    val config = AppConfigModel.getUserConfig()
                    if (config != null) {
                        val kuaiShouAd = config.versionConfig.kuaiShouAd
                        val ttAd = config.versionConfig.ttAd
                        // The registration report is sent only when a stored config exists and
                        // both ad flags are true; a null config skips it silently.
                        if (kuaiShouAd && ttAd) {
                            Log.d(TAG, "mobileLogin: 当前渠道：${DeviceProvider.getChannel()} 快手上报")
                            ReportUtils.getInstance().reportRegist(phone)
                        }
                    }
                    ThinkingReportProvider.reportChannel()

                    // Saving happens after the report calls, so if one of them throws, control
                    // goes to the catch block and nothing is persisted.
                    UserModel.saveUserInfo(loginInfoResponse.user)
                    UserModel.saveToken(loginInfoResponse.token)
                    UserModel.saveLoginPhone(phone)

                    liveMobileLoginSuccessState.postSuccess(true)
                } catch (e: Exception) {
                    Log.e(TAG, "mobileLogin: ${e.message} ${e.hashCode()} ${e.cause?.message}")
                    // The toast is chosen by text search on the message: a message containing
                    // "AccountHasRecovery" gives the contact toast, while any other or null
                    // message gives the generic one.
                    if (e.message?.contains("AccountHasRecovery") == true) {
                        //账号已恢复，提示联系客服
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort(R.string.toast_mobile_login_fail_contact_contact)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort(R.string.toast_mobile_login_fail)
                        }
                    }
                    // The posted Throwable has no message, so observers learn only that login
                    // failed; the reason reaches the user through the toast alone.
                    liveMobileLoginSuccessState.postError(Throwable())
                }
            }
        }
    }

    fun deleteUser(phone: String, verifyCode: String) {
        liveDeleteUserSuccessState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val jsonParam = ApiClient.addCommonParameters()
                    jsonParam.put("mobile", phone)
                    jsonParam.put("code", verifyCode)
                    jsonParam.put("token", UserModel.getToken())
                    ApiClient.userApi.deleteUser(
                        jsonParam.toString()
                            .toRequestBody("application/json;charset=utf-8".toMediaType())
                    )
                    // Stored user info is cleared only after the delete request returns without
                    // throwing; on failure it is kept.
                    UserModel.clearUserInfo()
                    liveDeleteUserSuccessState.postSuccess(true)
                } catch (e: Exception) {
                    liveDeleteUserSuccessState.postError(Throwable())
                }
            }
        }
    }

}
