/*
 * Sends a photo URL to a 3D cartoon avatar endpoint, stores a new edit-history row, passes the
 * returned image URL and that row to photoDownload, and posts the row to
 * liveCartoon3DAvatarDisposeState. Analytics events record network status, success and failure
 * along the way. Any exception in these steps is logged, reported as failed and posted as an
 * error, so callers see the outcome only through the live state.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.dao.AppDataBase
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun PhotoDisposeViewModel.dispose3DCartoonAvatarWorker(photoServerPath: String, photoType: String) {
    try {
        // Network status is only reported to analytics, and the request is sent either way.
        if (NetworkUtils.isAvailable()) {
            ThinkingReportProvider.process("process_cartoon_avatar-卡通头像界面", "network_ok-网络可用")
        } else {
            ThinkingReportProvider.process("process_cartoon_avatar-卡通头像界面", "network_failed-网络不可用")
        }
        val jsonBody = JSONObject().apply {
            put("img_url", photoServerPath)
            put("unique_id", "com.test.id")
            put("algoType", "3d")
        }
        val result = ApiClient.blueCatApi.cartoon3DAvatar(
            jsonBody.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        val imageURL = result.imageURL
        // The success event fires as soon as the API replies, so a later failure in the database
        // insert or download also sends a failed event.
        ThinkingReportProvider.process("process_cartoon_avatar-卡通头像界面", "success-处理成功")
        // id, name and createTime each read the clock separately, so they can differ by a
        // millisecond.
        val photoEditHistory = PhotoEditHistory(
            id = System.currentTimeMillis(),
            name = System.currentTimeMillis().toString(),
            path = "",
            type = PhotoEditHistory.Type.PHOTO.name,
            photoType = photoType,
            createTime = System.currentTimeMillis(),
            piKaTaskId = 0,
            piKaVideoPath = "",
            videoCover = ""
        )
        // The row is inserted before photoDownload runs, so it stays in the database even if the
        // download throws afterwards.
        AppDataBase.database.photoEditHistoryDao().insert(photoEditHistory)
        photoDownload(imageURL, photoEditHistory)
        Log.d("PhotoDisposeViewModel", "dispose3DCartoonAvatar: $result")
        // Success is posted only after photoDownload returns without throwing.
        liveCartoon3DAvatarDisposeState.postSuccess(photoEditHistory)
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "dispose3DCartoonAvatar: ", e)
        ThinkingReportProvider.process("process_cartoon_avatar-卡通头像界面", "failed-处理失败")
        liveCartoon3DAvatarDisposeState.postError(Throwable())
    }
}
