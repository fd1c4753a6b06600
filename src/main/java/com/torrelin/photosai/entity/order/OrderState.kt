/*
 * Gson model of an order-creation response: an order number and an order string, plus a nested
 * block of payment parameters read by their snake_case JSON names.
 */
package com.torrelin.photosai.entity.order

import com.google.gson.annotations.SerializedName

data class OrderState(
    @SerializedName("order_info")
    val orderInfo: OrderInfo,
    @SerializedName("order_no")
    val orderNo: String,
    @SerializedName("order_string")
    val orderString: String
) {
    /**
     * timeStamp is held as a String, like every other field in this block.
     */
    data class OrderInfo(
        @SerializedName("appid")
        val appId: String,
        @SerializedName("mch_id")
        val mchId: String,
        @SerializedName("nonce_str")
        val nonceStr: String,
        @SerializedName("prepay_id")
        val prepayId: String,
        @SerializedName("sign")
        val sign: String,
        @SerializedName("time_stamp")
        val timeStamp: String
    )
}
