/*
 * Runs addFaceImageTemplate on the IO dispatcher and suspends the caller until it finishes.
 */
package com.torrelin.photosai.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhotoDisposeViewModel.addFaceImageTemplateRunner(photoServerPath: String) {
    withContext(Dispatchers.IO) {
        addFaceImageTemplate(photoServerPath)
    }
}
