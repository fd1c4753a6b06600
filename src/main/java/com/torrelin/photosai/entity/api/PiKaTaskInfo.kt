package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

/**
 * desc   : pika task info
 */
data class PiKaTaskInfo(
    @SerializedName("taskId") val taskId: Long,
    @SerializedName("resultUrl") val resultUrl: String,
    @SerializedName("status") val status: Int
)
