/*
 * Shifts the face merge request onto the IO dispatcher and suspends until it completes.
 */
package com.torrelin.photosai.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 换脸
 */
suspend fun PhotoDisposeViewModel.runMergeImageFace(
    photoServerPath: String
) {
    withContext(Dispatchers.IO) {
        disposeMergeImageFaceWork(
            photoServerPath
        )
    }
}
