/*
 * Drives HuiWanMainImpl's channel-side callbacks directly and checks that each one reaches the
 * game listener in order, with login and pay notices first answered by the local SdkApiServer. A
 * second test checks that getChannelInfo posts the device details to the server and returns its
 * answer.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertEquals;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HuiWanMainImplTest extends SdkTestBase {

    @Test
    public void channelCallbacksReachTheGame() throws Exception {
        HuiWanMainImpl impl = HuiWanMainImpl.getInstance();
        // init adds the first onInit and the direct impl.onInit call adds the second, which is why
        // the expected list starts with two.
        init();
        impl.onInit();
        impl.onResult(1, "ok");
        impl.onLoginResult("{\"username\":\"bob\"}");
        waitFor(() -> token != null);
        assertEquals("bob", token.getUsername());
        assertEquals(token.getUserID(), impl.getUserID());
        assertEquals(token.getSdkUserID(), impl.getSDKUserID());
        impl.onLogout();
        impl.onExit();
        impl.onPayNotify("{\"orderID\":\"none\"}");
        waitFor(() -> payResult != null);
        assertEquals("订单不存在", new JSONObject(payResult).getJSONObject("state").getString("msg"));
        assertEquals(Arrays.asList("onInit", "onInit", "onResult 1 ok", "onLoginResult", "onLogout", "onExit", "onPayResult"), events);

        impl.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals("100001", String.valueOf(impl.getMetaData().get("YD_AID")));
    }

    @Test
    public void channelInfoReachesTheServer() throws Exception {
        init();
        JSONObject answer = new JSONObject(HuiWanMainImpl.getInstance().getChannelInfo());
        assertEquals(1, answer.getJSONObject("state").getInt("code"));
        JSONObject got = server.received("us.info.channel").get(0);
        assertEquals("reyun-example-key", got.getString("reyunkey"));
        // The server echoes the posted extension back as data, so the udid in the answer must
        // equal the one it received.
        assertEquals(answer.getJSONObject("data").getString("udid"), got.getString("udid"));
    }
}
