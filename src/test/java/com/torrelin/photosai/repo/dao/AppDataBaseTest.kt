/*
 * Exercises the photo edit history DAO on the shared Room database: insert, listing order, update
 * and both kinds of delete.
 */
package com.torrelin.photosai.repo.dao

import com.torrelin.photosai.entity.dao.PhotoEditHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    /**
     * Passes id both as the key and as the sixth argument, so the two rise together in these rows.
     */
    private fun history(id: Long, path: String) =
        PhotoEditHistory(id, "$id", path, PhotoEditHistory.Type.PHOTO.name, "老照片修复", id, 0, "", "")

    @Test
    fun historyIsListedNewestFirstUpdatedAndDeleted() = runBlocking(Dispatchers.IO) {
        val dao = AppDataBase.database.photoEditHistoryDao()
        dao.deleteBatch(dao.listPhotoEditHistory()) // rows that earlier tests in this JVM left
        dao.insert(history(1, "a.png"))
        dao.insert(history(2, "b.png"))
        dao.insert(history(3, "c.png"))
        dao.insert(history(1, "a2.png")) // an id already stored is skipped
        assertEquals(listOf(3L, 2L, 1L), dao.listPhotoEditHistory().map { it.id })
        // The oldest row still holds a.png, so the second insert of id 1 left it unchanged.
        assertEquals("a.png", dao.listPhotoEditHistory().last().path)

        dao.update(history(2, "b2.png"))
        // The path given is empty, so delete and deleteBatch must find rows by id rather than by
        // every field.
        dao.delete(history(3, ""))
        dao.deleteBatch(listOf(history(1, "")))
        assertEquals(listOf(history(2, "b2.png")), dao.listPhotoEditHistory())
    }
}
