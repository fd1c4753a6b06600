package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

/**
 * desc   : token
 */
data class BaiDuAccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long
)
