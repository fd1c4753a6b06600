/*
 * Starts remote photo-processing jobs (colorizing, repair, filters, cartoon and 3D avatars, sky
 * replacement, age change, face merge and photo-to-video) and reports their progress through
 * observable state holders. Most entry points mark their holder as loading, then launch a
 * coroutine in viewModelScope so the work is cancelled when the view model is cleared, and hand
 * the work to a helper function. The photo-to-video job is checked by polling a status endpoint
 * until it finishes. The finished record is then stored in the database and its video downloaded
 * before observers are notified.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoDisposeViewModel : ViewModel() {

    val liveALiUploadState = SingleStateLiveData<String>()

    val liveCreatePhotoPiKaDisposeTaskState = SingleStateLiveData<Boolean>()
    /**
     * Fed only by checkPhotoDisposeState through postValue, which may be called from a background
     * thread.
     */
    val liveCheckPhotoPiKaDisposeState = SingleLiveEvent<PhotoEditHistory>()

    /**
     * Shared by colorizing, repair and filter, so one observer sees whichever of these three jobs
     * reports last.
     */
    val liveBaiDuPhotoDisposeState = SingleStateLiveData<PhotoEditHistory>()
    //卡通形象生成 和 3d卡通人生成
    val liveCartoonAvatarDisposeState = SingleStateLiveData<PhotoEditHistory>()
    val liveCartoon3DAvatarDisposeState = SingleStateLiveData<PhotoEditHistory>()

    //天空变换
    val liveSkyChangeDisposeState = SingleStateLiveData<PhotoEditHistory>()
    //年龄时光机
    val liveAgeTimeMachineDisposeState = SingleStateLiveData<String>()

    fun photoConvertVideo(photoServerPath: String, templateId: Int, photoType: String) {
        Log.d(TAG, "photoConvertVideo() called with: photoServerPath = $photoServerPath, templateId = $templateId")
        liveCreatePhotoPiKaDisposeTaskState.setLoading()
        viewModelScope.launch {
            photoConvertVideoTask(templateId, photoServerPath, photoType)
        }
    }

    /**
     * Polls the task status and returns only when a status other than 0 comes back. Status 0 waits
     * five seconds and calls itself again, and it keeps doing so for as long as the status stays
     * 0. Status 1 saves the result URL, downloads the video and posts the record. Any other status
     * only sends a failure report and posts nothing, so observers of
     * liveCheckPhotoPiKaDisposeState are not notified.
     */
    internal suspend fun checkPhotoDisposeState(piKaTaskId: Long, photoEditHistory: PhotoEditHistory, templateId: Int) {
        Log.d(TAG, "checkPhotoDisposeState: 开始检查照片变活的处理状态")
        val photoDisposeInfo = ApiClient.piKaApi.photoDisposeState(piKaTaskId)
        Log.d(TAG, "checkPhotoDisposeState: $photoDisposeInfo")
        when (photoDisposeInfo.status) {
            0 -> {
                Log.d(TAG, "checkPhotoDisposeState: 未完成，5秒后再次执行")
                // delay suspends instead of blocking the thread, and it ends early if the scope is
                // cancelled.
                delay(5000L)
                checkPhotoDisposeState(piKaTaskId, photoEditHistory, templateId)
            }

            1 -> {
                Log.d(TAG, "checkPhotoDisposeState: 已完成并更新数据库 $photoDisposeInfo")
                photoEditHistory.apply {
                    this.piKaVideoPath = photoDisposeInfo.resultUrl
                }
                // The URL is written to the database before the download, and the event is posted
                // only after videoDownload has returned.
                AppDataBase.database.photoEditHistoryDao().update(photoEditHistory)
                videoDownload(photoEditHistory)//下载完成，通知更新
                liveCheckPhotoPiKaDisposeState.postValue(photoEditHistory)
                // templateId picks the report label: 5 uses the first page name, and every other
                // id, such as 3, uses the second.
                if(templateId == 5){
                    ThinkingReportProvider.process("faceplay-蚂蚁呀嘿界面", "success-处理成功")
                } else {
                    ThinkingReportProvider.process("faceplay-动态照片界面", "success-处理成功")
                }
            }

            else -> {
                Log.d(TAG, "checkPhotoDisposeState: 未知状态")
                if(templateId == 5){
                    ThinkingReportProvider.process("faceplay-蚂蚁呀嘿界面", "failed-处理失败")
                } else {
                    ThinkingReportProvider.process("faceplay-动态照片界面", "failed-处理失败")
                }
            }
        }
    }

    /**
     * Suspends the caller until videoDownloadTask has run on the IO dispatcher.
     */
    private suspend fun videoDownload(photoEditHistory: PhotoEditHistory) {
        withContext(Dispatchers.IO){
            videoDownloadTask(photoEditHistory)
        }
    }

    /**
     * Suspends the caller and returns the token that fetchBaiDuAccessToken produces on the IO
     * dispatcher.
     */
    internal suspend fun getBaiDuAccessToken(): String {
        return withContext(Dispatchers.IO){
            fetchBaiDuAccessToken()
        }
    }

    fun disposePhotoTinTing(path: String, photoType: String) {
        Log.d(TAG, "disposePhotoTinTing: 处理照片上色")
        liveBaiDuPhotoDisposeState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                disposePhotoTinTingOnIo(path, photoType)
            }
        }
    }

    /**
     * Unlike colorizing and filter, this one does not switch to IO here, so photoRepairOnIo starts
     * on the scope's own dispatcher.
     */
    fun disposePhotoRepair(path: String, photoType: String) {
        Log.d(TAG, "disposePhotoRepair: 处理照片修复")
        liveBaiDuPhotoDisposeState.setLoading()
        viewModelScope.launch {
            photoRepairOnIo(path, photoType)
        }
    }

    fun disposePhotoFilter(path: String, photoType: String) {
        Log.d(TAG, "disposePhotoFilter: 处理照片滤镜")
        liveBaiDuPhotoDisposeState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                photoFilterTask(path, photoType)
            }
        }
    }

    fun disposeCartoonAvatar(templateId: Int, photoPath: String, photoType: String) {
        liveCartoonAvatarDisposeState.setLoading()
        viewModelScope.launch {
            // Passes this view model along so the helper can reach its state holders.
            disposeCartoonAvatar(this@PhotoDisposeViewModel, photoPath, templateId, photoType)
        }
    }

    fun dispose3DCartoonAvatar(photoServerPath: String, photoType: String) {

        Log.d(TAG, "dispose3DCartoonAvatar: ")
        liveCartoon3DAvatarDisposeState.setLoading()
        viewModelScope.launch {
            dispose3DCartoonAvatarRunner(photoServerPath, photoType)
        }

    }

    fun disposeSkyChange(imgUrl: String, backgroundUrl: String, photoType: String) {
        liveSkyChangeDisposeState.setLoading()
        viewModelScope.launch {
            runSkyChange(imgUrl, backgroundUrl, photoType)
        }
    }

    fun disposeAgeTimeMachine(photoPath: String, age: Int) {
        liveAgeTimeMachineDisposeState.setLoading()
        viewModelScope.launch {
            disposeAgeTimeMachineRunner(photoPath, age)
        }
    }

    /**
     * Sets no loading state and posts no result. Any exception is caught and only logged, so
     * callers get no signal of success or failure.
     */
    fun addFaceImageTemplate(photoServerPath: String) {
        Log.d(TAG, "addFaceImageTemplate: ")
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    val addFaceImageTemplateResult = ApiClient.blueCatApi.addFaceImageTemplate(
                        photoServerPath, "com.test.id", "PhotoRepair"
                    )
                    Log.d(TAG, "addFaceImageTemplate: $addFaceImageTemplateResult")
                } catch (e: Exception) {
                    Log.e(TAG, "addFaceImageTemplate: ", e)
                }
            }
        }

    }

    /**
     * Sets no loading state before it starts, unlike the other dispose methods.
     */
    fun disposeMergeImageFace(photoServerPath: String) {
        Log.d(TAG, "disposeMergeImageFace: ")
        viewModelScope.launch {
            runMergeImageFace(photoServerPath)
        }
    }

    /**
     * Suspends until photoDownloadTask has finished on the IO dispatcher.
     */
    internal suspend fun photoDownload(photoServerPath: String, photoEditHistory: PhotoEditHistory) {
        withContext(Dispatchers.IO){
            photoDownloadTask(photoServerPath, photoEditHistory)
        }
    }


    companion object {
        private const val TAG = "PhotoDisposeViewModel"
    }

}
