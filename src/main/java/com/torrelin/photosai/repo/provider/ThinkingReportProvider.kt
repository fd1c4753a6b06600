/*
 * Turns each analytics event into one debug log line. The public functions fix an event name and
 * its property keys, and track joins them as key=value pairs. Nothing is buffered or sent, so
 * calls need no order and keep no state between them.
 */
package com.torrelin.photosai.repo.provider

import android.util.Log

/**
 * 数数埋点上报. The ThinkingData SDK is not served by any registry, so each event is written to
 * logcat under this TAG. Called from OkHttp threads and IO coroutines, so it never throws.
 */
object ThinkingReportProvider {
    private const val TAG = "ThinkingReportProvider"

    /**
     * Example: track("process", "process" to "upload", "state" to "ok") logs "track: process
     * process=upload, state=ok". Null values print as null.
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) {
        Log.d(TAG, "track: $event ${properties.joinToString { "${it.first}=${it.second}" }}")
    }

    fun uiOpen(uiName: String) = track("ui_open", "ui" to uiName)

    fun viewClick(uiName: String, viewName: String) =
        track("view_click", "ui" to uiName, "view" to viewName)

    fun process(processName: String, state: String) =
        track("process", "process" to processName, "state" to state)

    fun purchase(type: String, state: String, price: Int) =
        track("purchase", "type" to type, "state" to state, "price" to price)

    fun purchaseType(type: String, state: String) =
        track("purchase_type", "type" to type, "state" to state)

    /**
     * The firm id, eCPM and revenue are nullable and are logged as "null" when absent.
     */
    fun reportAd(
        adName: String, state: String, networkFirmId: String?, ecpm: Double?, revenue: Double?
    ) = track(
        "ad", "ad" to adName, "state" to state, "network_firm_id" to networkFirmId,
        "ecpm" to ecpm, "revenue" to revenue
    )

    /**
     * Reports the channel cached for this run, not one saved since launch.
     */
    fun reportChannel() = track("channel", "channel" to DeviceProvider.getChannel())

    fun server(state: String, url: String) = track("server", "state" to state, "url" to url)

    /**
     * Both timestamps are logged as they are, so the time spent is left for the reader to
     * subtract.
     */
    fun viewTime(uiName: String, enterTime: Long, quitTime: Long) =
        track("view_time", "ui" to uiName, "enter" to enterTime, "quit" to quitTime)

    fun validateVisit(uiName: String, isValid: Boolean) =
        track("validate_visit", "ui" to uiName, "valid" to isValid)

    fun pageVip(uiName: String, isValid: Boolean, visitTime: Int, sourceFrom: String) = track(
        "page_vip", "ui" to uiName, "valid" to isValid, "visit_time" to visitTime,
        "source_from" to sourceFrom
    )
}
