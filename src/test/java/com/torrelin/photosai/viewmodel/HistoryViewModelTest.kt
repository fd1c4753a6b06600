/*
 * Robolectric tests of HistoryViewModel against the StubServerRule server and the app's Room
 * database. Rows are written straight through the DAO, listed through sections(), and the view
 * model's LiveData are polled with waitFor until a fresh value arrives. The first test takes one
 * history through listing, the video-result check and deletion, so its steps must keep their
 * order. The second checks that NetworkUtils.download reports a target it cannot write through
 * onError.
 */
package com.torrelin.photosai.viewmodel

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.adapter.HistorySection
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ALiUserFileUploadProvider
import com.torrelin.photosai.util.NetworkUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val viewModel = HistoryViewModel()

    /**
     * Blocks the test until the DAO read finishes on the IO dispatcher, so the table itself can be
     * checked apart from what the view model posts.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { AppDataBase.database.photoEditHistoryDao().listPhotoEditHistory() }

    private fun history(id: Long, type: PhotoEditHistory.Type, path: String, taskId: Long = 0) =
        PhotoEditHistory(id, "$id", path, type.name, "动态照片", System.currentTimeMillis(), taskId, "", "")

    private fun sections(): List<HistorySection> {
        // Clearing the value first lets the wait below tell the new post from an earlier list;
        // without it the previous list would come back at once.
        viewModel.livePhotoEditHistoryList.value = null
        viewModel.queryPhotoEditHistory()
        waitFor { viewModel.livePhotoEditHistoryList.value != null }
        return viewModel.livePhotoEditHistoryList.value!!
    }

    /** A PiKa task made from an uploaded photo, as the photo to video job leaves it. */
    private fun videoTask(): Long {
        val upload = SingleStateLiveData<String>()
        ALiUserFileUploadProvider.fileUpload(folder.newFile().apply { writeBytes(byteArrayOf(1, 2)) }.path, "", upload)
        waitFor { upload.value?.data != null }
        // The uploaded URL goes to the PiKa convert call with 1 as its second argument, and the
        // returned task id becomes a video row's taskId.
        return runBlocking { ApiClient.piKaApi.imageConvertVideo(upload.value!!.data!!, 1) }
    }

    @Test
    fun theListDropsLostPhotosAndAFinishedVideoIsDownloadedThenDeleted() {
        val kept = history(1001, PhotoEditHistory.Type.PHOTO, folder.newFile().path)
        val lost = history(1002, PhotoEditHistory.Type.PHOTO, folder.root.path + "/lost.png")
        val video = history(1003, PhotoEditHistory.Type.VIDEO, "", videoTask())
        // A finished task whose result URL was saved but whose download failed.
        val failed = history(1004, PhotoEditHistory.Type.VIDEO, "", videoTask()).apply { piKaVideoPath = stub.server.url() + "files/lost.mp4" }
        runBlocking(Dispatchers.IO) { listOf(kept, lost, video, failed).forEach { AppDataBase.database.photoEditHistoryDao().insert(it) } }
        // With no login there is no token, and the list must come back empty even though four rows
        // were inserted.
        assertTrue(sections().isEmpty())

        UserModel.deviceLogin()
        waitFor { UserModel.getToken().isNotEmpty() }
        val sections = sections()
        assertEquals("今天", sections.single { it.isHeader }.titleHeader)
        // The expected order, failed, video, kept, is the reverse of the order their timestamps
        // were taken. Only ids above 1000 are compared, so other rows in the table don't matter.
        // lost is missing here, and the next line expects it deleted from the table too.
        assertEquals(listOf(failed, video, kept), sections.filter { !it.isHeader }.map { it.photoEditHistory }.filter { it.id > 1000 })
        assertFalse(rows().any { it.id == lost.id })
        assertTrue(viewModel.isPhotoConvertVideoLoading)

        viewModel.checkPhotoConvertVideoResult(sections)
        // Both video rows must end with a non-empty path, but only the first is then checked to be
        // a file on disk.
        waitFor { rows().filter { it.id == video.id || it.id == failed.id }.all { it.path.isNotEmpty() } }
        assertTrue(File(rows().single { it.id == video.id }.path).isFile)
        sections()
        assertFalse(viewModel.isPhotoConvertVideoLoading)

        viewModel.deletePhotoEditHistory(listOf(kept, video, failed))
        waitFor { viewModel.liveDeletePhotoEditHistory.value == true }
        assertTrue(rows().none { it.id > 1000 })
    }

    @Test
    fun aDownloadThatCannotBeWrittenReportsAnError() = runBlocking {
        var saved: Boolean? = null
        // The target's parent is the regular file that newFile just made, so no file can be
        // created under it.
        NetworkUtils.download("https://assets.example/a.png", folder.newFile().path + "/a.mp4", object : NetworkUtils.ProgressListener {
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {}
            override fun onSuccess() { saved = true }
            override fun onError() { saved = false }
        })
        assertEquals(false, saved)
    }
}
