/*
 * Adds a gzip Content-Encoding header to every request and, for JSON POST bodies, a sign header
 * from signParams. The response body is then read once: a 2xx reply whose JSON has success true
 * passes on with only the text of its data field, any other parsed reply becomes a 501 with an
 * empty body, and each parsed outcome is reported through ThinkingReportProvider.server with the
 * request URL.
 */
package com.torrelin.photosai.repo.api

import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.util.MD5Util
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject

/**
 * 统一接口拦截
 */
class ApiInterceptor : Interceptor {

    companion object {
        private const val TAG = "ApiInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: thread name: ${Thread.currentThread().name}")
        val oldRequest = chain.request()
        Log.d(TAG, "intercept: ${oldRequest.url}")
        val newRequestBuilder = oldRequest.newBuilder()
        newRequestBuilder.addHeader("Content-Encoding", "gzip")

        // 统一处理请求，需要在请求头中加入签名
        if (oldRequest.method == "POST") {
            val requestBody = oldRequest.body
            try {
                // A missing body or content type makes !! throw; the catch below swallows it, so
                // the POST is still sent, just without a sign header.
                val mediaType = requestBody!!.contentType()!!
                if (mediaType == "application/json;charset=utf-8".toMediaType()) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val requestJson = buffer.readUtf8()
                    newRequestBuilder.addHeader("sign", signParams(requestJson))
                    buffer.close()
                }
            } catch (e: Exception) {
                Log.d(TAG, "intercept: ")
            }
        }
        val newRequest = newRequestBuilder.build()
        var response = chain.proceed(newRequest)

        // 读取原有的响应数据
        val responseSuccess = response.isSuccessful
        val responseBody = response.body ?: return Response.Builder().code(501).build()
        val responseMediaType = responseBody.contentType()
        val responseBodyString: String = responseBody.string()
        // string() consumed the body, so the response carries a fresh copy of its text from here on.
        response = response.newBuilder().body(ResponseBody.create(responseMediaType, responseBodyString)).build()

        if (StringUtils.isEmpty(responseBodyString)) return response
        Log.d(TAG, "okhttp intercept: 接口响应数据: $responseBodyString")

        try {
            val responseObject = JSONObject(responseBodyString)
            // A missing success counts as false. Example: HTTP 200 with
            // {"success":false,"error_message":"bad"} becomes a 501 with message bad and an empty
            // body.
            val httpSuccess = responseObject.optBoolean("success", false)
            val httpErrorMessage = responseObject.optString("error_message")
            if (httpSuccess && responseSuccess) {
                val responseDataJson: String
                // getString gives nested objects as JSON text, so {"success":true,"data":{"id":3}}
                // reaches the converter as {"id":3}; with no data key the body is empty.
                responseDataJson = if (responseObject.has("data")) responseObject.getString("data") else ""
                //请求成功时，将相应数据替换成data中的数据
                //手动上报点埋信息  接口被调用成功
                ThinkingReportProvider.server("接口调用成功", newRequest.url.toString())
                val responseDatabody = ResponseBody.create(responseMediaType, responseDataJson)
                response = response.newBuilder().body(responseDatabody).build()
            } else {
                //手动上报点埋信息  接口调用失败
                ThinkingReportProvider.server("接口调用失败", newRequest.url.toString())
                Log.e(TAG, "okhttp intercept: 接口调用失败")
                val responseDatabody = ResponseBody.create(responseMediaType, "")
                response = response.newBuilder().body(responseDatabody).code(501).message(httpErrorMessage).build()
            }
            return response
        } catch (e: Exception) {
            Log.e(TAG, "okhttp intercept: 接口调用失败", e)
            // Bodies that are not a JSON object land here: the 501 keeps the original text and
            // nothing is reported.
            return response.newBuilder().code(501).build()
        }
    }

    /**
     * 签名算法：MD5(json串+SignKey)
     */
    private fun signParams(json: String): String {
        // The digest covers the JSON followed by the key, so for body {"a":1} MD5Util.MD5 hashes
        // {"a":1} directly followed by the key.
        val stringBuilder = StringBuilder(json)
        stringBuilder.append("SIGN_KEY_PLACEHOLDER")
        Log.d("httpparams", json)
        return MD5Util.MD5(stringBuilder.toString())
    }
}
