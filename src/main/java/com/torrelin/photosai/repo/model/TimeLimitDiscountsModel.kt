/*
 * Keeps three kinds of state in the default SPUtils store: a one-time flag that the discount was
 * taken, the day on which the countdown ran out, and the remaining countdown time tagged with the
 * day it was saved. Days are compared as yyyyMMdd strings, so any stored day that is not today
 * counts as stale.
 */
package com.torrelin.photosai.repo.model

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 限时优惠: whether the coupon was taken, and the day's countdown, which starts again in full on
 * the next day.
 */
object TimeLimitDiscountsModel {
    private const val SP_KEY_GET_DISCOUNTS = "TimeLimitDiscountsModelget_discounts"
    private const val SP_KEY_COUNT_DOWN_END_DAY = "TimeLimitDiscountsModelcount_down_end_day"
    private const val SP_KEY_COUNT_DOWN_DAY = "TimeLimitDiscountsModelcount_down_day"
    private const val SP_KEY_COUNT_DOWN_MILLISECOND = "TimeLimitDiscountsModelcount_down_millisecond"
    private const val TAG = "TimeLimitDiscountsModel"

    /**
     * 每天倒计时时长 30 分钟
     */
    private const val COUNT_DOWN_MILLISECOND = 30 * 60 * 1000

    /**
     * Uses the device's current time zone, so the day boundary follows the local clock.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    fun isGetDiscounts(): Boolean = SPUtils.getInstance().getBoolean(SP_KEY_GET_DISCOUNTS, false)

    fun saveGetDiscountsState() {
        SPUtils.getInstance().put(SP_KEY_GET_DISCOUNTS, true)
    }

    fun isToDayCountDownEnd(): Boolean =
        SPUtils.getInstance().getString(SP_KEY_COUNT_DOWN_END_DAY) == today()

    fun setToDayCountDownEnd() {
        SPUtils.getInstance().put(SP_KEY_COUNT_DOWN_END_DAY, today())
    }

    /**
     * What is left of today's countdown; a new day starts from the full duration.
     */
    fun getCountDownMillisecond(): Int {
        val sp = SPUtils.getInstance()
        // Saved time counts only on the day it was saved. For example, 600000 saved earlier today
        // comes back as 600000. The same value saved on an earlier day gives the full 1800000 (30
        // × 60 × 1000), as does a store with nothing saved.
        val countDown = if (sp.getString(SP_KEY_COUNT_DOWN_DAY) == today()) {
            sp.getInt(SP_KEY_COUNT_DOWN_MILLISECOND, COUNT_DOWN_MILLISECOND)
        } else COUNT_DOWN_MILLISECOND
        Log.d(TAG, "getCountDownMillisecond: $countDown")
        return countDown
    }

    fun saveCountDownMillisecond(countDownMillisecond: Int) {
        val sp = SPUtils.getInstance()
        // The day is written together with the value, so getCountDownMillisecond can tell whether
        // the value is still today's.
        sp.put(SP_KEY_COUNT_DOWN_DAY, today())
        sp.put(SP_KEY_COUNT_DOWN_MILLISECOND, countDownMillisecond)
    }
}
