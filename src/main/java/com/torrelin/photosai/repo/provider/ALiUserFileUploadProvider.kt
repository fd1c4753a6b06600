package com.torrelin.photosai.repo.provider

import android.util.Log
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.repo.api.ApiClient
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * 上传图片: stores a local photo on the file server (ApiClient.uploadUrl) and hands back its
 * public URL, which the AI services then read. No OSS SDK or bucket is in the project, so the
 * upload is a plain multipart POST answered with {"url": ...}.
 */
object ALiUserFileUploadProvider {
    private const val TAG = "ALiUserFileUploadProvid"

    private val serviceScope = CoroutineScope(Dispatchers.IO + Job())
    private val client by lazy { OkHttpClient() }

    /**
     * Called on the main thread: the loading state is set at once, the result is posted.
     */
    fun fileUpload(localPath: String, photoType: String, state: SingleStateLiveData<String>) {
        state.setLoading()
        serviceScope.launch {
            try {
                val file = File(localPath)
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("photoType", photoType)
                    .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaType()))
                    .build()
                val request = Request.Builder().url(ApiClient.uploadUrl).post(body).build()
                val url = client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("upload failed: ${response.code}")
                    JSONObject(response.body!!.string()).getString("url")
                }
                Log.d(TAG, "fileUpload: $url")
                state.postSuccess(url)
            } catch (e: Exception) {
                Log.e(TAG, "fileUpload: ", e)
                state.postError(e)
            }
        }
    }
}
