/*
 * Crops a photo file off the main thread and reports the saved crop's path through a single state
 * live data. photoCrop sets loading, then on the IO dispatcher loads and rotates the bitmap and
 * maps the on-screen crop rectangle into bitmap pixels. It then clips the bitmap and writes a PNG
 * under the app's external files, re-saving a scaled copy when that file exceeds a size threshold.
 * Observers get success with the final path, or an error when decoding fails, the first save
 * returns false, or an exception is caught.
 */
package com.torrelin.photosai.viewmodel

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCropViewModel : ViewModel() {
    companion object {
        private const val TAG = "PhotoCropViewModel"
    }

    /**
     * 裁剪photo判断是否开始处理照片
     */
    val livePhotoCropPathState = SingleStateLiveData<String>()


    /**
     * cropRect is in the coordinates of a view sized photoViewWidth by photoViewHeight and is
     * scaled into the photo's pixels.
     */
    fun photoCrop(
        photoPath: String,
        photoViewWidth: Int,
        photoViewHeight: Int,
        cropRect: RectF
    ) {
        // Loading is set on the calling thread before the coroutine starts, so it always precedes
        // the posted result.
        livePhotoCropPathState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {

                    //读取照片
                    var bitmap: Bitmap? = ImageUtils.getBitmap(photoPath)

                    // A path that cannot be decoded ends the work with an error and no file
                    // written.
                    if (bitmap == null) {
                        livePhotoCropPathState.postError(Throwable())
                        return@withContext
                    }

                    //获取到角度
                    val rotateDegree: Int = ImageUtils.getRotateDegree(photoPath)
                    // Rotating around the center first means the width and height below are those
                    // of the rotated bitmap.
                    if (rotateDegree > 0) {
                        bitmap = ImageUtils.rotate(
                            bitmap,
                            rotateDegree,
                            bitmap.width / 2f,
                            bitmap.height / 2f
                        )
                    }

                    val width = bitmap.width
                    val height = bitmap.height
                    Log.d(TAG, "photoCrop: $width $height")
                    //获取到照片和显示图片的显示比例,是长其中最大的比例
                    val ratio =
                        (width / photoViewWidth.toFloat()).coerceAtLeast(height / photoViewHeight.toFloat())

                    //获取到实际的裁切范围
                    var cropRectRatioWidth = cropRect.width() * ratio
                    // One ratio, the larger of the two, scales every edge: a 4000x3000 photo in a
                    // 1000x1000 view gives ratio 4, so a crop at left 100, top 200, 500x700
                    // becomes left 400, top 800, 2000x2800.
                    var cropRectRatioHeight = cropRect.height() * ratio
                    val cropRectRatioLeft = cropRect.left * ratio
                    val cropRectRatioTop = cropRect.top * ratio

                    Log.d(
                        TAG,
                        "photoCrop:cropRectRatio $cropRectRatioWidth $cropRectRatioHeight $cropRectRatioLeft $cropRectRatioTop"
                    )
                    //把裁切范围限制在图片范围内
                    if (cropRectRatioTop == 0f) {
                        if (cropRectRatioTop + cropRectRatioHeight > height) {
                            cropRectRatioHeight = height.toFloat()
                        }
                    }
                    // With a nonzero top, overflow is cut to the rows below it: 800 + 2800 exceeds
                    // 3000, so the height becomes 2200.
                    if (cropRectRatioTop != 0f) {
                        if (cropRectRatioTop + cropRectRatioHeight > height) {
                            cropRectRatioHeight = height - cropRectRatioTop
                        }
                    }
                    if (cropRectRatioLeft == 0f) {
                        if (cropRectRatioLeft + cropRectRatioWidth > width) {
                            cropRectRatioWidth = width.toFloat()
                        }
                    }
                    // Width is limited the same way against the left edge.
                    if (cropRectRatioLeft != 0f) {
                        if (cropRectRatioLeft + cropRectRatioWidth > width) {
                            cropRectRatioWidth = width - cropRectRatioLeft
                        }
                    }
                    val bitmapCrop = ImageUtils.clip(
                        bitmap,
                        cropRectRatioLeft.toInt(),
                        cropRectRatioTop.toInt(),
                        cropRectRatioWidth.toInt(),
                        cropRectRatioHeight.toInt()
                    )
                    val path =
                        PathUtils.getExternalAppFilesPath() + "/crop"
                    // The folder is created on demand, and a millisecond timestamp names the file.
                    FileUtils.createOrExistsDir(path)
                    var filePath =
                        path + "/" + System.currentTimeMillis() + ".png"

                    // Only this save's result decides success below; true is the recycle flag, so
                    // bitmapCrop is released after writing.
                    val save = ImageUtils.save(
                        bitmapCrop,
                        filePath,
                        Bitmap.CompressFormat.PNG, true
                    )
                    val fileLength = FileUtils.getFileLength(filePath)
                    var compress = ImageUtils.getBitmap(
                        filePath
                    )
                    //获取到文件大小,大于13631488字节就进行压缩操作
                    Log.d(TAG, "photoCrop:13631488 $fileLength ")
                    if (fileLength > 13631488) {
                        Log.d(TAG, "disposePhotoRepair: 进行压缩处理")
                        // Both dimensions use the same factor: a file twice the threshold gives
                        // 0.5, halving width and height.
                        val scaling: Float = 13631488f / fileLength
                        compress =
                            ImageUtils.compressByScale(compress, scaling, scaling)
                        //进行保存
                        val scalePath = PathUtils.getExternalAppFilesPath() + "/scale"
                        FileUtils.createOrExistsDir(scalePath)
                        // From here filePath names the scaled copy, so that path is posted on
                        // success.
                        filePath =
                            scalePath + "/" + System.currentTimeMillis() + ".png"
                        ImageUtils.save(
                            compress,
                            filePath,
                            Bitmap.CompressFormat.PNG
                        )
                        Log.d(
                            TAG,
                            "disposePhotoRepair: 压缩后的大小 " + FileUtils.getFileLength(
                                filePath
                            )
                        )
                    }
                    Log.d(
                        TAG, "photoCrop: 压缩完毕 ${FileUtils.getSize(filePath)} ${compress.width} ${
                            compress.height
                        }"
                    )
                    if (save) {
                        livePhotoCropPathState.postSuccess(filePath)
                    } else {
                        livePhotoCropPathState.postError(Throwable())
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "photoCrop: ", e)
                    livePhotoCropPathState.postError(Throwable())
                }
            }
        }
    }

}
