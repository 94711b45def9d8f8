/*
 * Two log levels, debug and error, both written under the tag HuiWanSDK and both silent once
 * released is set.
 */
package com.evriVan.huiwanSdk.huiwan.log;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under one tag until LogReleaser.release() is called.
 */
public class LogUtil {
    private static final String TAG = "HuiWanSDK";
    /**
     * Package-private so that LogReleaser can set it; no code here ever resets it to false.
     */
    static boolean released = false;

    public static void d(String msg) {
        if (!released) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (!released) {
            Log.e(TAG, msg);
        }
    }
}
