/*
 * Checks that each HuiWanEvent report call writes the expected lines under each tracker's log tag,
 * read back through logs from SdkTestBase. It also checks that a payment amount with decimals is
 * rejected. The log is cleared first so that only these calls are compared.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evriVan.huiwanSdk.huiwan.event.HuiWanEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;

public class HuiWanEventTest extends SdkTestBase {

    @Test
    public void reportsReachTheirTrackers() {
        ShadowLog.clear();
        HuiWanEvent.trackingPayEvent("6", "o1", "wx");
        HuiWanEvent.ttPayEvent("6", "o1");
        HuiWanEvent.tapPurchaseEvent("6", "o1", "wx");
        HuiWanEvent.QLPurchase("6", "o1");
        HuiWanEvent.loginEvent("u1");
        HuiWanEvent.loginOutTracking();
        HuiWanEvent.getCoins(3, 4, 5, "gold", "task", 100);
        HuiWanEvent.costCoins(3, 4, 5, "gold", "shop", 50);
        HuiWanEvent.adShow(1, 2, 3, "pos", "ad1", "name", 1, "video", new HashMap<>());

        // The expected lines fix the order of the arguments each tracker receives. In the second
        // assertion, amount "6" is expected as 600 in the charge line, a hundredfold scale.
        assertEquals(Arrays.asList("setPayment [o1, wx, CNY, 6]", "setEvent event_1"), logs("Reyun"));
        assertEquals(Arrays.asList("onCharge [o1, , 600, CNY, wx]"), logs("TapDB"));
        assertEquals(Arrays.asList("uploadTrans purchase {\"apply_type\":\"o1\",\"money\":\"6\"}"), logs("QiLin"));
        assertEquals(Arrays.asList(
                "onEventPurchase [, , , 1, o1, ¥, true, 6]",
                "onEventLogin [u1, true]",
                "onEventV3 gt_get_coins {\"level\":3,\"sceneId\":4,\"sceneLev\":5,\"coinType\":\"gold\",\"method\":\"task\",\"coin_num\":100}",
                "onEventV3 gt_cost_coins {\"level\":3,\"sceneId\":4,\"sceneLev\":5,\"coinType\":\"gold\",\"method\":\"shop\",\"coin_num\":50}",
                "adShow [1, 2, 3, pos, ad1, name, 1, video, {}]"), logs("AppLog"));
    }

    @Test
    public void paymentMoneyMustBeWhole() {
        // The amount is parsed as a whole number, so "6.00" throws NumberFormatException instead
        // of being rounded.
        assertThrows(NumberFormatException.class, () -> HuiWanEvent.trackingPayEvent("6.00", "o1", "wx"));
    }
}
