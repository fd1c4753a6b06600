/*
 * Backs a VIP purchase screen: it loads the product list, creates an order, checks whether that
 * order was paid, and reloads or updates the user record. Each public method launches in
 * viewModelScope, switches to Dispatchers.IO, builds a JSON request from
 * ApiClient.addCommonParameters plus the user token, and posts the outcome to its own LiveData.
 * currentOrderNo is the only state shared between calls: createOrder writes it and checkPayState
 * reads it, so an order must be created before its payment is checked. Exceptions are logged and
 * mostly become an error or false post.
 */
package com.torrelin.photosai.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.torrelin.photosai.base.livedata.SingleLiveEvent
import com.torrelin.photosai.base.livedata.SingleStateLiveData
import com.torrelin.photosai.entity.order.OrderState
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.entity.user.UserData
import com.torrelin.photosai.repo.api.ApiClient
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.dordanor.ascribelib.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class OpenVipViewModel : ViewModel() {

    companion object {
        private const val TAG = "OpenVipViewModel"
    }

    /**
     * Posted only when the request succeeds; a failure is only logged, so observers get no value
     * at all.
     */
    val liveProductListState = SingleLiveEvent<PayData>()
    /**
     * Moves from loading (set on the caller's thread) to success or error, both posted from the IO
     * thread.
     */
    val liveCreateOrderState = SingleStateLiveData<OrderState>()
    val liveCheckPayResultState = SingleLiveEvent<Boolean>()
    val liveRefreshUserInfoState = SingleLiveEvent<Boolean>()
    val liveSaveUserInfoState = SingleLiveEvent<Boolean>()


    /**
     * Stays empty until createOrder receives a response, so checkPayState called earlier sends an
     * empty order_no.
     */
    var currentOrderNo: String = ""


    fun queryProductList() {
        Log.d(TAG, "queryProductList: 查询价格列表")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val param = ApiClient.addCommonParameters().apply {
                        put("token", UserModel.getToken())
                    }
                    // The parameter object is serialized to a JSON string and sent as the request
                    // body; every request in this class is built the same way.
                    val response = ApiClient.payApi.getProductList(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    Log.d(TAG, "queryProductList: $response")
                    // postValue is used because this runs on an IO thread, where setValue is not
                    // allowed.
                    liveProductListState.postValue(response)
                } catch (e: Exception) {
                    Log.e(TAG, "queryProductList: ", e)
                }
            }
        }
    }

    // 下单
    fun createOrder(product: PayData.Product, purchaseType: String, payAmount: Float) {

        // Set before the coroutine starts, so observers see loading right away, even before the
        // network call.
        liveCreateOrderState.setLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {

                    // The purchase analytics event is sent only for a non-empty purchaseType; its
                    // second argument records whether the network was available at that moment.
                    if (!TextUtils.isEmpty(purchaseType)) {
                        if (NetworkUtils.isAvailable()) {
                            ThinkingReportProvider.purchase(purchaseType, "network_ok-网络可用", product.actualPrice)
                        } else {
                            ThinkingReportProvider.purchase(purchaseType, "network_failed-网络不可用", product.actualPrice);
                        }
                    }

                    Log.d(TAG, "createOrder: $product")

                    val param = ApiClient.addCommonParameters().apply {
                        put("payment", 2)
                        put("product_id", product.id)
                        put("token", UserModel.getToken())
                        put("pay_amount", payAmount)
                    }
                    val response = ApiClient.payApi.createOrder(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    // Stored before the reporting below, so if the reporting throws, the order
                    // number is kept but observers still receive an error.
                    currentOrderNo = response.orderNo

                    if (AppConfigModel.getUserConfig() != null) {
                        val userConfig = AppConfigModel.getUserConfig()
                        // Order reporting runs only when both version flags are true; a missing
                        // user config skips it.
                        val kuaiShouStatus: Boolean = userConfig!!.versionConfig.kuaiShouAd && userConfig.versionConfig.ttAd
                        if (kuaiShouStatus) {
                            Log.d(TAG, "createOrder: 当前渠道：" + DeviceProvider.getChannel() + " 快手上报下订单")
                            Log.d(TAG, "createOrder: " + UserModel.getUserInfo()!!.id + " " + product.actualPrice)
                            // Requires saved user info; if there is none, the non-null assertion
                            // throws and the catch block posts an error.
                            ReportUtils.getInstance().reportOrder(UserModel.getUserInfo()!!.id.toString(), product.actualPrice.toString())
                        }
                    }

                    liveCreateOrderState.postSuccess(response)
                } catch (e: Exception) {
                    Log.e(TAG, "createOrder: ", e)
                    // A new empty Throwable is posted, so observers never see the real cause; it
                    // is only in the log.
                    liveCreateOrderState.postError(Throwable())
                }
            }
        }
    }

    fun checkPayState(paymentAmount: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val param = ApiClient.addCommonParameters().apply {
                        put("order_no", currentOrderNo)
                        put("token", UserModel.getToken())
                    }
                    val response = ApiClient.payApi.queryOrderState(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    Log.d(TAG, "checkPayState: $response")

                    // Only state 4 counts as paid here; any other state goes to the else branch.
                    if (response.state == 4) {
                        Log.d(TAG, "checkPayState: 支付成功")

                        if (AppConfigModel.getUserConfig() != null) {
                            val userConfig = AppConfigModel.getUserConfig()
                            val kuaiShouStatus: Boolean = userConfig!!.versionConfig.kuaiShouAd && userConfig.versionConfig.ttAd
                            if (kuaiShouStatus) {
                                Log.d(TAG, "checkPayState: 当前渠道：" + DeviceProvider.getChannel() + " 快手上报下订单")
                                // Unlike createOrder, the user id is read with a safe call, so a
                                // missing user sends the text "null" instead of throwing.
                                ReportUtils.getInstance().reportPay(UserModel.getUserInfo()?.id.toString(), paymentAmount.toString(), currentOrderNo)
                            }
                        }

                        liveCheckPayResultState.postValue(true)
                    } else {
                        // After a 2000 ms wait, only the product list is fetched again. The order
                        // state is not queried again and liveCheckPayResultState gets no value, so
                        // the caller must call checkPayState again.
                        delay(2000)
                        queryProductList()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "createOrder: ", e)
                    // False means the request failed, not that the order is unpaid; an unpaid
                    // order posts nothing.
                    liveCheckPayResultState.postValue(false)
                }
            }
        }
    }

    fun refreshUserInfo() {
        Log.d(TAG, "refreshUserInfo: ")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val param = ApiClient.addCommonParameters().apply {
                        put("token", UserModel.getToken())
                    }
                    val response = ApiClient.userApi.refreshUserInfo(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    Log.d(TAG, "refreshUserInfo: 刷新用户信息 $response")
                    // The user is saved before true is posted, so observers that read UserModel
                    // see the new data.
                    UserModel.saveUserInfo(response.user)
                    liveRefreshUserInfoState.postValue(true)
                } catch (e: Exception) {
                    Log.e(TAG, "refreshUserInfo: ", e)
                    liveRefreshUserInfoState.postValue(false)
                }
            }
        }
    }

    fun saveUserInfo(usageCount: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val param = ApiClient.addCommonParameters().apply {
                        put("token", UserModel.getToken())
                        // expand is itself a JSON string nested inside the JSON body, built from
                        // the usage count.
                        put("expand", GsonUtils.toJson(UserData.Expand(usageCount)))
                    }
                    Log.d(TAG, "saveUserInfo: " + param.optString("expand"))
                    ApiClient.userApi.saveUserInfo(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    Log.d(TAG, "saveUserInfo: 保存试用次数")
                    // Runs only if the save call did not throw. It reuses the same param object,
                    // so the refresh request also carries the expand field.
                    val response = ApiClient.userApi.refreshUserInfo(param.toString().toRequestBody("application/json;charset=utf-8".toMediaType()))
                    Log.d(TAG, "saveUserInfo: 刷新用户信息 $response")
                    UserModel.saveUserInfo(response.user)
                    // True is posted only after both calls succeed and the refreshed user is
                    // stored; a failure in either call posts false.
                    liveSaveUserInfoState.postValue(true)
                } catch (e: Exception) {
                    Log.e(TAG, "saveUserInfo: ", e)
                    liveSaveUserInfoState.postValue(false)
                }
            }
        }
    }
}
