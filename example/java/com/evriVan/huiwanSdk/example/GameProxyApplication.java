/*
 * Implements the proxy Application hooks by logging each one under the game's tag, so the order in
 * which they arrive shows in the log. It keeps no state and changes nothing.
 */
package com.evriVan.huiwanSdk.example;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.evriVan.huiwanSdk.huiwan.IApplicationListener;

/**
 * The game's proxy Application, named by APPLICATION_PROXY_NAME in its manifest.
 */
public class GameProxyApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context context) {
        Log.d("HuiWanGame", "onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        Log.d("HuiWanGame", "onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        Log.d("HuiWanGame", "onProxyCreate");
    }
}
