/*
 * Robolectric tests of OpenVipViewModel, with a device login before each test so that calls carry
 * a token. The first test creates an order for a product with days and checks its pay state twice,
 * first with the stub server's paid flag off and then on. The second saves a usage count and reads
 * it back from the stored user.
 */
package com.torrelin.photosai.viewmodel

import com.google.gson.Gson
import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.entity.user.UserData
import com.torrelin.photosai.repo.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenVipViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val viewModel = OpenVipViewModel()

    @Before
    fun signIn() {
        UserModel.deviceLogin()
        waitFor { UserModel.getToken().isNotEmpty() }
    }

    @Test
    fun anOrderCountsAsPaidOnlyOnceBillingSaysSo() {
        viewModel.queryProductList()
        waitFor { viewModel.liveProductListState.value != null }
        // Only a product with days above 0 is used; first throws if the list has none.
        val product = viewModel.liveProductListState.value!!.products.first { it.days > 0 }

        viewModel.createOrder(product, "", product.actualPrice.toFloat())
        waitFor { viewModel.liveCreateOrderState.value?.state == StateData.State.SUCCESS }
        assertEquals(viewModel.liveCreateOrderState.value!!.data!!.orderNo, viewModel.currentOrderNo)

        // Unpaid: no result is posted, the products are asked for again.
        viewModel.liveProductListState.value = null
        // Nulling the list just above lets this wait see the fresh product list that the unpaid
        // check is expected to bring, not the one from the start.
        viewModel.checkPayState(product.actualPrice)
        waitFor { viewModel.liveProductListState.value != null }
        assertNull(viewModel.liveCheckPayResultState.value)

        stub.server.setPaid(true)
        viewModel.checkPayState(product.actualPrice)
        waitFor { viewModel.liveCheckPayResultState.value != null }
        assertEquals(true, viewModel.liveCheckPayResultState.value)
        // A paid result alone must not make the stored user a VIP; isVip is expected to turn true
        // only after refreshUserInfo.
        assertFalse(UserModel.isVip())
        viewModel.refreshUserInfo()
        waitFor { viewModel.liveRefreshUserInfoState.value != null }
        assertTrue(UserModel.isVip())
    }

    @Test
    fun boughtUsageCountsAreSavedOnTheServerAndStored() {
        viewModel.saveUserInfo(10)
        waitFor { viewModel.liveSaveUserInfoState.value != null }
        assertEquals(true, viewModel.liveSaveUserInfoState.value)
        val expand = UserModel.getUserInfo()!!.expand
        // expand is a JSON string inside the stored user info, so it is parsed with Gson to read
        // usageCount.
        assertEquals(10, Gson().fromJson(expand, UserData.Expand::class.java).usageCount)
    }
}
