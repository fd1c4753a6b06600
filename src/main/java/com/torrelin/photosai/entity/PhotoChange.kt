/*
 * Gson model of two integers whose JSON keys match the property names.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class PhotoChange(
    @SerializedName("afterPhoto")
    val afterPhoto: Int,
    @SerializedName("beforePhoto")
    val beforePhoto: Int,
)
