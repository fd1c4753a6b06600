package com.torrelin.photosai.repo.api

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.repo.provider.DeviceProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit services, each behind the interceptor that reads its backend's envelope. The base
 * URLs come from res/values/repo_settings.xml, which points them at the stand-in server on this
 * machine; a service is rebuilt when its base URL is set to another server.
 */
object ApiClient {

    private val settings get() = BaseApplication.appContext!!

    var userBaseUrl: String = settings.getString(R.string.user_api_base_url)
    var piKaBaseUrl: String = settings.getString(R.string.pika_api_base_url)
    var blueCatBaseUrl: String = settings.getString(R.string.blue_cat_api_base_url)
    var baiDuBaseUrl: String = settings.getString(R.string.baidu_api_base_url)
    var weixinBaseUrl: String = settings.getString(R.string.weixin_api_base_url)
    var uploadUrl: String = settings.getString(R.string.upload_url)

    private val services = ConcurrentHashMap<String, Any>()

    val userApi: UserApi get() = create(UserApi::class.java, userBaseUrl) { ApiInterceptor() }

    val payApi: PayApi get() = create(PayApi::class.java, userBaseUrl) { ApiInterceptor() }

    val piKaApi: PiKaApi get() = create(PiKaApi::class.java, piKaBaseUrl) { PiKaApiInterceptor() }

    val blueCatJavaApi: BlueCatJavaApi
        get() = create(BlueCatJavaApi::class.java, blueCatBaseUrl) { BlueCatApiInterceptor() }

    val baiDuApi: BaiDuApi get() = create(BaiDuApi::class.java, baiDuBaseUrl) { BaiDuApiInterceptor() }

    val blueCatApi: BlueCatApi
        get() = create(BlueCatApi::class.java, blueCatBaseUrl) { BlueCatApiInterceptor() }

    /**
     * 公共参数. A new object on every call, since callers put their own fields into it.
     */
    fun addCommonParameters(): JSONObject = JSONObject().apply {
        put("device_id", DeviceUtils.getAndroidID())
        put("channel", DeviceProvider.getChannel())
        put("package_name", AppUtils.getAppPackageName())
        put("app_version", AppUtils.getAppVersionName())
    }

    private fun <T> create(service: Class<T>, baseUrl: String, interceptor: () -> Interceptor): T =
        service.cast(services.getOrPut("$baseUrl ${service.name}") {
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
        })!!
}
