/*
 * Uploads a four-byte file through ALiUserFileUploadProvider. Then checks that the URL reported
 * through the state live data serves the same bytes.
 */
package com.torrelin.photosai.repo.provider

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.base.livedata.StateData
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ALiUserFileUploadProviderTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun uploadAnswersWithAUrlThatServesTheBytes() {
        val photo = File.createTempFile("crop", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val state = SingleStateLiveData<String>()
        ALiUserFileUploadProvider.fileUpload(photo.path, "老照片修复", state)
        // LOADING is set before fileUpload returns, since it is read here before the main looper
        // has run.
        assertEquals(StateData.State.LOADING, state.value!!.state)
        // Waits until the upload ends in either state; getData below then reads the URL.
        waitFor { state.value!!.state != StateData.State.LOADING }

        val url: String = state.value!!.getData()
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }
}
