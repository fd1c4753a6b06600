/*
 * Gson model pairing an order number with its numeric payment state.
 */
package com.torrelin.photosai.entity.order

import com.google.gson.annotations.SerializedName

data class PayResult(
    @SerializedName("order_no")
    val orderNo: String,
    @SerializedName("state")
    val state: Int
)
