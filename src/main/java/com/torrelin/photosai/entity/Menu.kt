/*
 * Gson model of one entry: an integer icon with name and detail strings.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("menuIcon")
    val menuIcon: Int,
    @SerializedName("menuName")
    val menuName: String,
    @SerializedName("menuDetail")
    val menuDetail: String,
)
