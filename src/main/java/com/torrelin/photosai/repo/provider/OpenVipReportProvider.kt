/*
 * Reports analytics for the in-app purchase screen by observing its lifecycle. ON_CREATE reports
 * the screen opening, ON_RESUME stamps enterTime, and ON_PAUSE sends view-time, validity and
 * purchase-page events built from that stamp and sourceFrom. Being a singleton, both fields are
 * shared across observed screens and keep their last value until replaced.
 */
package com.torrelin.photosai.repo.provider

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.TimeUtils
import com.torrelin.photosai.util.DateTimeConvertUtil

object OpenVipReportProvider : LifecycleObserver {
    private const val TAG = "OpenVipReportProvider"

    /**
     * 拉起内购界面的渠道来源
     */
    private var sourceFrom: String = ""

    /**
     * 进入页面的时间
     */
    private var enterTime: Long = 0L

    fun setSourceFrom(sourceFrom: String) {
        this.sourceFrom = sourceFrom
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onEnterUi() {
        Log.d(TAG, "onEnterUi: 进入界面")
        ThinkingReportProvider.uiOpen("purchase-内购界面")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onUiResume() {
        Log.d(TAG, "onUiResume: 界面可见")
        enterTime = TimeUtils.getNowMills()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onQuitUi() {
        val nowMills = TimeUtils.getNowMills()
        Log.d(TAG, "onQuitUi: 界面不可见 进入界面时间=$enterTime 界面不可见时间=$nowMills")
        ThinkingReportProvider.viewTime("purchase_view_time-内购界面", enterTime, nowMills)
        // Milliseconds since the last resume; the visit counts as valid only above 5000 ms, e.g.
        // 7200 passes and 4000 does not.
        val visitTime = nowMills - enterTime
        Log.d(
            TAG,
            "onQuitUi: 访问时间" + DateTimeConvertUtil.convertSecondsToTime(visitTime)
        )
        ThinkingReportProvider.validateVisit(
            "validate_visit_purchase-内购界面",
            visitTime > 5 * 1000
        )
        ThinkingReportProvider.pageVip(
            "page_vip_purchase-内购界面",
            visitTime > 5 * 1000,
            visitTime.toInt(),
            sourceFrom
        )
    }

}
