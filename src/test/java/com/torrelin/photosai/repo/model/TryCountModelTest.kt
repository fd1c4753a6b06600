/*
 * Walks the repair trial from no quota, through one used try, to an exhausted quota.
 */
package com.torrelin.photosai.repo.model

import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TryCountModelTest {

    @Test
    fun aTrialIsOpenWhileTheUsedCountIsBelowTheQuota() {
        // This class has no StubServerRule, so the preferences left by earlier tests are cleared
        // here by hand.
        SPUtils.getInstance().clear()
        assertFalse(TryCountModel.isTryRepair())
        TryCountModel.saveRepairTryCount(2)
        TryCountModel.addRepairTriedCount()
        assertTrue(TryCountModel.isTryRepair())
        assertEquals(1, TryCountModel.getBeforeCount("老照片修复"))
        assertEquals(0, TryCountModel.getBeforeCount("黑白上色"))
        TryCountModel.addRepairTriedCount()
        // Two tries used of a quota of two: 2 is not below 2, so the trial closes.
        assertFalse(TryCountModel.isTryRepair())
    }
}
