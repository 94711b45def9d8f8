/*
 * Receives only the events HuiWanMainSDK forwards while it is set as the activity callback.
 * Nothing is returned to the caller, so an override can react to an event but cannot change the
 * Activity's own handling.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Intent;

/**
 * The game Activity's lifecycle as HuiWanMainSDK forwards it. Every method is empty; channel code
 * overrides the ones it needs.
 */
public class HuiWanActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
