/*
 * Colourizes one local image. It compresses the file, base64-encodes it, sends it as a multipart
 * part with a BaiDu access token, decodes the base64 image in the reply to a bitmap and saves that
 * bitmap. A successful save inserts a history row and posts it as success on
 * liveBaiDuPhotoDisposeState. A failed save or any exception posts an error whose Throwable
 * carries no cause. The function switches no dispatcher, so the caller must already be off the
 * main thread.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.util.ImageUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 黑白上色: sends the image to BaiDu's colourize and stores the result like the filter job.
 */
internal suspend fun PhotoDisposeViewModel.disposePhotoTinTingOnIo(path: String, photoType: String) {
    try {
        val token = getBaiDuAccessToken()
        val compressBitmap = ImageUtil.imageCompress(path)
        val bitmapBase64 =
            EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(compressBitmap))
        val image = MultipartBody.Part.createFormData(
            "image",
            FileUtils.getFileName(compressBitmap),
            bitmapBase64.toRequestBody("image/*".toMediaType())
        )
        val photoTinting = ApiClient.baiDuApi.photoTinting(token, image)
        Log.d("PhotoDisposeViewModel", "disposePhotoTinTing: $photoTinting")
        val bitmap = ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(photoTinting.image))
        val (saved, savedPath) = ImageUtil.saveImage(bitmap)
        if (saved) {
            // Built only after the save succeeds, so every row written here points at a saved
            // file.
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
            // The row is inserted before success is posted, so observers receive an entry that is
            // already in the database.
            AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
            liveBaiDuPhotoDisposeState.postSuccess(photoEditHistory)
        } else {
            liveBaiDuPhotoDisposeState.postError(Throwable())
        }
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposePhotoTinTing: ", e)
        // The caught exception is only logged, and the posted error gives no detail.
        liveBaiDuPhotoDisposeState.postError(Throwable())
    }
}
