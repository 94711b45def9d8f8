/*
 * Stand-in for the AppLog analytics SDK's game reports, which no registry here serves: each call is
 * written to android.util.Log under the tag "AppLog" with the values it got.
 */
package com.bytedance.applog;

import android.util.Log;

import java.util.Arrays;

public class GameReportHelper {

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.d("AppLog", "onEventLogin " + Arrays.asList(method, isSuccess));
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.d("AppLog", "onEventPurchase " + Arrays.asList(type, name, id, num, channel, currency, isSuccess, amount));
    }
}
