/*
 * Downloads a remote image into a PNG file under the app's external aliPhoto folder. When the
 * download succeeds, it stores that local path on the given history row and updates the row in the
 * database. Progress is only logged, and a failed download is raised as an exception from the
 * listener.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.util.NetworkUtils

suspend fun photoDownloadTask(photoServerPath: String, photoEditHistory: PhotoEditHistory) {

    Log.d("PhotoDisposeViewModel", "photoDownload: 下载中")

    //创建本地文件夹
    val aliPhotoDirPath = PathUtils.getExternalAppFilesPath() + "/aliPhoto"
    FileUtils.createOrExistsDir(aliPhotoDirPath)

    // Naming each file by its millisecond timestamp keeps separate downloads from overwriting each
    // other, unless two start in the same millisecond.
    val path = "$aliPhotoDirPath/" + "${System.currentTimeMillis()}.png"

    NetworkUtils.download(
        photoServerPath,
        path
        , object : NetworkUtils.ProgressListener {
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                // The percentage is computed in float, then truncated. For example, 512 of 2048
                // bytes logs 25%.
                Log.d(
                    "PhotoDisposeViewModel",
                    "photoDownload 下载图片 update: $bytesRead $contentLength ${(bytesRead.toFloat() / contentLength * 100).toInt()}%"
                )
            }

            // Thrown to the caller's try, which posts the error instead of a result with no file.
            override fun onError() {
                Log.d("PhotoDisposeViewModel", "onError: ")
                throw IllegalStateException("photoDownload failed: $photoServerPath")
            }

            // The caller's row object itself is changed, so anyone holding it sees the new path
            // after this runs.
            override fun onSuccess() {
                Log.d("PhotoDisposeViewModel", "onSuccess: ")
                //保存
                photoEditHistory.path = path
                //更新历史记录
                AppDataBase.database.photoEditHistoryDao().update(photoEditHistory)
            }

        }
    )
}
