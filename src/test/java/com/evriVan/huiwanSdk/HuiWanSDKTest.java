/*
 * Exercises the HuiWanSDK facade end to end against the local SdkApiServer: init, login and its
 * failure, logout, orders and pay checks, role data, main-thread posting and lifecycle forwarding.
 * Answers that arrive later are awaited with waitFor. The assertions read the events, token and
 * payResult fields that SdkTestBase's listener fills.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.evriVan.huiwanSdk.huiwan.HuiWanActivityCallbackAdapter;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.PreferenceStore;
import com.reyun.tracking.sdk.Tracking;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuiWanSDKTest extends SdkTestBase {

    /**
     * Shared setup for tests that need a signed-in user: once it returns, token holds the game's
     * login result.
     */
    private void login() throws InterruptedException {
        init();
        sdk.login();
        waitFor(() -> token != null);
    }

    @Test
    public void initSetsUpTheSdkAndTellsTheGame() {
        init();
        assertEquals(Arrays.asList("onInit"), events);
        // The API url comes from the meta-data that SdkTestBase points at the local server before
        // init, so every request below reaches it.
        assertEquals(server.url(), HuiWanMainImpl.getInstance().getSDKParams().getApiUrl());
        assertEquals(1, HuiWanMainImpl.getInstance().getSDKParams().getChannel());
        assertTrue(logs("Reyun").contains("initWithKeyAndChannelId [reyun-example-key, reyun_example]"));
        assertTrue(logs("TapDB").contains("init [tab-example, tab_example, ]"));
        assertEquals(Tracking.getDeviceId(), new PreferenceStore(app, "data").getString("oaid", null));
    }

    @Test
    public void initWithoutTrackerKeysStartsNone() {
        // The keys are removed before init reads them, so neither tracker starts and neither
        // writes to its log tag.
        metaData().remove("YD_RY_KEY");
        metaData().remove("YD_TAB_ID");
        init();
        assertEquals(0, logs("Reyun").size() + logs("TapDB").size());
    }

    @Test
    public void loginGivesTheServersAccount() throws Exception {
        assertFalse(sdk.isLogging());
        login();
        assertTrue(token.isSuc());
        // The server numbers accounts from 10001 in the order it first sees them, so this first
        // login gets 10001.
        assertEquals("10001", token.getUserID());
        assertTrue(sdk.isLogging());

        token = null;
        // A login with a username is a new account to the server: 10001 plus 1 account already
        // known gives 10002.
        sdk.login("{\"username\":\"alice\"}");
        waitFor(() -> token != null);
        assertEquals("10002", token.getUserID());
        assertEquals("alice", token.getUsername());
        assertEquals(token, HuiWanMainImpl.getInstance().getSDKToken());
    }

    @Test
    public void loginWithAWrongKeyFails() throws Exception {
        // The sign is made with the wrong key, so the server's MD5 check fails and it answers with
        // its signature-error message; isLogging stays false.
        init("wrong-key");
        sdk.login();
        waitFor(() -> token != null);
        assertFalse(token.isSuc());
        assertEquals("签名错误", token.getMsg());
        assertFalse(sdk.isLogging());
    }

    @Test
    public void sdkChannelTwoSwapPassesTheSignCheck() throws Exception {
        // With channel 2 the request carries channelID, which the server puts into the signed text
        // between appID and extension. A successful login therefore shows the SDK signs in that
        // same order, and the server builds sdkUserID as channelID_userID, here 2_10001.
        metaData().putInt("HUIWAN_SDK_CHANNEL_ID", 2);
        login();
        assertTrue(token.isSuc());
        assertEquals("2_10001", token.getSdkUserID());
    }

    @Test
    public void logoutAndSwitchLogin() throws Exception {
        login();
        sdk.logout();
        assertFalse(sdk.isLogging());
        assertNull(HuiWanMainImpl.getInstance().getUserID());
        token = null;
        sdk.switchLogin();
        waitFor(() -> token != null);
        // switchLogin logs out first, which gives the second onLogout, and then logs in again.
        assertEquals(Arrays.asList("onInit", "onLoginResult", "onLogout", "onLogout", "onLoginResult"), events);
        assertTrue(sdk.isLogging());
    }

    @Test
    public void orderAndPayReportTheServersAnswer() throws Exception {
        init();
        PayParams params = new PayParams();
        params.setPrice(6.8f);
        // A float 6.8 widened to double would print as 6.800000190734863; this check shows that
        // PayParams prints the price as 6.8.
        assertTrue(params.toString().contains("\"price\":6.8,"));
        JSONObject order = new JSONObject(sdk.order(params));
        String orderID = order.getJSONObject("data").getString("orderID");
        assertEquals(orderID, HuiWanMainImpl.getInstance().getOrderID());

        // With false the SDK places a new order, so the remembered order id changes, and the
        // server reports that order unpaid.
        sdk.pay(params, false);
        waitFor(() -> payResult != null);
        assertEquals("未支付", new JSONObject(payResult).getJSONObject("state").getString("msg"));
        assertNotEquals(orderID, HuiWanMainImpl.getInstance().getOrderID());

        payResult = null;
        params.setOrderID(orderID);
        // Orders stay unpaid on the server until marked. With true, the SDK checks the order id
        // set on params, which is now paid.
        server.markPaid(orderID);
        sdk.pay(params, true);
        waitFor(() -> payResult != null);
        assertEquals(1, new JSONObject(payResult).getJSONObject("state").getInt("code"));

        payResult = null;
        params.setOrderID("none");
        sdk.pay(params, true);
        waitFor(() -> payResult != null);
        assertEquals("订单不存在", new JSONObject(payResult).getJSONObject("state").getString("msg"));
    }

    @Test
    public void submitGameSendsRoleDataEscaped() throws Exception {
        login();
        UserGameData data = new UserGameData();
        data.setRoleName("小\"明");
        data.setServerID(3);
        sdk.submitGame(data);
        // submitGame posts in the background, so the test waits until the server has kept the
        // user-info request.
        waitFor(() -> !server.received("us.info.user").isEmpty());
        JSONObject got = server.received("us.info.user").get(0);
        // The quote in the role name survives the trip, so the extension is escaped as JSON; the
        // userID is the one that login assigned.
        assertEquals("小\"明", got.getString("roleName"));
        assertEquals("3", got.getString("serverID"));
        assertEquals("10001", got.getString("userID"));
        assertEquals("", got.getString("userName"));
    }

    @Test
    public void runOnMainThreadFromABackgroundThread() throws Exception {
        boolean[] onMain = new boolean[1];
        // The one-element array lets the lambda hand back a result; it becomes true only if the
        // task runs on the main looper.
        Thread worker = new Thread(() -> sdk.runOnMainThread(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper()));
        worker.start();
        worker.join();
        // join only waits for the worker to end; waitFor then idles the main looper so the posted
        // task runs.
        waitFor(() -> onMain[0]);
    }

    @Test
    public void lifecycleReachesTheActivityCallback() {
        List<String> calls = new ArrayList<>();
        HuiWanMainImpl.getInstance().setActivityCallback(new HuiWanActivityCallbackAdapter() {
            public void onCreate() { calls.add("create"); }
            public void onStart() { calls.add("start"); }
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onStop() { calls.add("stop"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onRestart() { calls.add("restart"); }
            public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode + " " + resultCode); }
        });
        // No sdkonCreate call is made, yet "create" comes first, so setting the callback or
        // calling init delivers it.
        init();
        sdk.sdkonStart(activity);
        sdk.sdkonResume(activity);
        sdk.sdkonPause(activity);
        sdk.sdkonStop(activity);
        sdk.sdkonRestart(activity);
        sdk.sdkonNewIntent(new Intent());
        sdk.sdkonActivityResult(7, 1, null);
        sdk.sdkonDestroy(activity);
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "newIntent", "result 7 1", "destroy"), calls);
        // The lifecycle calls also reach the tracker that logs under the QiLin tag.
        assertTrue(logs("QiLin").containsAll(Arrays.asList("onResume", "onDestroy")));
    }
}
