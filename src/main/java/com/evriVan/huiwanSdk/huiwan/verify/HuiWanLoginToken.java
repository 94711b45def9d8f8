/*
 * A value object whose constructor decides success. The no-argument and message constructors give
 * a failed token, and the six-field one gives a successful token. HuiWanMainSDK keeps the last one
 * it receives and uses isSuc as its logged-in test.
 */
package com.evriVan.huiwanSdk.huiwan.verify;

/**
 * The SDK server's answer to a login: the account's ids and token, or the failure message.
 */
public class HuiWanLoginToken {
    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;
    private String msg;

    public HuiWanLoginToken() {
        this.suc = false;
    }

    public HuiWanLoginToken(String msg) {
        this.suc = false;
        this.msg = msg;
    }

    /**
     * A successful token sets no msg, so getMsg returns null for it.
     */
    public HuiWanLoginToken(String userID, String sdkUserID, String username, String sdkUsername, String token, String extension) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }
}
