/*
 * Sends the path as given to ApiClient.blueCatJavaApi.enhanceFace and takes imageURL from the
 * reply. It records a PhotoEditHistory row with an empty path and hands that same row and the URL
 * to photoDownload. Events go to ThinkingReportProvider, and any exception is logged, reported as
 * failed and posted as an error.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

//调用java接口修复人脸
internal suspend fun PhotoDisposeViewModel.photoRepairTask(
    path: String,
    photoType: String
) {
    try {
        // Unlike the filter task, "begin" is reported even when the network is unavailable.
        if (NetworkUtils.isAvailable()){
            ThinkingReportProvider.process("enhance-修复效果界面","network_ok-网络可用")
        }else{
            ThinkingReportProvider.process("enhance-修复效果界面","network_failed-网络不可用")
        }
        ThinkingReportProvider.process("enhance-修复效果界面","begin-开始处理")
        Log.d("PhotoDisposeViewModel", "disposePhotoRepair: $path")
        val enhanceFaceBean = ApiClient.blueCatJavaApi.enhanceFace(path, "com.test.id")
        Log.d("PhotoDisposeViewModel", "disposePhotoRepair: $enhanceFaceBean")
        val imageURL = enhanceFaceBean.imageURL
        // Success is reported before the insert and the download, so an exception from either
        // leads to a failed event after success.
        ThinkingReportProvider.process("enhance-修复效果界面","success-处理成功")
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
        AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
        // postSuccess runs only after photoDownload returns, and it passes the same object that
        // was inserted.
        photoDownload(imageURL, photoEditHistory)
        Log.d("PhotoDisposeViewModel", "disposePhotoTinTing: $photoEditHistory")
        liveBaiDuPhotoDisposeState.postSuccess(photoEditHistory)
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposePhotoTinTing: ", e)
        ThinkingReportProvider.process("enhance-修复效果界面","failed-处理失败")
        liveBaiDuPhotoDisposeState.postError(Throwable())
    }
}
