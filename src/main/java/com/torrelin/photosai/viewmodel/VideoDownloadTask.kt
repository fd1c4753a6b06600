/*
 * Downloads the video at the history row's piKaVideoPath into an MP4 file under the app's external
 * pikaVideo folder. It then points the row's path at that file and updates the row in the
 * database. It follows the same steps as photoDownloadTask and differs only in the source field,
 * the folder and the file extension.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.util.NetworkUtils

/**
 * The row passed in is changed in place, so a caller keeping the same object sees the local path
 * after a successful download.
 */
suspend fun videoDownloadTask(photoEditHistory: PhotoEditHistory) {

    Log.d("PhotoDisposeViewModel", "videoDownload: 下载中")

    //创建本地文件夹
    val pikaVideoDirPath = PathUtils.getExternalAppFilesPath() + "/pikaVideo"
    // The folder must exist before the download writes into it. The call also succeeds if the
    // folder is already there, and its result is not checked.
    FileUtils.createOrExistsDir(pikaVideoDirPath)

    val path = "$pikaVideoDirPath/" + "${System.currentTimeMillis()}.mp4"

    NetworkUtils.download(
        photoEditHistory.piKaVideoPath,
        path
        , object : NetworkUtils.ProgressListener {
            // Progress is only logged, never published. For example, 1 MB read of 4 MB logs 25%.
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                Log.d(
                        "PhotoDisposeViewModel",
                        "downloadVideo 下载视频 update: $bytesRead $contentLength ${(bytesRead.toFloat() / contentLength * 100).toInt()}%"
                )
            }

            // The row keeps its old path, and the error is thrown to the caller's try, which posts
            // it instead of a result with no file.
            override fun onError() {
                Log.d("PhotoDisposeViewModel", "onError: ")
                throw IllegalStateException("videoDownload failed: ${photoEditHistory.piKaVideoPath}")
            }

            override fun onSuccess() {
                Log.d("PhotoDisposeViewModel", "onSuccess: ")
                //保存下载后的视频地址
                photoEditHistory.path = path
                //更新历史记录
                AppDataBase.database.photoEditHistoryDao().update(photoEditHistory)
            }

        }
    )
}
