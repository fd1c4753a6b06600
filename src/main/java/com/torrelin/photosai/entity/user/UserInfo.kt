/*
 * Gson-mapped pair of a token string and its UserData record.
 */
package com.torrelin.photosai.entity.user

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: UserData
)
