/*
 * Static getters that gather device and app facts, reading them from Build fields, the utilcode
 * DeviceUtils and AppUtils helpers or WebSettings. They keep no state, so callers may use them in
 * any order.
 */
package com.dordanor.ascribelib;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

/** Device facts that the attribution reports carry. */
public class Utils {

    /** Apps may no longer read the IMEI, so it is sent empty. */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        return DeviceUtils.getAndroidID();
    }

    public static String getOS() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getMacAddress();
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            // When asking WebView for its default agent throws a runtime exception, the JVM's
            // http.agent property is sent instead, or an empty string if that property is unset.
            return System.getProperty("http.agent", "");
        }
    }

    public static String getOSModel() {
        return Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getAppVersionName();
    }
}
