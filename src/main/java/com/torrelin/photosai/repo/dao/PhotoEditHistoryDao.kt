/*
 * Room DAO for photo_edit_history rows. Delete and update find their rows by the entity's primary
 * key.
 */
package com.torrelin.photosai.repo.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.torrelin.photosai.entity.dao.PhotoEditHistory

@Dao
interface PhotoEditHistoryDao {

    /**
     * If the key already exists, the stored row is kept and the new one is silently dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(photoEditHistory: PhotoEditHistory)

    @Delete
    fun delete(photoEditHistory: PhotoEditHistory)


    @Delete
    fun deleteBatch(photoEditHistoryList: List<PhotoEditHistory>)

    @Update
    fun update(photoEditHistory: PhotoEditHistory)

    /**
     * Rows come back with the highest id first.
     */
    @Query("SELECT * FROM photo_edit_history ORDER BY id desc")
    fun listPhotoEditHistory(): List<PhotoEditHistory>
}
