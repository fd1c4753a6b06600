/*
 * Adds an APIKEY header to every request, then reads the whole response body once. A 2xx reply
 * whose JSON code is 0 is passed on with only the text of its data field as body; any other reply,
 * or a body that is not a JSON object, becomes a 501 that keeps the original text. Parsed outcomes
 * are reported through ThinkingReportProvider.server with the request URL.
 */
package com.torrelin.photosai.repo.api

import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class PiKaApiInterceptor : Interceptor {

    companion object {
        private const val TAG = "PiKaApiInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: thread name: ${Thread.currentThread().name}")

        var request = chain.request()
        request = processRequest(request)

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

        try {
            val responseObject = JSONObject(responseBodyString)
            // optInt gives 0 for a missing or non-numeric code and parses numeric strings, so
            // {"data":5} and {"code":"0","data":5} both succeed with body 5, while {"code":1001}
            // becomes a 501.
            return if (responseObject.optInt("code") == 0 && responseSuccess) {
                //请求成功时，将相应数据替换成data中的数据
                val responseDataJson: String = if (responseObject.has("data")) {
                    // Nested objects and arrays come back as JSON text, so
                    // {"code":0,"data":{"url":"x"}} reaches the converter as {"url":"x"}; with no
                    // data key the body is empty.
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
                response.newBuilder().code(501).build()
            }
        } catch (e: Exception) {
            Log.e(TAG, "okhttp intercept: 接口调用失败", e)
            return response.newBuilder().code(501).build()
        }
    }

    /**
     * 处理派卡图片接口
     * 添加header map
     */
    private fun processRequest(oldRequest: Request): Request {
        return oldRequest.newBuilder().addHeader("APIKEY", "PIKA_API_KEY_PLACEHOLDER")
            .build()
    }

}
