/*
 * Room table row for one photo or video edit record, also mapped to JSON by Gson; only path and
 * piKaVideoPath can be reassigned after construction.
 */
package com.torrelin.photosai.entity.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "photo_edit_history")
data class PhotoEditHistory(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    var path: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("photoType")
    val photoType: String?,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("piKaTaskId")
    val piKaTaskId: Long,
    @SerializedName("piKaVideoPath")
    var piKaVideoPath: String,
    @SerializedName("videoCover")
    val videoCover: String
) {
    /**
     * Names the two kinds a row may be, while the type column itself stores a plain String.
     */
    enum class Type {
        PHOTO, VIDEO
    }
}
