/*
 * Downloads free-trial images into a FreeTrial folder under the app's external files path, and
 * reports the outcome through two state LiveData fields. downloadImage fetches one item's before
 * and after images and posts both local paths. downloadAgeImage fetches each URL in
 * FreeTrialProvider.ageDownloadList and posts true. Both set the loading state first, then work on
 * the IO dispatcher inside viewModelScope and reuse any file already on disk. Each fetch goes
 * through imageDownload, whose failure callback throws, so the outer catch posts an error.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.FreeTrial
import com.torrelin.photosai.repo.provider.FreeTrialProvider
import com.torrelin.photosai.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeTrialViewModel : ViewModel() {

    companion object {
        private const val TAG = "FreeTrialViewModel"
    }

    /**
     * On success this carries the after path first and the before path second, matching the Pair
     * built in downloadImage.
     */
    val liveDownloadPhotoState = SingleStateLiveData<Pair<String, String>>()


    val liveDownloadImageState = SingleStateLiveData<Boolean>()


    fun downloadImage(freeTrial: FreeTrial) {
        liveDownloadPhotoState.setLoading()
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                try {

                    val savePath = PathUtils.getExternalAppFilesPath() + "/FreeTrial"

                    FileUtils.createOrExistsDir(savePath)

                    val afterUrl = freeTrial.after
                    val beforeUrl = freeTrial.before

                    val afterSavePath = savePath + "/" + FileUtils.getFileNameNoExtension(afterUrl) + ".png"
                    Log.d(TAG, "downloadImage: afterSavePath = $afterSavePath")
                    // An existing file is treated as cached and is not fetched again.
                    if (!FileUtils.isFileExists(afterSavePath)) {
                        imageDownload(afterUrl, afterSavePath)
                    }
                    val beforeSavePath = savePath + "/" + FileUtils.getFileNameNoExtension(beforeUrl) + ".png"
                    Log.d(TAG, "downloadImage: beforeSavePath = $beforeSavePath")
                    if (!FileUtils.isFileExists(beforeSavePath)) {
                        imageDownload(beforeUrl, beforeSavePath)
                    }
                    // Success is posted one second after both paths are handled, whether each file
                    // was downloaded or already there; a failed download throws before it.
                    delay(1000)
                    liveDownloadPhotoState.postSuccess(Pair(afterSavePath, beforeSavePath))
                } catch (e: Exception) {
                    // The caught exception is not passed along, so observers see only that the
                    // download failed.
                    liveDownloadPhotoState.postError(Throwable())
                }
            }

        }
    }

    fun downloadAgeImage() {
        liveDownloadImageState.setLoading()
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                try {

                    val savePath = PathUtils.getExternalAppFilesPath() + "/FreeTrial"

                    FileUtils.createOrExistsDir(savePath)

                    // Each URL, in list order, goes through the same name mapping and cache check
                    // as in downloadImage.
                    FreeTrialProvider.ageDownloadList.forEach {url ->
                        val savePathUrl = savePath + "/" + FileUtils.getFileNameNoExtension(url) + ".png"
                        if (!FileUtils.isFileExists(savePathUrl)) {
                            imageDownload(url, savePathUrl)
                        }
                    }

                    delay(1000)
                    liveDownloadImageState.postSuccess(true)
                } catch (e: Exception) {
                    liveDownloadImageState.postError(Throwable())
                }
            }

        }
    }

    private suspend fun imageDownload(
        imagePath: String,
        imageSavePath: String
    ) {
        // Callers already run on IO, so this switch keeps the helper usable from any dispatcher.
        withContext(Dispatchers.IO) {
            Log.d(TAG, "imageDownload: 下载中")
            Log.d(TAG, "imageDownload: $imageSavePath")
            NetworkUtils.download(imagePath, imageSavePath, object : NetworkUtils.ProgressListener {
                override fun update(
                    bytesRead: Long,
                    contentLength: Long,
                    isDone: Boolean
                ) {
                    // The percentage is truncated to an integer, so 512 of 2048 bytes gives 25.
                    val progress = ((bytesRead.toFloat() / contentLength) * 100).toInt()
                    Log.d(
                        TAG,
                        "imageDownload 图片下载 update: $bytesRead $contentLength $progress%"
                    )
                }

                override fun onError() {
                    Log.d(TAG, "onError: ")
                    // Fails the caller's try, which posts the error instead of a missing file.
                    throw IllegalStateException("imageDownload failed: $imagePath")
                }

                override fun onSuccess() {
                    Log.d(TAG, "onSuccess: ")
                }
            })
        }
    }




}
