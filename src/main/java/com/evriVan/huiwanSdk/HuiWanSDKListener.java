/*
 * Lets the SDK report init, general results with a code and message, login, logout, exit and pay
 * answers back to the game.
 */
package com.evriVan.huiwanSdk;

import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

/**
 * The game's callbacks, each made on the main thread.
 */
public interface HuiWanSDKListener {

    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(HuiWanLoginToken token);

    void onLogout();

    void onExit();

    void onPayResult(String result);
}
