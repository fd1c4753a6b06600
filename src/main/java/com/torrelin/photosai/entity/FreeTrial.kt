/*
 * Gson model pairing two strings, keyed in JSON exactly as named.
 */
package com.torrelin.photosai.entity

import com.google.gson.annotations.SerializedName

data class FreeTrial(
    @SerializedName("before")
    val before: String,
    @SerializedName("after")
    val after: String,
)
