/*
 * Holds the WeChat API set at SDK start and performs the login that trades an auth code for a
 * profile. getLoginUserByCode runs on the IO dispatcher and makes two blocking GETs through get,
 * in order, because the second one needs the access token and openid from the first. It then turns
 * the profile JSON into a LoginUser.
 */
package com.torrelin.photosai.util

import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.entity.wx.LoginUser
import com.torrelin.photosai.repo.api.ApiClient
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 微信: the SDK's api (registered by BaseSdkProvider, null until then) and the login by auth code.
 */
object WeixinUtils {

    var weixinApi: IWXAPI? = null

    /**
     * Built on first use and shared by every request.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Trades the auth code for an access token, then reads the user's WeChat profile.
     */
    suspend fun getLoginUserByCode(code: String): LoginUser = withContext(Dispatchers.IO) {
        val context = BaseApplication.appContext!!
        val token = get(
            "sns/oauth2/access_token?appid=${context.getString(R.string.weixin_app_id)}" +
                    "&secret=${context.getString(R.string.weixin_app_secret)}" +
                    "&code=$code&grant_type=authorization_code"
        )
        val accessToken = token.getString("access_token")
        val userInfo = get("sns/userinfo?access_token=$accessToken&openid=${token.getString("openid")}")
        LoginUser.convertFromWeixin(userInfo, accessToken)
    }

    /**
     * Blocks, so it must run off the main thread. An unsuccessful HTTP status or a body with
     * errcode becomes an IOException carrying the body, and getLoginUserByCode lets it propagate.
     * The response is closed by use either way.
     */
    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(ApiClient.weixinBaseUrl + path).build()
        return client.newCall(request).execute().use { response ->
            val json = JSONObject(response.body!!.string())
            if (!response.isSuccessful || json.has("errcode")) throw IOException(json.toString())
            json
        }
    }
}
