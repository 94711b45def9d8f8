/*
 * GameActivity starts init and login from onSuccess and finishes itself from onCancel.
 */
package com.evriVan.huiwanSdk.huiwan;

/**
 * The user's answer to the privacy consent dialog.
 */
public interface PrivacyListener {

    void onSuccess();

    void onCancel();
}
