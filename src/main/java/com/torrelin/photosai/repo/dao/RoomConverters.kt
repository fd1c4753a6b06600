/*
 * Room type converters that store PhotoEditHistory objects and lists of them as Gson JSON text, so
 * either kind can sit in a single TEXT column.
 */
package com.torrelin.photosai.repo.dao

import androidx.room.TypeConverter

import com.blankj.utilcode.util.GsonUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory

class RoomConverters {

    @TypeConverter
    fun dataToPhotoEditHistoryStringList(data: String?): List<PhotoEditHistory> {
        // A NULL column reads back as an empty list rather than null.
        return if (data == null) {
            emptyList()
        } else {
            GsonUtils.fromJson<List<PhotoEditHistory>>(
                data,
                GsonUtils.getListType(PhotoEditHistory::class.java)
            )
        }
    }

    @TypeConverter
    fun photoEditHistoryListToString(data: List<PhotoEditHistory>): String {
        return GsonUtils.toJson(data)
    }

    /**
     * Unlike the list converter, this one has no separate branch for null input.
     */
    @TypeConverter
    fun dataToPhotoEditHistoryString(data: String?): PhotoEditHistory {
        return GsonUtils.fromJson(
            data,
            PhotoEditHistory::class.java
        )
    }

    @TypeConverter
    fun photoEditHistoryToString(data: PhotoEditHistory): String {
        return GsonUtils.toJson(data)
    }
}
