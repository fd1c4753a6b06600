/*
 * Gson model of one record whose capitalized JSON keys, such as ImgLink, map onto camel-case
 * Kotlin properties.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class Caldron(
    @SerializedName("ImgLink")
    val imgLink: String,
    @SerializedName("ImgMd5")
    val imgMd5: String,
    @SerializedName("TimeStamp")
    val timeStamp: Int,
    @SerializedName("Type")
    val type: String,
)
