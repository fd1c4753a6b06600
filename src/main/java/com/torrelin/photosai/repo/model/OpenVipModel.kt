/*
 * Hands out a stored discount quota number that goes down by one on each read until it reaches 1.
 */
package com.torrelin.photosai.repo.model

import android.util.Log

import com.blankj.utilcode.util.SPUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object OpenVipModel {

    private const val SP_KEY_PREFERENTIAL_QUOTA = "OpenVipModelpreferential_quota"
    private const val TAG = "OpenVipModel"

    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())

    // 优惠额度
    fun getPreferentialQuota(): Int {
        val spUtils = SPUtils.getInstance()
        // Returns the value from before this call's decrement. Starting from the default 26, the
        // first call returns 26 and stores 25.
        val preferentialQuota = spUtils.getInt(SP_KEY_PREFERENTIAL_QUOTA, 26)
        Log.d(TAG, "getPreferentialQuota: $preferentialQuota")

        consumePreferentialQuota()
        return preferentialQuota
    }


    // 消耗额度
    private fun consumePreferentialQuota() {
        val spUtils = SPUtils.getInstance()
        val preferentialQuota = spUtils.getInt(SP_KEY_PREFERENTIAL_QUOTA, 26)
        // Floor of 1: once the stored value is 1, every later call returns 1 and writes nothing.
        if (preferentialQuota <= 1) {
            // 暂无名额
            return
        }
        spUtils.put(SP_KEY_PREFERENTIAL_QUOTA, preferentialQuota - 1)
    }

}
