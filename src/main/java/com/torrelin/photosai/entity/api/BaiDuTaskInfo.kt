/*
 * Pairs a logId with an image string, both mapped from JSON.
 */
package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

data class BaiDuTaskInfo(
    @SerializedName("logId") val logId: String,
    @SerializedName("image") val image: String
)
