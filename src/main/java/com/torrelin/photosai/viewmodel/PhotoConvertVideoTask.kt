/*
 * Starts a server job that turns an uploaded photo into a video, then records that job locally. It
 * first reports network availability and a start event, naming the page by template. It then
 * requests the conversion and inserts a history row holding the returned task id. Finally it posts
 * success and passes the same id and row to checkPhotoDisposeState to follow the job. Any
 * exception in these steps posts an error instead.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs wholly on Dispatchers.IO. templateId 5 picks the first report page name, and every other id
 * picks the second.
 */
suspend fun PhotoDisposeViewModel.photoConvertVideoTask(
    templateId: Int,
    photoServerPath: String,
    photoType: String
) {
    // 将接口调用放到 IO 线程
    withContext(Dispatchers.IO) {
        try {
            //系统网络状态上报
            if (!NetworkUtils.isAvailable()) {
                //网络不可用
                if (templateId == 5) {
                    ThinkingReportProvider.process(
                        "faceplay-蚂蚁呀嘿界面",
                        "network_failed-网络不可用"
                    )
                } else {
                    ThinkingReportProvider.process(
                        "faceplay-动态照片界面",
                        "network_failed-网络不可用"
                    )
                }
            } else {
                //网络可用
                if (templateId == 5) {
                    ThinkingReportProvider.process(
                        "faceplay-蚂蚁呀嘿界面", "network_ok-网络可用"
                    )
                } else {
                    ThinkingReportProvider.process(
                        "faceplay-动态照片界面", "network_ok-网络可用"
                    )
                }
            }

            if (templateId == 5) {
                ThinkingReportProvider.process("faceplay-蚂蚁呀嘿界面", "begin-开始处理")
            } else {
                ThinkingReportProvider.process("faceplay-动态照片界面", "begin-开始处理")
            }

            // The id returned here goes both into the history row and to checkPhotoDisposeState,
            // so the stored row and the status check refer to the same job.
            val id = ApiClient.piKaApi.imageConvertVideo(photoServerPath, templateId)

            Log.d("PhotoDisposeViewModel", "photoConvertVideo: 处理结束 任务id：$id")

            //存Db
            val photoEditHistory = PhotoEditHistory(
                System.currentTimeMillis(),
                FileUtils.getFileName(photoServerPath),
                "",
                PhotoEditHistory.Type.VIDEO.name,
                photoType,
                System.currentTimeMillis(),
                id,
                "",
                photoServerPath
            )
            Log.d("PhotoDisposeViewModel", "photoConvertVideo: $photoEditHistory")

            // The row is inserted before success is posted, so an observer reacting to success can
            // already find it in the database.
            AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)

            // Success here means only that the job was created. The result is still unknown when
            // this is posted, because checking starts afterwards.
            liveCreatePhotoPiKaDisposeTaskState.postSuccess(true)

            //任务开始后检查任务处理状态
            checkPhotoDisposeState(id, photoEditHistory, templateId)


        } catch (e: Exception) {
            // The posted Throwable has no message or cause, so the failure details exist only in
            // this log entry.
            Log.e("PhotoDisposeViewModel", "photoConvertVideo: ", e)
            //状态回调
            liveCreatePhotoPiKaDisposeTaskState.postError(Throwable())
        }
    }
}
