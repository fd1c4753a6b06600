/*
 * Runs the cartoon avatar pipeline: it compresses the photo, uploads it with a template id,
 * decodes the base64 image in the reply, saves it, records it in the edit history table and posts
 * it to the view model's live state. Each stage also reports a process event. Any exception, or a
 * failed save, ends in a posted error carrying an empty Throwable, so observers get no cause.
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
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun disposeCartoonAvatarWork(
    viewModel: PhotoDisposeViewModel,
    photoPath: String,
    templateId: Int,
    photoType: String
) {
    try {
        // The network check only chooses which event is reported; the request is attempted either
        // way.
        if (NetworkUtils.isAvailable()) {
            ThinkingReportProvider.process(
                "process_cartoon_avatar-卡通头像界面",
                "network_ok-网络可用"
            )
        } else {
            ThinkingReportProvider.process(
                "process_cartoon_avatar-卡通头像界面",
                "network_failed-网络不可用"
            )
        }
        val source = ImageUtil.imageCompress(photoPath)
        val bytes = FileIOUtils.readFile2BytesByStream(source)
        // If the file cannot be read, bytes is null, so the part is null and is still passed to
        // the request.
        val file: MultipartBody.Part? = bytes?.toRequestBody("image/*".toMediaType())
            ?.let {
                MultipartBody.Part.createFormData(
                    "file",
                    FileUtils.getFileName(source),
                    it
                )
            }

        val cartoonAvatarDispose = ApiClient.piKaApi.cartoonAvatarDispose(templateId, file)
        Log.d(
            "PhotoDisposeViewModel",
            "disposeCartoonAvatar: $cartoonAvatarDispose"
        )
        // Success is reported as soon as the call returns, before the image is decoded or saved.
        ThinkingReportProvider.process(
            "process_cartoon_avatar-卡通头像界面",
            "success-处理成功"
        )
        /// 保存图片
        val bitmap = ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(cartoonAvatarDispose.imageBase64))
        Log.d("PhotoDisposeViewModel", "disposeCartoonAvatar: ")
        val (success, filePath) = ImageUtil.saveImage(bitmap)
        if (success) {
            // System.currentTimeMillis() is read three times here, so these values can differ by a
            // few milliseconds.
            val photoEditHistory = PhotoEditHistory(
                System.currentTimeMillis(),
                System.currentTimeMillis().toString(),
                filePath,
                PhotoEditHistory.Type.PHOTO.name,
                photoType,
                System.currentTimeMillis(),
                0L,
                "",
                "",
            )
            // The row is inserted before success is posted, so observers can already find it in
            // the table.
            AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
            viewModel.liveCartoonAvatarDisposeState.postSuccess(photoEditHistory)
        } else {
            ThinkingReportProvider.process(
                "process_cartoon_avatar-卡通头像界面",
                "failed-处理失败"
            )
            viewModel.liveCartoonAvatarDisposeState.postError(Throwable())
        }
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposeCartoonAvatar: ", e)
        ThinkingReportProvider.process(
            "process_cartoon_avatar-卡通头像界面",
            "failed-处理失败"
        )
        viewModel.liveCartoonAvatarDisposeState.postError(Throwable())
    }
}
