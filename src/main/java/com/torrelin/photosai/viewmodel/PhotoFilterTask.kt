/*
 * Applies a style filter to the photo at path through the Baidu API and stores the result. It
 * compresses the photo, base64-encodes the compressed file and sends it as the multipart "image"
 * part to ApiClient.baiDuApi.photoFilter, with a style option chosen from photoType. The returned
 * base64 image is decoded, saved, recorded as a PhotoEditHistory row and posted on
 * liveBaiDuPhotoDisposeState. Events for each known filter go to ThinkingReportProvider at the
 * network check, start, success and failure. Any exception is caught, logged and posted as an
 * error.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.util.ImageUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun PhotoDisposeViewModel.photoFilterTask(
    path: String,
    photoType: String
) {
    try {
        // The token is fetched first, so a failure here skips the compression and the request and
        // goes straight to the catch block.
        val token = getBaiDuAccessToken()
        val compressBitmap = ImageUtil.imageCompress(path)
        // The bytes of the compressed file on disk are encoded, not the in-memory bitmap, and the
        // Base64 text becomes the part body.
        val bitmapBase64 =
            EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(compressBitmap))
        // A null encoding leaves image null, and the request below is still made without an image
        // part.
        val image = if (bitmapBase64 != null) {
            val requestBody: RequestBody =
                bitmapBase64.toRequestBody("image/*".toMediaType())
            MultipartBody.Part.createFormData(
                "image",
                FileUtils.getFileName(compressBitmap),
                requestBody
            )
        } else {
            null
        }
        // 滤镜类型决定百度接口的风格参数
        val option: RequestBody? = when (photoType) {
            "素描滤镜" -> {
                // The network check only decides which event is reported; the request is sent
                // either way. The mapping is "素描滤镜" to "pencil", "油画滤镜" to "gothic" and "卡通滤镜" to
                // "cartoon".
                if (NetworkUtils.isAvailable()){
                    ThinkingReportProvider.process("sketch-素描画界面","network_ok-网络可用")
                    ThinkingReportProvider.process("sketch-素描画界面","begin-开始处理")
                }else{
                    ThinkingReportProvider.process("sketch-素描画界面","network_failed-网络不可用")
                }
                "pencil".toRequestBody("text/plain".toMediaType())
            }
            "油画滤镜" -> {
                if (NetworkUtils.isAvailable()){
                    ThinkingReportProvider.process("oilpainting-油画界面","network_ok-网络可用")
                    ThinkingReportProvider.process("oilpainting-油画界面","begin-开始处理")
                }else{
                    ThinkingReportProvider.process("oilpainting-油画界面","network_failed-网络不可用")
                }
                "gothic".toRequestBody("text/plain".toMediaType())
            }
            "卡通滤镜" -> {
                if (NetworkUtils.isAvailable()){
                    ThinkingReportProvider.process("cartoon-卡通漫画界面","network_ok-网络可用")
                    ThinkingReportProvider.process("cartoon-卡通漫画界面","begin-开始处理")
                }else{
                    ThinkingReportProvider.process("cartoon-卡通漫画界面","network_failed-网络不可用")
                }
                "cartoon".toRequestBody("text/plain".toMediaType())
            }
            else -> {
                // Any other photoType sends a null option and reports no event at any stage.
                null
            }
        }
        val photoFilter =
            ApiClient.baiDuApi.photoFilter(token, image, option)
        Log.d("PhotoDisposeViewModel", "disposePhotoTinTing: $photoFilter")
        // Success is reported as soon as the call returns, before decoding and saving. A later
        // exception therefore reports both success and failed for the same run.
        when (photoType) {
            "素描滤镜" -> {
                ThinkingReportProvider.process("sketch-素描画界面","success-处理成功")
            }
            "油画滤镜" -> {
                ThinkingReportProvider.process("oilpainting-油画界面","success-处理成功")
            }
            "卡通滤镜" -> {
                ThinkingReportProvider.process("cartoon-卡通漫画界面","success-处理成功")
            }
        }
        // photoFilter.image holds Base64 text. It is decoded to bytes, then to a bitmap, which
        // saveImage writes, returning a saved flag and the file path.
        val imageBytes = EncodeUtils.base64Decode(photoFilter.image)
        val bitmap = ImageUtils.bytes2Bitmap(imageBytes)
        val (saved, savedPath) = ImageUtil.saveImage(bitmap)
        if (saved) {
            // Three separate currentTimeMillis reads fill the first, second and sixth fields, so
            // these values can differ by a millisecond or so.
            val photoEditHistory = PhotoEditHistory(
                System.currentTimeMillis(),
                System.currentTimeMillis().toString(),
                savedPath,
                PhotoEditHistory.Type.PHOTO.name,
                photoType,
                System.currentTimeMillis(),
                0,
                "",
                ""
            )
            // The row is inserted before postSuccess, so observers receive a record that has
            // already been written.
            AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
            liveBaiDuPhotoDisposeState.postSuccess(photoEditHistory)
        } else {
            // A failed save posts an error but reports no failed event.
            liveBaiDuPhotoDisposeState.postError(Throwable())
        }
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposePhotoTinTing: ", e)
        liveBaiDuPhotoDisposeState.postError(Throwable())
        when (photoType) {
            "素描滤镜" -> {
                ThinkingReportProvider.process("sketch-素描画界面","failed-处理失败")
            }
            "油画滤镜" -> {
                ThinkingReportProvider.process("oilpainting-油画界面","failed-处理失败")
            }
            "卡通滤镜" -> {
                ThinkingReportProvider.process("cartoon-卡通漫画界面","failed-处理失败")
            }
        }
    }
}
