/*
 * Robolectric tests of LoginViewModel against the StubServerRule server. code() requests a
 * verification code and reads back the one the server issued; mobileLogin or deleteUser is then
 * called with it, and loginState() waits until the posted state leaves LOADING. The stored user in
 * UserModel is checked after each step.
 */
package com.torrelin.photosai.viewmodel

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.repo.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val viewModel = LoginViewModel()

    private fun code(phone: String): String {
        // Clearing first makes the wait below see only the answer to this request.
        viewModel.liveGetVerifyCodeState.value = null
        viewModel.getVerifyCode(phone)
        waitFor { viewModel.liveGetVerifyCodeState.value != null }
        assertEquals(true, viewModel.liveGetVerifyCodeState.value)
        return stub.server.codeFor(phone)
    }

    private fun loginState(): StateData.State {
        waitFor { viewModel.liveMobileLoginSuccessState.value?.state != StateData.State.LOADING }
        return viewModel.liveMobileLoginSuccessState.value!!.state
    }

    @Test
    fun theIssuedCodeSignsInAndAWrongOnePostsTheError() {
        val code = code("13900000000")
        // Appending a digit gives a code that cannot match; the login must end in ERROR and store
        // no user.
        viewModel.mobileLogin("13900000000", code + "0")
        assertEquals(StateData.State.ERROR, loginState())
        assertNull(UserModel.getUserInfo())

        viewModel.mobileLogin("13900000000", code)
        assertEquals(StateData.State.SUCCESS, loginState())
        assertEquals("13900000000", UserModel.getUserPhone())
        assertEquals(false, UserModel.getToken().isEmpty())
    }

    @Test
    fun deletingTheAccountClearsTheStoredUser() {
        viewModel.mobileLogin("13900000001", code("13900000001"))
        assertEquals(StateData.State.SUCCESS, loginState())
        // Deleting needs a second code issued for the same phone.
        viewModel.deleteUser("13900000001", code("13900000001"))
        waitFor { viewModel.liveDeleteUserSuccessState.value?.state != StateData.State.LOADING }
        assertEquals(StateData.State.SUCCESS, viewModel.liveDeleteUserSuccessState.value!!.state)
        assertNull(UserModel.getUserInfo())
    }
}
