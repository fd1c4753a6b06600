/*
 * Tests UserModel's sign-in, VIP and usage-count state against the server from StubServerRule.
 * body builds requests from ApiClient's common parameters. Phone sign-in reads the issued code
 * back from the server with codeFor and writes the results into UserModel directly. Each test uses
 * its own phone number because every test in the JVM shares one server instance.
 */
package com.torrelin.photosai.repo.model

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.repo.api.ApiClient
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class UserModelTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Adds each pair to the JSON from addCommonParameters and sends the result as a UTF-8 JSON
     * body.
     */
    private fun body(vararg fields: Pair<String, Any>): RequestBody =
        ApiClient.addCommonParameters().apply { fields.forEach { put(it.first, it.second) } }
            .toString().toRequestBody("application/json;charset=utf-8".toMediaType())

    private fun deviceLogin() {
        UserModel.deviceLogin()
        // deviceLogin returns before the reply arrives; a non-empty token shows it has been saved.
        waitFor { UserModel.getToken().isNotEmpty() }
    }

    private suspend fun phoneLogin(mobile: String) {
        ApiClient.userApi.getVerifyCode(body("mobile" to mobile))
        // codeFor reads the code the server issued for this number, so getVerifyCode must run
        // first.
        val code = stub.server.codeFor(mobile)
        val userInfo = ApiClient.userApi.mobileLogin(body("mobile" to mobile, "code" to code))
        UserModel.saveUserInfo(userInfo.user)
        UserModel.saveToken(userInfo.token)
        UserModel.saveLoginPhone(mobile)
    }

    @Test
    fun deviceLoginStoresTheUserAndToken() {
        deviceLogin()
        assertNotNull(UserModel.getUserInfo())
        assertFalse(UserModel.isVip())
        assertFalse(UserModel.isHaveUsageCount())
    }

    @Test
    fun phoneLoginWithTheIssuedCodeStoresTheUserAndAWrongCodeIsRefused() = runBlocking {
        ApiClient.userApi.getVerifyCode(body("mobile" to "13800000000"))
        val wrong = try {
            ApiClient.userApi.mobileLogin(body("mobile" to "13800000000", "code" to "x"))
            null
        } catch (e: HttpException) {
            e
        }
        assertEquals(501, wrong?.code())
        // message() is the HTTP status message of the reply.
        assertEquals("验证码错误", wrong?.message())

        phoneLogin("13800000000")
        assertEquals("13800000000", UserModel.getUserInfo()!!.username)
        assertEquals("13800000000", UserModel.getUserPhone())
    }

    @Test
    fun vipStaysFalseWhileTheOrderIsUnpaid() {
        val orderNo = runBlocking {
            phoneLogin("13800000001")
            ApiClient.payApi.getProductList(body("token" to UserModel.getToken()))
            ApiClient.payApi.createOrder(
                body("payment" to 2, "product_id" to 2, "token" to UserModel.getToken(), "pay_amount" to 98)
            ).orderNo
        }
        val query = { runBlocking { ApiClient.payApi.queryOrderState(body("order_no" to orderNo, "token" to UserModel.getToken())) } }
        // The state is 1 while the order is unpaid, and the same query reports 4 after
        // setPaid(true). before() sets paid back to false for the next test.
        assertEquals(1, query().state)
        assertFalse(UserModel.isVip())

        stub.server.setPaid(true)
        assertEquals(4, query().state)
        UserModel.refreshUserInfo()
        waitFor { UserModel.isVip() }
    }

    @Test
    fun usingACreditSavesTheCountLessOne() {
        runBlocking {
            phoneLogin("13800000002")
            ApiClient.userApi.saveUserInfo(body("token" to UserModel.getToken(), "expand" to "{\"usageCount\":2}"))
        }
        UserModel.refreshUserInfo()
        waitFor { UserModel.isHaveUsageCount() }

        // The count goes from 2 to 1: first in the live state, then in the expand JSON of the
        // stored user.
        UserModel.updateUsageCount()
        waitFor { UserModel.liveUpdateUsageCountState.value == 1 }
        waitFor { UserModel.getUserInfo()!!.expand == "{\"usageCount\":1}" }
    }
}
