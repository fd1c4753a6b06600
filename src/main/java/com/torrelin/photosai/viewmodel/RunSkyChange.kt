/*
 * Asks BlueCat to replace the sky in the image at imgUrl with backgroundUrl, then downloads the
 * result. It moves to the IO dispatcher itself, sends a JSON body, and passes the returned image
 * URL to photoDownload together with a history object whose path starts empty. A non-empty path
 * afterwards is taken as a finished download and decides between success and error on
 * liveSkyChangeDisposeState.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 天空变换: the result is downloaded and posted with its local path. No history row is written
 * here; SkyChangePreviewViewModel.saveSkyChangeHistory stores the one the user saves.
 */
suspend fun PhotoDisposeViewModel.runSkyChange(imgUrl: String, backgroundUrl: String, photoType: String) {
    withContext(Dispatchers.IO) {
        try {
            // Both URLs are sent as given, and unique_id is a fixed string.
            val jsonBody = JSONObject().apply {
                put("img_url", imgUrl)
                put("background_url", backgroundUrl)
                put("unique_id", "com.test.id")
            }
            val result = ApiClient.blueCatApi.changeSky(
                jsonBody.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
            )
            Log.d("PhotoDisposeViewModel", "disposeSkyChange: $result")
            val photoEditHistory = PhotoEditHistory(
                System.currentTimeMillis(),
                System.currentTimeMillis().toString(),
                "",
                PhotoEditHistory.Type.PHOTO.name,
                photoType,
                System.currentTimeMillis(),
                0,
                "",
                ""
            )
            photoDownload(result.imageURL, photoEditHistory)
            // An exception from either the request or the download lands in the catch below, which
            // posts an error without a cause.
            if (photoEditHistory.path.isEmpty()) {
                liveSkyChangeDisposeState.postError(Throwable())
            } else {
                liveSkyChangeDisposeState.postSuccess(photoEditHistory)
            }
        } catch (e: Exception) {
            Log.e("PhotoDisposeViewModel", "disposeSkyChange: ", e)
            liveSkyChangeDisposeState.postError(Throwable())
        }
    }
}
