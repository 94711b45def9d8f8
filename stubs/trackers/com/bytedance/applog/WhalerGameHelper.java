/*
 * Stand-in for the AppLog analytics SDK's ad and play reports, which no registry here serves: each
 * call is written to android.util.Log under the tag "AppLog" with the values it got.
 */
package com.bytedance.applog;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

public class WhalerGameHelper {

    public enum Result {
        SUCCESS, FAIL
    }

    /**
     * Unlike the AppLog SDK, which records these calls as analytics events, this stub sends
     * nothing anywhere, so a call leaves no trace but its log line.
     */
    private static void report(String event, Object... values) {
        Log.d("AppLog", event + " " + Arrays.asList(values));
    }

    public static void adRequest(int levelId, int sceneId, int sceneLev, String adPosition, int adNum, HashMap<String, Object> other) {
        report("adRequest", levelId, sceneId, sceneLev, adPosition, adNum, other);
    }

    public static void adSend(int levelId, int sceneId, int sceneLev, String adPosition, int adNum, String adResult, HashMap<String, Object> other) {
        report("adSend", levelId, sceneId, sceneLev, adPosition, adNum, adResult, other);
    }

    public static void adShow(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, String adType, HashMap<String, Object> other) {
        report("adShow", levelId, sceneId, sceneLev, adPosition, adId, name, adNum, adType, other);
    }

    public static void adShowEnd(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, String state, int adNum, HashMap<String, Object> other) {
        report("adShowEnd", levelId, sceneId, sceneLev, adPosition, adId, name, state, adNum, other);
    }

    public static void adButtonShow(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, HashMap<String, Object> other) {
        report("adButtonShow", levelId, sceneId, sceneLev, adPosition, adId, name, adNum, other);
    }

    public static void adButtonClick(int levelId, int sceneId, int sceneLev, String adPosition, String adId, String name, int adNum, HashMap<String, Object> other) {
        report("adButtonClick", levelId, sceneId, sceneLev, adPosition, adId, name, adNum, other);
    }

    public static void startPlay(int levelId, int sceneId, int sceneLev, String playId, int playMethod, String playSource, HashMap<String, Object> other) {
        report("startPlay", levelId, sceneId, sceneLev, playId, playMethod, playSource, other);
    }

    public static void endPlay(int levelId, int sceneId, int sceneLev, String playId, int playMethod, String playSource, Result result, int score, int battle, int matches, boolean assist, int killAdd, String killPlayer, HashMap<String, Object> other) {
        report("endPlay", levelId, sceneId, sceneLev, playId, playMethod, playSource, result, score, battle, matches, assist, killAdd, killPlayer, other);
    }

    public static void sceneLevUp(int levelId, int toLevel, int sceneId, int sceneLev, String playSource, int method, int playTime, HashMap<String, Object> other) {
        report("sceneLevUp", levelId, toLevel, sceneId, sceneLev, playSource, method, playTime, other);
    }

    public static void levelUp(int levelId, int toLevel, int sceneId, int sceneLev, String method, int playTime, HashMap<String, Object> other) {
        report("levelUp", levelId, toLevel, sceneId, sceneLev, method, playTime, other);
    }

    public static void gameInitInfo(int levelId, int sceneId, int sceneLev, String method, int playTime, HashMap<String, Object> other) {
        report("gameInitInfo", levelId, sceneId, sceneLev, method, playTime, other);
    }
}
