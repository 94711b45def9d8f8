/*
 * Static helpers that read the host app's manifest meta-data through the PackageManager, plus the
 * device's IMEI and Android ID. Fallbacks mean callers get an empty Bundle, null or a default
 * instead of an exception. The three getMetaData overloads build on each other: first the Bundle,
 * then one key as text, then a default for missing or empty values.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evriVan.huiwanSdk.huiwan.log.LogUtil;

/**
 * Static helpers: the host app's meta-data and the device's ids.
 */
public class HuiWanMainTools {

    /**
     * The host app's meta-data, or an empty Bundle when it has none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            // The meta-data is looked up fresh on every call; nothing is cached.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getMetaData:" + e.getMessage());
            return new Bundle();
        }
    }

    /**
     * The meta-data value as text, numbers too, or null when the key is absent.
     */
    public static String getMetaData(Context context, String key) {
        Object value = getMetaData(context).get(key);
        // String.valueOf turns a numeric value, for example the Integer 5, into "5", because
        // numeric meta-data is stored as a number.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The meta-data value as text, or defValue when the key is absent or empty.
     */
    public static String getMetaData(Context context, String key, String defValue) {
        String value = getMetaData(context, key);
        // Example: a key present with the value "" gives defValue, the same as an absent key.
        return isNullOrEmpty(value) ? defValue : value;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The IMEI, or "" where it can't be read.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, such as a missing permission or a null tm when there is no
            // telephony service, ends as "" after logging.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtil.e("getDeviceID:" + e.getMessage());
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        // Can return null; no fallback is applied here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
