package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.api.AliTaskResult
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 蓝猫JavaApi
 */
interface BlueCatJavaApi {

    /**
     * 极清修复
     */
    @POST("public/enhanceFace")
    suspend fun enhanceFace(
        @Query("img_url") imgUrl: String,
        @Query("unique_id") uniqueId: String
    ): AliTaskResult

}
