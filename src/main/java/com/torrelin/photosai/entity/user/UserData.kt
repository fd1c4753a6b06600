/*
 * Maps a user record from JSON through Gson; channelTag is bound to a key written in Chinese, so
 * the JSON key must match that exact text.
 */
package com.torrelin.photosai.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Only expand may be null, and it is kept as a raw string.
 */
data class UserData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("渠道标识")
    val channelTag: String,
    @SerializedName("lastLoginAt")
    val lastLoginAt: String,
    @SerializedName("state")
    val state: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("vipExpireAt")
    val vipExpireAt: String,
    @SerializedName("vipState")
    val vipState: Int,
    @SerializedName("expand")
    val expand: String?
) {
    data class Expand(
        @SerializedName("usageCount")
        val usageCount: Int
    )
}
