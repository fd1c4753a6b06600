/*
 * Retrofit declarations for POST endpoints: two face-template calls send image URL, unique_id and
 * user_id as query parameters and return the body as a String, and three image-effect calls send a
 * caller-built RequestBody and return typed task results.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.api.AliTaskResult
import com.torrelin.photosai.entity.api.TencentTaskResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All five are suspend functions, so they must be called from a coroutine, and a non-2xx status
 * makes them throw rather than return.
 */
interface BlueCatApi {

    /**
     * 设置时代发型模板
     */
    @POST("public/addFaceImageTemplate")
    suspend fun addFaceImageTemplate(
        @Query("img_url") imgUrl: String,
        @Query("unique_id") uniqueId: String,
        @Query("user_id") userId: String
    ): String

    /**
     * 合并图片
     */
    @POST("public/mergeImageFace")
    suspend fun mergeImageFace(
        @Query("img_url") imgUrl: String,
        @Query("unique_id") uniqueId: String,
        @Query("user_id") userId: String,
        @Query("template_id") templateId: String
    ): String

    /**
     * 3D 头像
     * 多风格转卡通头像
     */
    @POST("public/animationWithType")
    suspend fun cartoon3DAvatar(@Body body: RequestBody): AliTaskResult

    /**
     * 变老、变年轻
     */
    @POST("public/tencent/changeAgePic")
    suspend fun changeAgePic(@Body body: RequestBody): TencentTaskResult

    /**
     * 换天空
     */
    @POST("public/changeSky")
    suspend fun changeSky(@Body body: RequestBody): AliTaskResult
}
