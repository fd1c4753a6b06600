/*
 * Copies bundled sky background images from assets into an app-specific external folder when
 * needed, and records finished sky-replacement edits in the database and the photo album. Both
 * operations follow one pattern. Each sets loading on its SingleStateLiveData synchronously, then
 * does the work on the IO dispatcher inside viewModelScope and posts success or error. The two
 * flows share no state beyond their own live data: observers of liveCheckBackgroundLocalState get
 * a usable file path, and observers of liveSavePhotoEditHistoryState get the inserted history
 * record.
 */
package com.torrelin.photosai.viewmodel

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.dao.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkyChangePreviewViewModel:ViewModel() {
    companion object{
        private const val TAG = "SkyChangePreviewViewMod"
    }

    //检查本地是否有天空背景，没有就保存到本地,成功返回新的本地路径
    val liveCheckBackgroundLocalState = SingleStateLiveData<String>()
    fun checkBackgroundLocal(fileName:String){
        liveCheckBackgroundLocalState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    //创建SkyBackground文件目录
                    FileUtils.createOrExistsDir(PathUtils.getExternalAppFilesPath() + "/SkyBackground")
                    val filePath = PathUtils.getExternalAppFilesPath() + "/SkyBackground/" + fileName
                    // An existing file is reused without being rewritten, so a later call with the
                    // same name only returns the path.
                    if (!FileUtils.isFileExists(filePath)){
                        // 从assets中的图片文件到本地
                        BaseApplication.appContext!!.assets!!.apply {
                            // The asset stream is closed by use once it is decoded, and the bitmap
                            // is written back as PNG whatever the asset's own format.
                            ImageUtils.save(open("SkyChange/$fileName").use { ImageUtils.getBitmap(it) },
                                filePath, Bitmap.CompressFormat.PNG
                            )
                        }
                    }
                    Log.d(TAG, "checkBackgroundLocal: $filePath")
                    liveCheckBackgroundLocalState.postSuccess(filePath)
                }catch (e:Exception){
                    Log.e(TAG, "checkBackgroundLocal: ", e)
                    // The caught exception is only logged, and observers receive a new empty
                    // Throwable rather than the cause.
                    liveCheckBackgroundLocalState.postError(Throwable())
                }

            }
        }

    }

    //保存天空替换编辑后的图片
    val liveSavePhotoEditHistoryState = SingleStateLiveData<PhotoEditHistory>()
    fun saveSkyChangeHistory(backgroundPath:String,photoType:String){
        liveSavePhotoEditHistoryState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The id is the save time in milliseconds; createTime is read
                    // separately and can be a millisecond later.
                    val history = PhotoEditHistory(
                        id = System.currentTimeMillis(),
                        name = FileUtils.getFileName(backgroundPath),
                        path = backgroundPath,
                        type = PhotoEditHistory.Type.PHOTO.name,
                        photoType = photoType,
                        createTime = System.currentTimeMillis(),
                        piKaTaskId = 0L,
                        piKaVideoPath = "",
                        videoCover = ""
                    )
                    // The record is inserted before the album save, so if that save throws, the
                    // row stays in the database while the error state is posted.
                    AppDataBase.database.photoEditHistoryDao().insert(history)
                    //保存到相册
                    ImageUtils.save2Album(ImageUtils.getBitmap(backgroundPath),Bitmap.CompressFormat.PNG,true)
                    liveSavePhotoEditHistoryState.postSuccess(history)
                }catch (e:Exception){
                    liveSavePhotoEditHistoryState.postError(Throwable())
                }
            }
        }
    }
}
