/*
 * Checks that AppConfigModel fetches the server's user config, stores it and derives the trial
 * quotas from it. It also checks that the show rates and flags in a saved config decide its yes/no
 * answers.
 */
package com.torrelin.photosai.repo.model

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
import com.torrelin.photosai.entity.user.UserConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigModelTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun refreshSavesTheConfigAndSetsTheTryCounts() {
        // The count is 0 because StubServerRule.before() cleared the preferences.
        assertEquals(0, TryCountModel.getRepairTryCount())
        AppConfigModel.refreshUserConfig(null)
        // refreshUserConfig works asynchronously. The other counts are read only after this one
        // appears, so they must be saved no later than it.
        waitFor { TryCountModel.getDynamicPhotoTryCount() == 2 }
        assertEquals(2, TryCountModel.getRepairTryCount())
        assertEquals(2, TryCountModel.getCartoonFaceTryCount())
        assertTrue(TryCountModel.isTrySketch())
        assertEquals(false, AppConfigModel.getUserConfig()!!.versionConfig.ttAd)
    }

    @Test
    fun rateZeroHidesRateHundredShowsAndFlagsDecide() {
        assertTrue(AppConfigModel.isShowCoupon())
        assertEquals(false, AppConfigModel.isHiddenMaYiYaHei())
        AppConfigModel.saveUserConfig(
            UserConfig(
                UserConfig.VersionConfig(
                    couponShowRate = 0, saveShowPurchaseRate = 100, hiddenMaYiYaHeiFlag = 1, freeUseFlag = 1
                )
            )
        )
        assertEquals(false, AppConfigModel.isShowCoupon())
        assertTrue(AppConfigModel.isShowPurchase())
        assertTrue(AppConfigModel.isHiddenMaYiYaHei())
        // With freeUseFlag 1 saved but no user yet, isVip is still false; after a device login it
        // turns true. UserModelTest shows that a device user without this config is not VIP.
        assertEquals(false, UserModel.isVip())
        UserModel.deviceLogin()
        waitFor { UserModel.getUserInfo() != null }
        assertTrue(UserModel.isVip())
    }
}
