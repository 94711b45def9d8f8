/*
 * Gives each Robolectric test a fresh SDK. Before every test it clears the SDK's singletons,
 * starts a local SdkApiServer on a free port, points the host's HUIWAN_API_URL meta-data at it,
 * and registers a listener that records each callback and keeps the last login token and pay
 * result. Tests then call init and use waitFor while answers arrive. The server is stopped after
 * each test.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.evriVan.huiwanSdk.example.GameActivity;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.facade.SdkFacade;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.manager.ExitManager;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.evriVan.huiwanSdk.standin.SdkApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The example game's host (Robolectric, its manifest), the stand-in server on 127.0.0.1 with the
 * example's app id and key, and a listener that records the game's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Application app;
    protected SdkApiServer server;
    protected Activity activity;
    protected final List<String> events = Collections.synchronizedList(new ArrayList<>());
    protected HuiWanLoginToken token;
    protected String payResult;
    protected HuiWanSDK sdk;

    /** The singletons live as long as the class loader, which Robolectric keeps between tests. */
    private static void resetSingletons() {
        // Sets each class's static instance field to null so the next getInstance builds a new
        // object. It also clears LogUtil's released flag, which would otherwise stay set after a
        // test calls onTerminate and silence logging in later tests. A missing field fails the
        // test with an AssertionError.
        try {
            for (Class<?> c : new Class<?>[]{HuiWanSDK.class, SdkFacade.class, HuiWanMainSDK.class, HuiWanMainImpl.class, ExitManager.class}) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            java.lang.reflect.Field released = LogUtil.class.getDeclaredField("released");
            released.setAccessible(true);
            released.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void startServer() throws Exception {
        // This must run before HuiWanSDK.getInstance, so the test gets a new instance rather than
        // the previous test's.
        resetSingletons();
        sdk = HuiWanSDK.getInstance();
        app = RuntimeEnvironment.getApplication();
        // Port 0 takes any free port. The server knows only the example game's app id and key, so
        // init with another key fails its sign check.
        server = new SdkApiServer(0, Collections.singletonMap(GameActivity.APP_ID, GameActivity.APP_KEY));
        // This is set before any init, so the SDK sends its requests to this server.
        metaData().putString("HUIWAN_API_URL", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setListener(new HuiWanSDKListener() {
            public void onInit() { events.add("onInit"); }
            public void onResult(int code, String msg) { events.add("onResult " + code + " " + msg); }
            public void onLoginResult(HuiWanLoginToken t) { token = t; events.add("onLoginResult"); }
            public void onLogout() { events.add("onLogout"); }
            public void onExit() { events.add("onExit"); }
            public void onPayResult(String result) { payResult = result; events.add("onPayResult"); }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The host app's meta-data, as the SDK reads it. */
    protected Bundle metaData() {
        // This is the package manager's own bundle, so puts and removes change what the SDK reads
        // later in the same test; they must come before the call that reads them.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    protected void init() {
        init(GameActivity.APP_KEY);
    }

    protected void init(String appKey) {
        sdk.init(activity, false, GameActivity.APP_ID, appKey);
    }

    /** Runs the main looper until the condition holds, as the host would while the server answers. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows 10 seconds. Each pass runs what is queued on the main looper, then sleeps 10 ms
        // so other threads, such as the server's, can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected int id(String name) {
        // Looks up a view id by its resource name; getIdentifier gives 0 when there is none.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
