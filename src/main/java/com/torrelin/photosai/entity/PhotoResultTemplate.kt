/*
 * Gson model of one template holding an integer image, its path string and an integer id.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class PhotoResultTemplate(
    @SerializedName("templateImage")
    val templateImage: Int,
    @SerializedName("templateImagePath")
    val templateImagePath: String,
    @SerializedName("templateId")
    val templateId: Int,
)
