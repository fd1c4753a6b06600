/*
 * Runs a once-per-second countdown on the main thread while an observed lifecycle owner is
 * resumed, and stores the remaining time through TimeLimitDiscountsModel when it pauses. It must
 * be added as a lifecycle observer and given a listener through setOnClockListener. ON_RESUME
 * reports an already claimed discount, reports a finished day, or loads the remaining milliseconds
 * and starts mCountDown. ON_PAUSE saves the remainder or marks the day finished, then stops the
 * ticks. As a singleton, the counter and listener are shared by every owner it observes.
 */
package com.torrelin.photosai.repo.provider

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torrelin.photosai.repo.model.TimeLimitDiscountsModel

object TimeLimitDiscountsProvider : LifecycleObserver {

    private const val TAG = "TimeLimitDiscountsProvi"

    /**
     * Ticks are posted to the main looper, so all listener callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countDownMillisecond = 0

    private var onCountDownListener: OnCountDownListener? = null

    private val mCountDown by lazy {
        object : Runnable {
            override fun run() {
                // The first run happens right after post, so a second is taken off at once:
                // starting at 5000 it reports 4000, 3000, 2000 and 1000 a second apart, then
                // finishes on the fifth run when the count reaches 0.
                countDownMillisecond -= 1000

                if (countDownMillisecond <= 0) {
                    onCountDownListener?.onCountDownFinish()
                    // Clears every pending callback on this handler, which ends the chain of
                    // postDelayed calls.
                    handler.removeCallbacksAndMessages(null)
                    return
                }

                onCountDownListener?.onUpdateTime(countDownMillisecond)
                handler.postDelayed(this, 1000)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterUi() {
        if (TimeLimitDiscountsModel.isGetDiscounts()) {
            // 该用户已经领取优惠了，不进行倒计时了
            Log.d(TAG, "onEnterUi: 用户已领取优惠，不进行倒计时操作")
            onCountDownListener?.onGetDiscounts()
            return
        }

        if (TimeLimitDiscountsModel.isToDayCountDownEnd()) {
            // 今天的倒计时已经完成了
            onCountDownListener?.onCountDownFinish()
            return
        }

        countDownMillisecond = TimeLimitDiscountsModel.getCountDownMillisecond()
        // 开始倒计时
        Log.d(TAG, "onEnterUi: 倒计时总数 $countDownMillisecond, 开始计时")
        handler.post(mCountDown)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onQuitUi() {
        Log.d(TAG, "onQuitUi: $countDownMillisecond")
        // A counter at zero or below marks the day as ended, so the next resume reports a finished
        // countdown instead of restarting.
        if (countDownMillisecond <= 0) {
            // 今天的倒计时完成
            Log.d(TAG, "onQuitUi: 今天的倒计时结束")
            TimeLimitDiscountsModel.setToDayCountDownEnd()
        } else {
            TimeLimitDiscountsModel.saveCountDownMillisecond(countDownMillisecond)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only stops the ticks; it records nothing in the model and does not notify the listener.
     */
    fun setGetDiscounts() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Replaces any earlier listener, and the singleton keeps a reference to it until it is
     * replaced.
     */
    fun setOnClockListener(onCountDownListener: OnCountDownListener) {
        this.onCountDownListener = onCountDownListener
    }

    interface OnCountDownListener {
        /**
         * Receives countDownMillisecond, the remaining time in milliseconds.
         */
        fun onUpdateTime(currentTotalSecond: Int)
        fun onCountDownFinish()
        fun onGetDiscounts()
    }
}
