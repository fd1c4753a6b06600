package com.torrelin.photosai.viewmodel

import android.util.Log
import com.torrelin.photosai.repo.api.ApiClient

suspend fun disposeMergeImageFaceWork(
    photoServerPath: String
) {
    try {
        // The server path is sent in the imageBase64 field as given; the reply is only logged and
        // any failure is swallowed.
        val data = ApiClient.getBlueCatApi().mergeImageFace(
            imageBase64 = photoServerPath,
            packageName = "com.test.id",
            productName = "PhotoRepair",
            token = "YOUR_API_TOKEN"
        )
        Log.d("PhotoDisposeViewModel", "disposeMergeImageFace: $data")
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposeMergeImageFace: ", e)
    }
}
