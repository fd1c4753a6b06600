/*
 * Retrofit declarations for a photo-to-video job, its status query and a cartoon selfie upload.
 * imageConvertVideo returns a Long of the same type that photoDisposeState takes as taskId, and
 * cartoonAvatarDispose sends cartoonType as a query parameter with a nullable multipart file,
 * which Retrofit omits when null.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.api.CartoonAvatarTask
import com.torrelin.photosai.entity.api.PiKaTaskInfo
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface PiKaApi {

    /**
     * 提交图片转视频任务
     * @param imageUrl  - 图片链接
     * @param templateId    - 模板ID
     */
    @GET("api/v1/faceDriven/submitTaskByUrl")
    suspend fun imageConvertVideo(
        @Query("imageUrl") imageUrl: String,
        @Query("templateId") templateId: Int
    ): Long

    /**
     * 查询 图片转视频、风格图片转视频 任务状态
     * @param taskId  - 任务编号
     */
    @GET("api/v1/faceDriven/getTaskInfo")
    suspend fun photoDisposeState(
        @Query("taskId") taskId: Long
    ): PiKaTaskInfo

    /**
     * 卡通自拍
     * @param cartoonType    - 自拍类型
     */
    @Multipart
    @POST("api/v1/cartoonSelfie2")
    suspend fun cartoonAvatarDispose(
        @Query("cartoonType") cartoonType: Int,
        @Part file: MultipartBody.Part?
    ): CartoonAvatarTask.Data
}
