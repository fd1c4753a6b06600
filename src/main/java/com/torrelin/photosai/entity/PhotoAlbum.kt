/*
 * Gson model of an album nesting PhotoItem records; imageNumber is a separate field, not computed
 * from photoItems.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class PhotoAlbum(
    @SerializedName("albumName")
    val albumName: String,
    @SerializedName("imageNumber")
    val imageNumber: Int,
    @SerializedName("albumThumb")
    val albumThumb: String,
    @SerializedName("photoItems")
    val photoItems: List<PhotoItem>,
) {
    data class PhotoItem(
        @SerializedName("id")
        val id: Long,
        @SerializedName("path")
        val path: String,
        @SerializedName("buckedId")
        val bucketId: String,
        @SerializedName("buckedName")
        val bucketName: String,
    )
}
