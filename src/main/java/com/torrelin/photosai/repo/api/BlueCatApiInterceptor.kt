/*
 * Leaves requests untouched and, after the call, reads the whole response body once. Responses on
 * the changeAgePic path are passed on whole, while other bodies are parsed as JSON: a 2xx reply
 * keeps only the text of its data field as body and anything else becomes a 501. Parsed outcomes
 * are reported through ThinkingReportProvider.server with the request URL.
 */
package com.torrelin.photosai.repo.api

import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class BlueCatApiInterceptor: Interceptor {

    companion object {
        private const val TAG = "ApiInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: thread name: ${Thread.currentThread().name}")
        val request = chain.request()
        Log.d(TAG, "intercept: ${request.url}")
        var response = chain.proceed(request)

        // 读取原有的响应数据
        val responseSuccess = response.isSuccessful
        val responseBody = response.body ?: return Response.Builder().code(501).build()
        val responseMediaType = responseBody.contentType()
        val responseBodyString: String = responseBody.string()
        // string() consumed the body, so the response carries a fresh copy of its text from here on.
        response = response.newBuilder().body(ResponseBody.create(responseMediaType, responseBodyString)).build()

        if (StringUtils.isEmpty(responseBodyString)) return response
        Log.d(TAG, "okhttp intercept: 接口响应数据: $responseBodyString")

        // This check runs before any JSON parsing, so changeAgePic replies are never turned into
        // 501s by this class and never reported; contains matches the path text anywhere in the
        // URL.
        if (request.url.toString().contains("public/tencent/changeAgePic")) {
            val responseDatabody = ResponseBody.create(responseMediaType, responseBodyString)
            return response.newBuilder().body(responseDatabody).build()
        }

        try {
            val responseObject = JSONObject(responseBodyString)
            // Success here depends only on the HTTP status; fields such as success or code in the
            // JSON are not checked.
            return if (responseSuccess) {
                //请求成功时，将相应数据替换成data中的数据
                val responseDataJson: String = if (responseObject.has("data")) {
                    responseObject.getString("data")
                } else {
                    ""
                }
                //手动上报点埋信息  接口被调用成功
                ThinkingReportProvider.server("接口调用成功", request.url.toString())

                val responseDatabody = ResponseBody.create(responseMediaType, responseDataJson)
                response.newBuilder().body(responseDatabody).build()
            } else {
                //手动上报点埋信息  接口调用失败
                ThinkingReportProvider.server("接口调用失败", request.url.toString())
                Log.e(TAG, "okhttp intercept: 接口调用失败")
                // The 501 keeps the original body text, since no new body is set.
                response.newBuilder().code(501).build()
            }
        } catch (e: Exception) {
            Log.e(TAG, "okhttp intercept: 接口调用失败", e)
            return response.newBuilder().code(501).build()
        }
    }

}
