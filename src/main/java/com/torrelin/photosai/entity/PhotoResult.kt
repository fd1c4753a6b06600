/*
 * Gson model combining two integers, small and large, with a path string and a name.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class PhotoResult(
    @SerializedName("small") val small: Int,
    @SerializedName("large") val large: Int,
    @SerializedName("largePath") val largePath: String,
    @SerializedName("name") val name: String
)
