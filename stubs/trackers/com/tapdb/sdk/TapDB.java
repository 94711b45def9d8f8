/*
 * Stand-in for the TapDB analytics SDK, which no registry here serves: each call is written to
 * android.util.Log under the tag "TapDB" with the values it got.
 */
package com.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Keeps no state or checks, so init need not come before onCharge or setUser.
 */
public class TapDB {

    public static void init(Context context, String appId, String channel, String version) {
        Log.d("TapDB", "init " + Arrays.asList(appId, channel, version));
    }

    public static void onCharge(String orderId, String product, long amount, String currencyType, String payment) {
        Log.d("TapDB", "onCharge " + Arrays.asList(orderId, product, amount, currencyType, payment));
    }

    public static void setUser(String userId) {
        Log.d("TapDB", "setUser " + userId);
    }
}
