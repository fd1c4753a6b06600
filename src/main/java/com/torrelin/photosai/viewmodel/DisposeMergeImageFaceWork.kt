/*
 * Sends a server-side photo path to the face merge endpoint with fixed unique, user and template
 * values; nothing is returned to the caller.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.torrelin.photosai.repo.api.ApiClient

suspend fun disposeMergeImageFaceWork(
    photoServerPath: String
) {
    try {
        // The reply is only logged and any failure is swallowed.
        val data = ApiClient.blueCatApi.mergeImageFace(
            imgUrl = photoServerPath,
            uniqueId = "com.test.id",
            userId = "PhotoRepair",
            templateId = "YOUR_API_TOKEN"
        )
        Log.d("PhotoDisposeViewModel", "disposeMergeImageFace: $data")
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposeMergeImageFace: ", e)
    }
}
