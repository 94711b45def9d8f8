/*
 * Drives the example end to end in one test. A local SdkApiServer knows the example's app id and
 * key, and its URL is written into the app's meta-data, where init reads HUIWAN_API_URL.
 * GameActivity is then created, the consent dialog accepted, and the main looper pumped until the
 * onLoginResult log line appears or ten seconds pass. The server is stopped in finally whether the
 * run passes or fails.
 */
package com.evriVan.huiwanSdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.evriVan.huiwanSdk.standin.SdkApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * Starts the example game as Android would, with Robolectric as the host: the stand-in SDK server
 * on 127.0.0.1, the Application from the manifest, GameActivity launched, the consent dialog's
 * 同意 pressed, and the main looper run until the login callback arrives. Run with -Drobolectric.logging=stdout, every log line
 * is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void start() throws Exception {
        SdkApiServer server = new SdkApiServer(0, Collections.singletonMap(GameActivity.APP_ID, GameActivity.APP_KEY));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // This must happen before the Activity is built, because init reads the meta-data as
            // soon as consent is given.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("HUIWAN_API_URL", server.url());
            Robolectric.buildActivity(GameActivity.class).setup();
            Dialog consent = ShadowDialog.getLatestDialog();
            // Presses tv_agree in the consent dialog; the loop below then waits for login to
            // finish.
            consent.findViewById(app.getResources().getIdentifier("tv_agree", "id", app.getPackageName())).performClick();
            long deadline = System.currentTimeMillis() + 10000;
            // Login runs on a worker thread and posts its result to the main looper, so the loop
            // alternates idling the looper with short sleeps. At 20 ms a pass, that allows roughly
            // 500 passes before the 10000 ms deadline.
            while (ShadowLog.getLogsForTag("HuiWanGame").stream().noneMatch(l -> l.msg.startsWith("onLoginResult"))) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("no login callback");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            server.stop();
        }
    }
}
