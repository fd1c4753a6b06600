/*
 * Holds one video entry, with each property read from and written to the JSON key named in its
 * annotation.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class VideoAlbum(
    @SerializedName("name") val name: String,
    @SerializedName("groupName") val groupName: String,
    @SerializedName("size") val size: String,
    @SerializedName("url") val url: String,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("updateTime") val updateTime: Long = 0
)
