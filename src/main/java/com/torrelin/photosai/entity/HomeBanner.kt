/*
 * Gson model holding an integer banner plus its path and name strings.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class HomeBanner(
    @SerializedName("banner")
    val banner: Int,
    @SerializedName("bannerPath")
    val bannerPath: String,
    @SerializedName("bannerName")
    val bannerName: String,
)
