/*
 * Runs the example game on the SDK. onCreate registers a listener that logs every callback and
 * then shows the privacy consent dialog. Only the agree answer goes on to init and login;
 * cancelling finishes the Activity. Each lifecycle method calls its super first and then forwards
 * the same event to the HuiWanSDK singleton, so the SDK sees the Activity's whole lifecycle.
 * Login's answer comes back later through onLoginResult, and onExit closes the Activity.
 */
package com.evriVan.huiwanSdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.PrivacyListener;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

/**
 * The example game: asks for privacy consent, then initialises the SDK and logs in, printing each
 * callback.
 */
public class GameActivity extends Activity {
    /**
     * The id and key the example initialises with. RunExample registers this same pair with its
     * local SdkApiServer, so the two must stay equal.
     */
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "example-app-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before privacyDialog because init and login run from its onSuccess,
        // and their callbacks need a listener already in place.
        final HuiWanSDK sdk = HuiWanSDK.getInstance();
        sdk.setListener(new HuiWanSDKListener() {
            @Override
            public void onInit() {
                Log.d("HuiWanGame", "onInit");
            }

            @Override
            public void onResult(int code, String msg) {
                Log.d("HuiWanGame", "onResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(HuiWanLoginToken token) {
                // token can be a failure: isSuc is false, msg is set, and the ids and token are
                // null, as HuiWanLoginToken's message constructor leaves them.
                Log.d("HuiWanGame", "onLoginResult suc=" + token.isSuc() + " userID=" + token.getUserID()
                        + " token=" + token.getToken() + " msg=" + token.getMsg());
            }

            @Override
            public void onLogout() {
                Log.d("HuiWanGame", "onLogout");
            }

            @Override
            public void onExit() {
                Log.d("HuiWanGame", "onExit");
                // Confirming exit ends with this Activity closing.
                finish();
            }

            @Override
            public void onPayResult(String result) {
                Log.d("HuiWanGame", "onPayResult " + result);
            }
        });
        sdk.privacyDialog(this, new PrivacyListener() {
            @Override
            public void onSuccess() {
                Log.d("HuiWanGame", "privacy onSuccess");
                // Init runs only after consent, and login follows at once. Login's answer does not
                // come back as a return value; it arrives later through the listener's
                // onLoginResult.
                sdk.init(GameActivity.this, false, APP_ID, APP_KEY);
                sdk.login();
            }

            @Override
            public void onCancel() {
                Log.d("HuiWanGame", "privacy onCancel");
                // Declining consent closes the game without ever initialising the SDK.
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        HuiWanSDK.getInstance().sdkonStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HuiWanSDK.getInstance().sdkonResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuiWanSDK.getInstance().sdkonPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HuiWanSDK.getInstance().sdkonStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HuiWanSDK.getInstance().sdkonRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HuiWanSDK.getInstance().sdkonDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HuiWanSDK.getInstance().sdkonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HuiWanSDK.getInstance().sdkonActivityResult(requestCode, resultCode, data);
    }
}
