/*
 * Stores in SharedPreferences whether the user declined the permission prompt on the start screen.
 * The flag starts false, and this object only ever sets it to true.
 */
package com.torrelin.photosai.repo.model

import android.util.Log

import com.blankj.utilcode.util.SPUtils

/**
 * 开始界面隐私权限相关数据
 */
object PermissionModel {

    private val SP_KEY_IS_DECLINE_PERMISSION = "isDeclinePermission"

    private const val TAG = "PermissionModel"

    /**
     * 保存拒绝开始权限状态
     */
    fun saveDeclinePermission() {
        val sp = SPUtils.getInstance()
        sp.put(SP_KEY_IS_DECLINE_PERMISSION, true)
        Log.d(TAG, "saveDeclinePermission: 保存拒绝开始权限状态")
    }

    /**
     * 是否拒绝开始权限
     */
    fun isDeclinePermission(): Boolean {
        val sp = SPUtils.getInstance()
        // This reads false until saveDeclinePermission has been called at least once.
        val isDeclinePermission = sp.getBoolean(SP_KEY_IS_DECLINE_PERMISSION, false)
        Log.d(TAG, "isDeclinePermission: $isDeclinePermission")
        return isDeclinePermission
    }
}
