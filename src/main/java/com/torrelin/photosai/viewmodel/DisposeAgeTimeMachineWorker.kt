/*
 * Reads a local photo, sends it base64-encoded with a target age to an age-change endpoint,
 * decodes the base64 image in the reply and saves it through ImageUtil. On success the saved file
 * path goes to liveAgeTimeMachineDisposeState. A failed save or any exception instead posts an
 * error and sends a failed analytics event.
 */
package com.torrelin.photosai.viewmodel

import android.util.Log
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.util.ImageUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun PhotoDisposeViewModel.disposeAgeTimeMachineWorker(photoPath: String, age: Int) {
    try {
        // Network status is only reported, and the request is sent regardless.
        if (NetworkUtils.isAvailable()) {
            ThinkingReportProvider.process("process_age_time_machine-年龄时光机界面", "network_ok-网络可用")
        } else {
            ThinkingReportProvider.process("process_age_time_machine-年龄时光机界面", "network_failed-网络不可用")
        }
        val readFile = FileIOUtils.readFile2BytesByStream(photoPath)
        // The whole file is held in memory and then base64-encoded, so the request body is about
        // four thirds the size of the photo.
        val body = EncodeUtils.base64Encode2String(readFile)

        val jsonBody = JSONObject().apply {
            put("img_data", body)
            put("unique_id", "com.test.id")
            put("age", age)
        }

        val result = ApiClient.blueCatApi.changeAgePic(
            jsonBody.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        Log.d("PhotoDisposeViewModel", "disposeAgeTimeMachine: $result")
        val resultImage = result.resultImage
        // Success is reported before decoding and saving, so a failure in those steps also sends a
        // failed event.
        ThinkingReportProvider.process("process_age_time_machine-年龄时光机界面", "success-处理成功")
        val bitmap = ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(resultImage))
        // saveImage returns a flag and an output path, and only a true flag posts that path as
        // success.
        val (saveImage, outImagePath) = ImageUtil.saveImage(bitmap)
        if (saveImage) {
            liveAgeTimeMachineDisposeState.postSuccess(outImagePath)
        } else {
            ThinkingReportProvider.process("process_age_time_machine-年龄时光机界面", "failed-处理失败")
            liveAgeTimeMachineDisposeState.postError(Throwable())
        }
        Log.d("PhotoDisposeViewModel", "disposeAgeTimeMachine: $result")
    } catch (e: Exception) {
        Log.e("PhotoDisposeViewModel", "disposeAgeTimeMachine: ", e)
        ThinkingReportProvider.process("process_age_time_machine-年龄时光机界面", "failed-处理失败")
        liveAgeTimeMachineDisposeState.postError(Throwable())
    }
}
