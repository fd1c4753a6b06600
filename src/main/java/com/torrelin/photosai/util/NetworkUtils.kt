/*
 * Reports whether the JVM has an HTTP proxy set, and downloads a URL into a local file on the IO
 * dispatcher while reporting progress and the outcome through ProgressListener. download builds a
 * new OkHttpClient whose network interceptor wraps each response body in ProgressResponseBody. As
 * FileIOUtils drains that body's stream, every read of the wrapped source calls update with the
 * running total. onSuccess or onError follows, all on the IO thread.
 */
package com.torrelin.photosai.util

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.FileIOUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

object NetworkUtils {

    private const val TAG = "NetworkUtils"

    fun isWifiProxy(): Boolean {
        val proxyHost: String? = System.getProperty("http.proxyHost")
        val proxyPort: String? = System.getProperty("http.proxyPort")
        // A missing port property becomes -1, so the result is true only when both a non-empty
        // host and a port are set; a host with no port gives false.
        val port = Integer.parseInt(proxyPort?: "-1")
        Log.d(TAG, "isWifiProxy: $proxyHost")
        Log.d(TAG, "isWifiProxy: port = $port")
        return !TextUtils.isEmpty(proxyHost) && port != -1
    }

    //下载文件（原样保存）
    suspend fun download(
        url: String?,
        saveFile: String?,
        progressListener: ProgressListener?
    ) {

        withContext(Dispatchers.IO) {
            // url must be non-null: the !! throws here, before the try, so the exception reaches
            // the caller and onError is not called.
            val request: Request = Request.Builder().url(url!!).build()
            // The client is built per call, so the interceptor and its listener belong to this one
            // download only.
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addNetworkInterceptor { chain ->
                    val originalResponse: Response = chain.proceed(chain.request())
                    val body = originalResponse.body!!
                    //包装完成的BODY
                    originalResponse.newBuilder()
                        .body(ProgressResponseBody(body, progressListener))
                        .build()
                }
                .build()
            try {
                val response = okHttpClient.newCall(request).execute()
                //下载失败
                if (!response.isSuccessful) {
                    // A non-2xx response is closed, reports an error and writes no file.
                    response.close()
                    progressListener?.onError()
                    return@withContext
                }
                val body = response.body
                if (null == body) {
                    progressListener?.onError()
                } else {
                    //写入本地文件
                    if (FileIOUtils.writeFileFromIS(saveFile, body.byteStream())) {
                        progressListener?.onSuccess()
                    } else {
                        progressListener?.onError()
                    }
                }
            } catch (e: IOException) {
                Log.d(TAG, "download: 下载失败: ${e.message}")
                progressListener?.onError()
            }
        }

    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ProgressListener?
    ) :
        ResponseBody() {
        private var bufferedSource: BufferedSource? = null
        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            // The wrapper is built once and then reused, so repeated source() calls share one
            // buffer and one running total rather than restarting the count.
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    //累计读取的字节数，读取完成会返回-1
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // The percentage is only logged; for example, 8192 of 10000 gives 81.
                    val progress = ((totalBytesRead * 1F / responseBody.contentLength()) * 100).toInt()
                    Log.d(TAG, "read: $progress")
                    progressListener?.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }


    /**
     * Callbacks run on the download's IO thread, so UI work needs a switch to the main thread.
     */
    interface ProgressListener {
        /**
         * @param bytesRead     当前读取字节数
         * @param contentLength 总字节数
         * @param done          是否读取完成
         */
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
        fun onSuccess()
        fun onError()
    }

    class Progress {
        /**
         * 当前读取字节数
         */
        private var bytesRead: Long = 0

        /**
         * 总字节数
         */
        private var contentLength: Long = 0

        /**
         * 是否读取完成
         */
        private var done = false
    }

}
