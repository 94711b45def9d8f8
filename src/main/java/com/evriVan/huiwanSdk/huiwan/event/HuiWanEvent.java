/*
 * Forwards game, login, payment, ad and coin events to several analytics libraries through static
 * methods, so callers need no instance and no state is shared between calls. Each method maps its
 * arguments onto one library call, either GameReportHelper, WhalerGameHelper and AppLog or the
 * separate Tracking, TapDB and QiLinTrans classes. Three payment methods parse the amount text
 * with Integer.parseInt, so a value such as "6.00" or null throws NumberFormatException back to
 * the caller. QLPurchase instead sends the text unparsed and swallows every failure.
 */
package com.evriVan.huiwanSdk.huiwan.event;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.WhalerGameHelper;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.reyun.tracking.sdk.Tracking;
import com.tapdb.sdk.TapDB;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiWanEvent {

    /**
     * Reports a login for the given uid with the success flag fixed to true, so a failed login
     * cannot be reported through this method.
     */
    public static void loginEvent(String uid) {
        GameReportHelper.onEventLogin(uid, true);
    }

    public static void loginOutEvent() {
    }

    public static void trackingPayEvent(String money, String orderId, String currencyType) {
        LogUtil.d("热云支付事件:" + money);
        // The amount reaches Tracking as a whole int parsed from money, so "6" is sent as 6;
        // currencyType fills the second argument and the literal "CNY" the third.
        Tracking.setPayment(orderId, currencyType, "CNY", Integer.parseInt(money));
    }

    public static void ttPayEvent(String money, String orderId) {
        LogUtil.d("头条支付事件:" + money);
        // Only the order id and amount vary: the item fields are empty strings, the count is 1,
        // the currency symbol is "¥" and success is true, so "30" is reported as one item costing
        // 30.
        GameReportHelper.onEventPurchase("", "", "", 1, orderId, "¥", true, Integer.parseInt(money));
    }

    public static void tapPurchaseEvent(String money, String orderId, String currencyType) {
        LogUtil.d("tap支付上报");
        // The coinNum is sent as money times 100, so "6" becomes 600. Multiplying by 100L makes the
        // product a long, so it cannot overflow int. money must still parse as an int.
        TapDB.onCharge(orderId, "", Integer.parseInt(money) * 100L, "CNY", currencyType);

    }

    public static void QLPurchase(String money, String orderId) {
        // orderId goes out under the key "apply_type" and money stays a string; any exception,
        // from building the JSON or from uploadTrans, is caught and dropped without logging, so
        // the caller cannot tell whether the purchase was sent.
        try {
            JSONObject object = new JSONObject();
            object.put("apply_type", orderId);
            object.put("money", money);
            QiLinTrans.uploadTrans("purchase", object);
        } catch (Exception e) {

        }

    }

    public static void tabLoginEvent(String uid) {
        // Identifies the user to TapDB only; the GameReportHelper and Tracking login reports are
        // separate methods, so a caller wanting all three must call each one.
        TapDB.setUser(uid);
    }

    public static void loginTracking(String uid) {
        Tracking.setLoginSuccessBusiness(uid);
    }

    public static void loginOutTracking() {
        // Logout is reported to Tracking as the generic event "event_1", not as a dedicated logout
        // call.
        Tracking.setEvent("event_1");
    }


    /**
     * 穿山甲上报事件
     */
    public static void adRequest(int levelId, int sceneId, int sceneLev, String adPosition, int adNum, HashMap<String, Object> other) {
        // This and each ad method below pass their arguments unchanged to the WhalerGameHelper
        // method of the same name, with the other map carrying any extra key-value pairs.
        WhalerGameHelper.adRequest(levelId, sceneId, sceneLev, adPosition, adNum, other);
    }

    public static void adSend(int levelId, int sceneId, int sceneLev, String adPosition, int adNum, String adResult, HashMap<String, Object> other) {
        WhalerGameHelper.adSend(levelId, sceneId, sceneLev, adPosition, adNum, adResult, other);
    }

    public static void adShow(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, String adType, HashMap<String, Object> other) {
        WhalerGameHelper.adShow(levelId, sceneId, sceneLev, adPosition, adId, name, adNum, adType, other);
    }

    public static void adShowEnd(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, String state, int adNum, HashMap<String, Object> other) {
        WhalerGameHelper.adShowEnd(levelId, sceneId, sceneLev, adPosition, adId, name, state, adNum, other);
    }

    public static void adButtonShow(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, HashMap<String, Object> other) {
        WhalerGameHelper.adButtonShow(levelId, sceneId, sceneLev, adPosition, adId, name, adNum, other);
    }

    public static void adButtonClick(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, HashMap<String, Object> other) {
        WhalerGameHelper.adButtonClick(levelId, sceneId, sceneLev, adPosition, adId, name, adNum, other);
    }


    /**
     * 游戏请求事件上报
     */
    public static void startPlay(int levelId, int sceneId, int sceneLev, String playId, int playMethod, String playSource, HashMap<String, Object> other) {
        // Same pass-through for play sessions: endPlay takes the same level and play fields as
        // startPlay and adds the outcome and match statistics.
        WhalerGameHelper.startPlay(levelId, sceneId, sceneLev, playId, playMethod, playSource, other);
    }

    public static void endPlay(int levelId, int sceneId, int sceneLev, String playId, int playMethod, String playSource, WhalerGameHelper.Result result, int score, int battle, int matches, boolean assist, int killAdd, String killPlayer, HashMap<String, Object> other) {
        WhalerGameHelper.endPlay(levelId, sceneId, sceneLev, playId, playMethod, playSource, result, score, battle, matches, assist, killAdd, killPlayer, other);
    }

    /**
     * 游戏标签关卡事件
     */
    public static void sceneLevUp(int levelId, int toLevel, int sceneId, int sceneLev, String playSource, int method, int playTime, HashMap<String, Object> other) {
        WhalerGameHelper.sceneLevUp(levelId, toLevel, sceneId, sceneLev, playSource, method, playTime, other);
    }

    public static void levelUp(int levelId, int toLevel, int sceneId, int sceneLev, String method, int playTime, HashMap<String, Object> other) {
        WhalerGameHelper.levelUp(levelId, toLevel, sceneId, sceneLev, method, playTime, other);
    }
    public static void gameInitInfo(int levelId, int sceneId, int sceneLev, String method, int playTime, HashMap<String, Object> other) {
        WhalerGameHelper.gameInitInfo(levelId, sceneId, sceneLev, method, playTime, other);
    }

    /**
     * Each parameter is reported under its own name, except coinNum, which goes out as "coin_num".
     */
    public static void getCoins(int level, int sceneId, int sceneLev, String coinType, String method, int coinNum) {
        // Builds the properties from the six parameters; the keys must stay the same as in
        // costCoins, which differs only in the event name.
        JSONObject object = new JSONObject();
        try {
            object.put("level", level);
            object.put("sceneId", sceneId);
            object.put("sceneLev", sceneLev);
            object.put("coinType", coinType);
            object.put("method", method);
            object.put("coin_num", coinNum);
        } catch (JSONException e) {
            LogUtil.e("getCoins:" + e.getMessage());
        }
        // Sent after the try block, so if a put failed the event still goes out with only the keys
        // added before the failure.
        AppLog.onEventV3("gt_get_coins", object);
    }

    public static void costCoins(int level, int sceneId, int sceneLev, String coinType, String method, int coinNum) {
        JSONObject object = new JSONObject();
        try {
            object.put("level", level);
            object.put("sceneId", sceneId);
            object.put("sceneLev", sceneLev);
            object.put("coinType", coinType);
            object.put("method", method);
            object.put("coin_num", coinNum);
        } catch (JSONException e) {
            LogUtil.e("costCoins:" + e.getMessage());
        }
        // Same payload as getCoins, reported under "gt_cost_coins" so spending and earning are
        // separate events.
        AppLog.onEventV3("gt_cost_coins", object);


    }


}
