/*
 * Runs photoRepairTask with the same arguments on Dispatchers.IO, suspending the caller until it
 * returns.
 */
package com.torrelin.photosai.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PhotoDisposeViewModel.photoRepairOnIo(
    path: String,
    photoType: String
) {
    withContext(Dispatchers.IO) {
        photoRepairTask(path,photoType)
    }
}
