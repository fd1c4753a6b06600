/*
 * Models a cartoon avatar task response: code, msg and time wrap a Data object carrying the image
 * as Base64.
 */
package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

/**
 * desc   : 卡通头像任务
 */
data class CartoonAvatarTask(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Data,
    @SerializedName("msg") val msg: String,
    @SerializedName("time") val time: Long
) {
    data class Data(
        @SerializedName("imageBase64") val imageBase64: String
    )
}
