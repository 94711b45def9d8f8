/*
 * Stand-in for the AppLog analytics SDK, which no registry here serves: the calls the HuiWan SDK
 * makes, each written to android.util.Log under the tag "AppLog" with the values it got.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    private static final String DID = UUID.randomUUID().toString();

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init aid=" + config.aid + " channel=" + config.channel
                + " uriConfig=" + config.uriConfig + " enablePlay=" + config.enablePlay);
    }

    public static void setEnableLog(boolean enable) {
        Log.d("AppLog", "setEnableLog " + enable);
    }

    public static void setUserUniqueID(String id) {
        Log.d("AppLog", "setUserUniqueID " + id);
    }

    /**
     * The device id: made once per process, in place of the one the SDK keeps per install.
     */
    public static String getDid() {
        return DID;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", "onEventV3 " + event + " " + params);
    }
}
