/*
 * Lazily created singleton that forwards callback events (init, result, login, logout, exit,
 * payment result and notify) and data queries to the HuiWanMainSDK singleton captured in its
 * constructor. It keeps no state beyond that reference and adds no logic. getSDKToken is the only
 * renamed pass-through and calls getUToken.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.os.Bundle;

import com.evriVan.huiwanSdk.huiwan.param.SDKParams;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

public class HuiWanMainImpl {
    private HuiWanMainSDK sdk;
    private HuiWanMainImpl(){
        this.sdk = HuiWanMainSDK.getInstance();
    }
    /*单例模式*/
    private static HuiWanMainImpl instance = null;
    /**
     * Creates the object on the first call. Later calls return the same object and its
     * HuiWanMainSDK reference.
     */
    public static HuiWanMainImpl getInstance(){
        if(instance == null){
            instance = new HuiWanMainImpl();
        }
        return instance;
    }

    public void onInit(){
        sdk.onInit();
    }
    /**
     * The response code and message pass through unchanged. Their meaning is interpreted by
     * HuiWanMainSDK.onResult.
     */
    public void onResult(int responseCode, String msg){
        sdk.onResult(responseCode,msg);
    }
    /**
     * The login parameters are forwarded as a raw string, so any parsing happens in HuiWanMainSDK.
     */
    public void onLoginResult(String params){
        sdk.onLoginResult(params);
    }
    public void onLogout(){
        sdk.onLogout();
    }
    public void onExit(){
        sdk.onExit();
    }
    public void onPayResult(){
        sdk.onPayResult();
    }
    public void onPayNotify(String params){
        sdk.onPayNotify(params);
    }
    /**
     * Registers the adapter with HuiWanMainSDK, which receives the activity callbacks.
     */
    public void setActivityCallback(HuiWanActivityCallbackAdapter callbackAdapter){
        sdk.setActivityCallback(callbackAdapter);
    }

    public String getChannelInfo() {
        return sdk.getChannelInfo();
    }

    public Bundle getMetaData() {
        return sdk.getMetaData();
    }

    public String getOrderID() {
        return sdk.getOrderID();
    }

    public SDKParams getSDKParams() {
        return sdk.getSDKParams();
    }

    /**
     * Returns the token from HuiWanMainSDK.getUToken under a different name.
     */
    public HuiWanLoginToken getSDKToken() {
        return sdk.getUToken();
    }

    public String getSDKUserID() {
        return sdk.getSDKUserID();
    }

    public String getUserID() {
        return sdk.getUserID();
    }

    public void showToast(String message) {
        sdk.showToast(message);
    }

}
