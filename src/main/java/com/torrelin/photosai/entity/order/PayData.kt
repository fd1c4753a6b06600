/*
 * Gson model of a payment configuration response: a list of payment methods, each with an on or
 * off switch flag, and a list of purchasable products with prices, a day count and an Extra block
 * holding a usage count and a selected flag.
 */
package com.torrelin.photosai.entity.order

import com.google.gson.annotations.SerializedName

data class PayData(
    @SerializedName("payment")
    val payment: List<Payment>,
    @SerializedName("products")
    val products: List<Product>
) {
    data class Payment(
        @SerializedName("name")
        val name: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("switch")
        val switch: Boolean
    )

    /**
     * Both prices are Ints, while discount and everyDay are Strings and timeEnd is a Long.
     */
    data class Product(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("actual_price")
        val actualPrice: Int,
        @SerializedName("original_price")
        val originalPrice: Int,
        @SerializedName("discount")
        val discount: String,
        @SerializedName("every_day")
        val everyDay: String,
        @SerializedName("days")
        val days: Int,
        @SerializedName("time_end")
        val timeEnd: Long,
        @SerializedName("extra")
        val extra: Extra
    )

    data class Extra(
        @SerializedName("usage_count")
        val usageCount: Int,
        @SerializedName("selected")
        val selected: Boolean
    )
}
