/*
 * Builds the signed-in user's photo-edit history from the local database and keeps the results of
 * pending photo-to-video conversions up to date. queryPhotoEditHistory deletes photo records whose
 * files are gone, groups the rest under date headers and posts them through a one-shot live event.
 * Video entries with no result yet set isPhotoConvertVideoLoading. checkPhotoConvertVideoResult
 * polls the remote task state for those entries, saves the result URL and downloads the video,
 * then re-runs the query to refresh the list. All database and network work runs on the IO
 * dispatcher inside viewModelScope.
 */
package com.torrelin.photosai.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.entity.adapter.HistorySection
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.util.DateTimeConvertUtil
import com.torrelin.photosai.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel : ViewModel() {
    // 是否有图片转视频尚未完成
    var isPhotoConvertVideoLoading = false

    /**
     * Carries the flattened section list, where each header row is followed by that date's
     * entries.
     */
    val livePhotoEditHistoryList: SingleLiveEvent<List<HistorySection>> =
        SingleLiveEvent()
    /**
     * Posts true only after a batch delete succeeds; nothing is posted when the delete fails.
     */
    val liveDeletePhotoEditHistory = SingleLiveEvent<Boolean>()

    fun queryPhotoEditHistory() {
        Log.d(TAG, "queryPhotoEditHistory: ")
        // The flag is cleared at the start of every query and set again only if an unfinished
        // video entry is found below, so it reflects the latest load.
        isPhotoConvertVideoLoading = false
        // Without user info the database is never read, and observers get an empty list straight
        // away.
        if (UserModel.getUserInfo() == null) {
            livePhotoEditHistoryList.postValue(emptyList())
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val photoEditHistoryDao = AppDataBase.database.photoEditHistoryDao()
                    val historyList = photoEditHistoryDao.listPhotoEditHistory()
                    Log.d(TAG, "queryPhotoEditHistory: $historyList")

                    val cleanList = mutableListOf<PhotoEditHistory>()
                    // Only PHOTO and VIDEO types are kept. Records of any other type are left out
                    // of the list but stay in the database.
                    historyList.forEach {
                        // 判断如果是图片 并且文件不存在 就去除这个记录
                        if (it.type == PhotoEditHistory.Type.PHOTO.name) {
                            if (FileUtils.isFileExists(it.path)) {
                                cleanList.add(it)
                            } else {
                                // A photo whose file has vanished is removed from the database
                                // during this read, so it won't come back on later queries.
                                photoEditHistoryDao.delete(it)
                            }
                        }

                        if (it.type == PhotoEditHistory.Type.VIDEO.name) {
                            // 如果视频转换没有完成
                            if (TextUtils.isEmpty(it.piKaVideoPath) || !FileUtils.isFileExists(it.path)) {
                                isPhotoConvertVideoLoading = true
                            }
                            cleanList.add(it)
                        }
                    }

                    val list = mutableListOf<HistorySection>()
                    // 加标题部分
                    val dateHeaderList = mutableListOf<String>()
                    // Sections follow the DAO order, and a header is inserted before the first
                    // entry with a new label. For example, entries dated today, today and an
                    // earlier day give: header "今天", entry, entry, header for that day, entry.
                    cleanList.forEach {
                        Log.d(TAG, "queryHistoryList: ${it.createTime}")
                        val isToday = TimeUtils.isToday(it.createTime)
                        val formatStr =
                            if (isToday) "今天" else DateTimeConvertUtil.convertSecondsToFormat(it.createTime)
                        // The check looks at every label seen so far, not just the previous one.
                        // An entry whose label was already used is appended without a new header,
                        // even if other dates came in between.
                        if (dateHeaderList.indexOf(formatStr) < 0) {
                            // 说明这个标题尚未增加 就增加一个
                            list.add(HistorySection(it, formatStr, true))
                            dateHeaderList.add(formatStr)
                        }
                        list.add(HistorySection(it, formatStr, false))
                    }
                    // postValue is used because this runs on an IO thread. If an exception occurs,
                    // nothing is posted.
                    livePhotoEditHistoryList.postValue(list)
                } catch (e: Exception) {
                    Log.e(TAG, "queryPhotoEditHistory: ", e)
                }
            }
        }
    }


    fun deletePhotoEditHistory(photoEditHistoryList: List<PhotoEditHistory>) {
        Log.d(TAG, "deletePhotoEditHistory: ")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    AppDataBase.database.photoEditHistoryDao().deleteBatch(photoEditHistoryList)
                    liveDeletePhotoEditHistory.postValue(true)
                } catch (e: Exception) {
                    Log.e(TAG, "queryPhotoEditHistory: ", e)
                }
            }
        }
    }

    // 检测
    fun checkPhotoConvertVideoResult(data: List<HistorySection>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Entries are checked one at a time. An exception from the API or the database
                    // stops the remaining entries.
                    data.forEach {
                        // 遍历 如果没结束就请求接口

                        if (it.isHeader) {
                            // Acts like continue, so header rows are skipped.
                            return@forEach
                        }

                        val photoEditHistory = it.photoEditHistory
                        if (photoEditHistory.type == PhotoEditHistory.Type.PHOTO.name) {
                            return@forEach
                        }

                        Log.d(TAG, "checkPhotoConvertVideoResult: $photoEditHistory")
                        // 如果piKaVideoPath为空 或者path文件不存在 就请求接口 获取结果
                        if (TextUtils.isEmpty(photoEditHistory.piKaVideoPath) || !FileUtils.isFileExists(
                                photoEditHistory.path
                            )
                        ) {
                            val photoDisposeStateResultData =
                                ApiClient.piKaApi.photoDisposeState(photoEditHistory.piKaTaskId)
                            Log.d(TAG, "checkPhotoConvertVideoResult: $photoDisposeStateResultData")
                            // Status 1 means finished. Status 0 and unknown values are only
                            // logged, so the entry stays unfinished and is polled again on the
                            // next check.
                            when (photoDisposeStateResultData.status) {
                                0 -> {
                                    Log.d(TAG, "checkPhotoConvertVideoResult: 未完成")
                                }
                                1 -> {
                                    Log.d(TAG, "checkPhotoConvertVideoResult: 已完成并更新数据库 $photoDisposeStateResultData")
                                    // 更新数据库
                                    photoEditHistory.piKaVideoPath =
                                        photoDisposeStateResultData.resultUrl
                                    // The result URL is saved before the download starts, so it
                                    // persists even if the download fails; the entry, its file
                                    // still missing, is polled and downloaded again on the next check.
                                    AppDataBase.database.photoEditHistoryDao().update(photoEditHistory)
                                    videoDownload(photoEditHistory)
                                }
                                else -> {
                                    Log.d(TAG, "checkPhotoConvertVideoResult: 未知状态")
                                }
                            }


                            // 刷新
                            Log.d(TAG, "checkPhotoConvertVideoResult: 检查完成之后 重新查询展示")
                            // This runs once for each unfinished entry checked, so n pending
                            // videos lead to n re-queries, each in its own coroutine.
                            queryPhotoEditHistory()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "checkPhotoConvertVideoResult: ", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "HistoryViewModel"
    }

    private suspend fun videoDownload(photoEditHistory: PhotoEditHistory): Unit =
        withContext(Dispatchers.IO) {
            Log.d(TAG, "videoDownload: 下载中")

            // Each download gets a new file named after the current millisecond, so earlier files
            // are never overwritten.
            val pikaVideoDirPath = PathUtils.getExternalAppFilesPath() + "/pikaVideo"
            FileUtils.createOrExistsDir(pikaVideoDirPath)
            val pikaVideoFilePath = "$pikaVideoDirPath/${System.currentTimeMillis()}.mp4"

            NetworkUtils.download(photoEditHistory.piKaVideoPath, pikaVideoFilePath,
                object : NetworkUtils.ProgressListener {
                    override fun update(
                        bytesRead: Long,
                        contentLength: Long,
                        done: Boolean
                    ) {
                        Log.d(
                            TAG,
                            "downloadVideo 下载视频 update: $bytesRead $contentLength ${
                                (bytesRead * 1.0f / contentLength * 100).toInt()
                            }%"
                        )
                    }

                    // On failure the path is left unchanged, so the entry still counts as
                    // unfinished and will be fetched again.
                    override fun onError() {
                        Log.d(TAG, "onError: ")
                    }

                    override fun onSuccess() {
                        Log.d(TAG, "onSuccess: ")
                        // This changes the same PhotoEditHistory object the caller passed in, and
                        // the new local path is saved to the database.
                        photoEditHistory.path = pikaVideoFilePath
                        AppDataBase.database.photoEditHistoryDao().update(photoEditHistory)
                    }
                })
        }
}
