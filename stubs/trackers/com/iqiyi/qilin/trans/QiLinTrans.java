/*
 * Stand-in for the QiLin tracking SDK, which no registry here serves: each call is written to
 * android.util.Log under the tag "QiLin" with the values it got.
 */
package com.iqiyi.qilin.trans;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Keeps no state, so no call order is enforced and no event leaves the process.
 */
public class QiLinTrans {

    public static void setDebug(TransParam.LogLevel level, boolean debug, String tag) {
        Log.d("QiLin", "setDebug " + Arrays.asList(level, debug, tag));
    }

    public static void init(Context context, String appId, String channel, String oaid) {
        Log.d("QiLin", "init " + Arrays.asList(appId, channel, oaid));
    }

    public static void uploadTrans(String event, JSONObject params) {
        Log.d("QiLin", "uploadTrans " + event + " " + params);
    }

    public static void onResume() {
        Log.d("QiLin", "onResume");
    }

    public static void onDestroy() {
        Log.d("QiLin", "onDestroy");
    }
}
