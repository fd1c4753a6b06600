/*
 * Adds a form Content-Type header to each request, then reads the whole response body once and
 * judges the reply by HTTP status and a top-level error field. A 2xx reply with no or empty error
 * passes on with its full body text unchanged; any other reply, or one that is not a JSON object,
 * becomes a 501 that still carries the original text.
 */
package com.torrelin.photosai.repo.api

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class BaiDuApiInterceptor : Interceptor {

    companion object {
        private const val TAG = "BaiDuApiInterceptor"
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
            // optString turns non-string values into text, so {"error":"invalid_client"} or even
            // {"error":0} counts as failure; only an absent or empty error passes.
            val httpErrorMessage = responseObject.optString("error", "")

            return if (TextUtils.isEmpty(httpErrorMessage) && responseSuccess) {
                //请求成功时
                //手动上报点埋信息  接口被调用成功
                ThinkingReportProvider.server("接口调用成功", request.url.toString())

                val responseDatabody = ResponseBody.create(responseMediaType, responseBodyString)
                response.newBuilder().body(responseDatabody).build()
            } else {
                //手动上报点埋信息  接口调用失败
                ThinkingReportProvider.server("接口调用失败", request.url.toString())
                Log.e(TAG, "okhttp intercept: 接口调用失败")
                // Unlike the success branch, no new body is set here, so the 501 keeps the
                // original error text for whoever reads it.
                response.newBuilder().code(501).build()
            }
        } catch (e: Exception) {
            Log.e(TAG, "okhttp intercept: 接口调用失败", e)
            return response.newBuilder().code(501).build()
        }
    }

    /**
     * 处理百度接口
     * 添加请求头
     */
    private fun processRequest(oldRequest: Request): Request {
        // addHeader appends, so a Content-Type header already on the request stays and this one is
        // added beside it.
        return oldRequest.newBuilder().addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
    }

}
