/*
 * Holds a third-party login profile whose fields map to JSON keys through Gson, and builds one
 * from a Weixin user-info JSONObject plus a separately supplied access token.
 */
package com.torrelin.photosai.entity.wx

import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

data class LoginUser(
    @SerializedName("id") var id: Long?,
    @SerializedName("thirdType") val thirdType: String,
    @SerializedName("thirdIdPrimary") val thirdIdPrimary: String,
    @SerializedName("thirdIdSecondary") val thirdIdSecondary: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("sex") val sex: Int,
    @SerializedName("province") val province: String,
    @SerializedName("city") val city: String,
    @SerializedName("country") val country: String,
    @SerializedName("headImage") val headImage: String,
    @SerializedName("isVip") var isVip: Byte,
    @SerializedName("accessToken") var accessToken: String

) {
    companion object {
        @Throws(JSONException::class)
        fun convertFromWeixin(jsonObject: JSONObject, accessToken: String): LoginUser {
            // Every field is read with an opt getter, so a missing key yields an empty string, or
            // 0 for sex, instead of an exception.
            val openid = jsonObject.optString("openid")
            // The openid becomes the primary third-party id and the unionid the secondary one.
            val unionid = jsonObject.optString("unionid")
            val nickname = jsonObject.optString("nickname")
            val sex = jsonObject.optInt("sex")
            val province = jsonObject.optString("province")
            val city = jsonObject.optString("city")
            val country = jsonObject.optString("country")
            // Weixin's "headimgurl" key is stored as headImage.
            val headImage = jsonObject.optString("headimgurl")
            // id starts null and isVip starts at 0; both are vars, as is accessToken, so they can
            // be set after construction.
            return LoginUser(
                id = null,
                thirdType = "weixin",
                thirdIdPrimary = openid,
                thirdIdSecondary = unionid,
                nickname = nickname,
                sex = sex,
                province = province,
                city = city,
                country = country,
                headImage = headImage,
                isVip = 0,
                accessToken = accessToken
            )
        }
    }
}
