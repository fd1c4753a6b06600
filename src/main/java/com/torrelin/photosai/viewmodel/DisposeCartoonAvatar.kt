/*
 * Moves the cartoon avatar job onto the IO dispatcher and suspends until disposeCartoonAvatarWork
 * finishes; the result reaches callers only through the view model's state.
 */
package com.torrelin.photosai.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 人物卡通头像处理入口
 * @param viewModel 用于访问和更新 liveCartoonAvatarDisposeState
 */
suspend fun PhotoDisposeViewModel.disposeCartoonAvatar(
    viewModel: PhotoDisposeViewModel,
    photoPath: String,
    templateId: Int,
    photoType: String
) {
    withContext(Dispatchers.IO) {
        disposeCartoonAvatarWork(viewModel, photoPath, templateId, photoType)
    }
}
