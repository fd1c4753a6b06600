/*
 * Retrofit declarations for a token request and three image-processing uploads, all POST suspend
 * calls. The token call sends its credentials as query parameters with no body, and each image
 * call carries the access token as a query parameter next to multipart parts.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.api.BaiDuAccessToken
import com.torrelin.photosai.entity.api.BaiDuTaskInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * In photoFilter both parts are nullable; Retrofit leaves out a part whose value is null, so the
 * request can be sent without the file or the option.
 */
interface BaiDuApi {

    /**
     * 获取百度access_token
     */
    @POST("oauth/2.0/token")
    suspend fun getAccessToken(
        @Query("grant_type") grantType: String,
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String
    ): BaiDuAccessToken

    /**
     * 图片风格转化
     */
    @Multipart
    @POST("rest/2.0/image-process/v1/style_trans")
    suspend fun photoFilter(
        @Query("access_token") access_token: String,
        @Part file: MultipartBody.Part?,
        @Part("option") option: RequestBody?
    ): BaiDuTaskInfo

    /**
     * 图片清晰度增强
     */
    @Multipart
    @POST("rest/2.0/image-process/v1/image_definition_enhance")
    suspend fun photoRepair(
        @Query("access_token") access_token: String,
        @Part file: MultipartBody.Part
    ): BaiDuTaskInfo

    /**
     * 图片上色
     */
    @Multipart
    @POST("rest/2.0/image-process/v1/colourize")
    suspend fun photoTinting(
        @Query("access_token") access_token: String,
        @Part file: MultipartBody.Part
    ): BaiDuTaskInfo

}
