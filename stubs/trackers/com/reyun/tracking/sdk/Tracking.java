/*
 * Stand-in for the Reyun tracking SDK, which no registry here serves: each call is written to
 * android.util.Log under the tag "Reyun" with the values it got.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

/**
 * Keeps no state but a random device id, never requires init first, and sends nothing anywhere.
 */
public class Tracking {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.d("Reyun", "initWithKeyAndChannelId " + Arrays.asList(appKey, channelId));
    }

    /**
     * The device id: made once per process, in place of the one the SDK keeps per install.
     */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, int amount) {
        Log.d("Reyun", "setPayment " + Arrays.asList(transactionId, paymentType, currencyType, amount));
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d("Reyun", "setLoginSuccessBusiness " + accountId);
    }

    public static void setEvent(String eventName) {
        Log.d("Reyun", "setEvent " + eventName);
    }
}
