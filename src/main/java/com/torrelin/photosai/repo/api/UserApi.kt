/*
 * Retrofit declarations for the user account POST calls, each taking a caller-built RequestBody.
 * Both login calls and the refresh return UserInfo and the config call returns UserConfig; the
 * verify-code, delete and save calls return nothing, so only whether they throw matters.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.user.UserConfig
import com.torrelin.photosai.entity.user.UserInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    /**
     * 获取验证码
     */
    @POST("api/v2/user/mobileSend")
    suspend fun getVerifyCode(@Body body: RequestBody)

    /**
     * 手机号登陆
     */
    @POST("api/v2/user/mobileLogin")
    suspend fun mobileLogin(@Body body: RequestBody): UserInfo

    /**
     * 设备登录
     */
    @POST("api/v2/user/deviceLogin")
    suspend fun deviceLogin(@Body body: RequestBody): UserInfo

    /**
     * 注销账号
     */
    @POST("api/v2/user/destroy")
    suspend fun deleteUser(@Body body: RequestBody)

    /**
     * 刷新用户信息 每日使用次数
     */
    @POST("api/v2/user/info")
    suspend fun refreshUserInfo(@Body body: RequestBody): UserInfo

    /**
     * 保存用户信息
     */
    @POST("api/v2/user/save")
    suspend fun saveUserInfo(@Body body: RequestBody)

    /**
     * 获取动态配置文件
     */
    @POST("api/v2/apps/config")
    suspend fun getConfig(@Body body: RequestBody): UserConfig
}
