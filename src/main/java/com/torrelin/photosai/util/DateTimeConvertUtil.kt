/*
 * Turns epoch milliseconds or timestamp strings into display text. The pattern-based methods use
 * SimpleDateFormat with the default locale and time zone. The duration methods use integer
 * division to split a millisecond count into hours, minutes and seconds, and they differ only in
 * which fields they print and how they pad them.
 */
package com.torrelin.photosai.util

import android.util.Log

import com.blankj.utilcode.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeConvertUtil {
    private const val TAG = "DateTimeConvertUtil"

    /**
     * Despite its name, this takes epoch milliseconds and returns a date such as 2024.03.05.
     */
    fun convertSecondsToFormat(millis: Long): String {
        // 将转换的时间戳转换为Date类
        val date = Date(millis)
        // 指定格式化格式
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun convertTimeToVipTime(vipTime: String): String {
        // The string is parsed with the library's default pattern; DateFormat.format accepts the
        // resulting Long as a Number of milliseconds.
        val millis = TimeUtils.string2Millis(vipTime)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis)
    }

    fun getFileNameToNowTime(): String {
        // 将转换的时间戳转换为Date类
        val date = Date(System.currentTimeMillis())
        // 指定格式化格式
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        // The 14 digits sort in time order, but two calls within the same second give the same
        // name.
        return simpleDateFormat.format(date)
    }

    fun convertSecondsToTime(millisecond: Long): String {
        var seconds: Long = millisecond / 1000
        val hour = (seconds / 3600).toInt()
        seconds -= hour * 3600
        val min = (seconds / 60).toInt()
        seconds -= (min * 60).toLong()
        val second = seconds.toInt()
        // For example, 3725000 ms gives "01:02:05" and 125000 ms gives "02:05"; the hour field is
        // dropped when it is 0.
        return if (hour <= 0) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                min, second
            )
        } else String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hour, min, second
        )
    }

    /*
    播放进度的时间显示01:11:11
     */
    fun convertProgressSecondsToTime(millisecond: Long): String {
        var seconds: Long = millisecond / 1000
        val hour = (seconds / 3600).toInt()
        seconds -= hour * 3600
        val min = (seconds / 60).toInt()
        seconds -= (min * 60).toLong()
        val second = seconds.toInt()
        // The hour field is always shown, so 125000 ms gives "00:02:05".
        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hour, min, second
        )
    }

    fun convertCutTime(millisecond: Long): String {
        Log.d(TAG, "convertCutTime: $millisecond")
        var seconds: Long = millisecond / 1000
        val hour = (seconds / 3600).toInt()
        seconds -= hour * 3600
        val min = (seconds / 60).toInt()
        seconds -= (min * 60).toLong()
        val second = seconds.toInt()
        // The remainder below one second is cut to tenths, so 65432 ms gives "01:05:4"; the tenths
        // digit is not padded.
        val tenths = (millisecond % 1000).toInt() / 100

        return if (hour <= 0) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%d",
                min, second, tenths
            )
        } else String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d:%d",
            hour, min, second, tenths
        )
    }

    fun convertSecondsToConsumeTime(millisecond: Long): String {
        var seconds: Long = millisecond / 1000
        val hour = (seconds / 3600).toInt()
        // 总分钟数，不扣除小时
        val min = (seconds / 60).toInt()
        seconds -= hour * 3600
        val second = (seconds % 60).toInt()
        return if (min <= 0) {
            String.format(
                Locale.getDefault(),
                "%02d秒",
                second
            )
        } else String.format(
            Locale.getDefault(),
            "%02d分%02d秒",
            min, second
        )
    }
}
