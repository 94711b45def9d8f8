/*
 * Shows a confirmation dialog on the Activity that HuiWanMainSDK keeps from init. Pressing the
 * positive button reports onExit to the game's listener; the negative button only closes the
 * dialog. isSupported lets the game check first, because exit needs that Activity.
 */
package com.evriVan.huiwanSdk.huiwan.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;

/**
 * The SDK's exit confirmation on the game's Activity.
 */
public class ExitManager {

    private ExitManager() {
    }

    /*单例模式*/
    private static ExitManager instance = null;

    public static ExitManager getInstance() {
        if (instance == null) {
            instance = new ExitManager();
        }
        return instance;
    }

    /**
     * "exit" is supported once init has given the SDK the game's Activity; otherwise the game
     * shows its own.
     */
    public boolean isSupported(String name) {
        return "exit".equals(name) && HuiWanMainSDK.getInstance().getContext() != null;
    }

    /**
     * Call only after isSupported("exit") returns true; without an Activity, the builder has no
     * context to show the dialog on.
     */
    public void exit() {
        Activity activity = HuiWanMainSDK.getInstance().getContext();
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HuiWanMainSDK.getInstance().onExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
