package com.torrelin.photosai.viewmodel

import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.repo.api.ApiClient

/**
 * Asks BaiDu for an access token with the client credentials from the settings.
 */
suspend fun fetchBaiDuAccessToken(): String {
    val context = BaseApplication.appContext!!
    return ApiClient.baiDuApi.getAccessToken(
        "client_credentials",
        context.getString(R.string.baidu_client_id),
        context.getString(R.string.baidu_client_secret)
    ).accessToken
}
