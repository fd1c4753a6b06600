package com.torrelin.photosai.repo.model

import com.torrelin.photosai.StubServerRule
import com.torrelin.photosai.StubServerRule.Companion.waitFor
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
        assertEquals(0, TryCountModel.getRepairTryCount())
        AppConfigModel.refreshUserConfig(null)
        waitFor { TryCountModel.getDynamicPhotoTryCount() == 2 }
        assertEquals(2, TryCountModel.getRepairTryCount())
        assertEquals(2, TryCountModel.getCartoonFaceTryCount())
        assertTrue(TryCountModel.isTrySketch())
        assertEquals(false, AppConfigModel.getUserConfig()!!.versionConfig.ttAd)
    }
}
