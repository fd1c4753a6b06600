package com.torrelin.photosai.repo.model

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserModelTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun deviceLoginStoresTheUserAndToken() {
        UserModel.deviceLogin()
        waitFor { UserModel.getToken().isNotEmpty() }
        assertNotNull(UserModel.getUserInfo())
        assertFalse(UserModel.isVip())
        assertFalse(UserModel.isHaveUsageCount())
    }
}
