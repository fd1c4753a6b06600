/*
 * Retrofit declarations for three payment POST calls, listing products, creating an order and
 * querying its state; each takes a RequestBody the caller builds, so field names and encoding are
 * decided outside this interface.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.entity.order.OrderState
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.entity.order.PayResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PayApi {

    /**
     * 获取产品列表
     */
    @POST("api/v2/payment/buy")
    suspend fun getProductList(@Body body: RequestBody): PayData

    /**
     * 发起支付
     */
    @POST("api/v2/payment/pay")
    suspend fun createOrder(@Body body: RequestBody): OrderState

    /**
     * 支付结果查询
     */
    @POST("api/v2/payment/query")
    suspend fun queryOrderState(@Body body: RequestBody): PayResult

}
