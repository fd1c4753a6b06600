/*
 * Records a photo in the local edit-history database and copies it to the device album, with both
 * steps running on the IO dispatcher inside viewModelScope. saveAgeTimeMachineHistory reports its
 * progress through liveSavePhotoEditHistoryState, going from loading to success or error.
 * savePhoto only copies the file to the album and tells the user the result with a toast. Both
 * methods load the bitmap from the given file path and save it as PNG.
 */
package com.torrelin.photosai.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.dao.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgeTimeMachineViewModel : ViewModel() {
    companion object {
        private const val TAG = "AgeTimeMachineViewModel"
    }

    /**
     * Carries the inserted PhotoEditHistory to observers on success.
     */
    val liveSavePhotoEditHistoryState = SingleStateLiveData<PhotoEditHistory>()

    /**
     * 保存测年历史记录
     */
    fun saveAgeTimeMachineHistory(agePhoto: String, photoType: String) {
        // Set on the caller's thread before the coroutine starts, so observers see loading first;
        // later updates use post because they run on an IO thread.
        liveSavePhotoEditHistoryState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The first and sixth arguments each read the clock separately, so they may
                    // differ slightly.
                    val photoEditHistory = PhotoEditHistory(
                        System.currentTimeMillis(),
                        FileUtils.getFileName(agePhoto),
                        agePhoto,
                        PhotoEditHistory.Type.PHOTO.name,
                        photoType,
                        System.currentTimeMillis(),
                        0L,
                        "",
                        "")
                    // The row is inserted before the album copy, so a failed copy still leaves the
                    // row stored while the state reports an error.
                    AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
                    ImageUtils.save2Album(
                        ImageUtils.getBitmap(agePhoto),
                        Bitmap.CompressFormat.PNG,
                        true
                    )
                    liveSavePhotoEditHistoryState.postSuccess(photoEditHistory)
                } catch (e: Exception) {
                    // Catches any failure from the insert, the bitmap load or the album save.
                    liveSavePhotoEditHistoryState.postError(Throwable())
                }
            }
        }
    }

    /**
     * 保存图片到本地相册
     */
    fun savePhoto(currentAgePhotoPath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    ImageUtils.save2Album(
                        ImageUtils.getBitmap(currentAgePhotoPath),
                        Bitmap.CompressFormat.PNG,
                        true
                    )
                    // Shown only when save2Album returns without throwing.
                    ToastUtils.showShort(R.string.toast_save_success)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.toast_save_fail)
                }
            }
        }
    }
}
