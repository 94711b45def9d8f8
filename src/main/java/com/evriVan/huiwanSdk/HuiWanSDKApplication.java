/*
 * Application subclass that stores itself in a static field and lets the parent class run its
 * proxy callbacks. It then starts QiLin and AppLog tracking from meta-data, doing the same steps
 * as HuiWanSDK.applicationInit and also logging the AID.
 */
package com.evriVan.huiwanSdk;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainApplication;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.utils.PreferenceStore;

public class HuiWanSDKApplication extends HuiWanMainApplication {

    private static HuiWanSDKApplication instance;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the static is already set when the parent forwards
        // onProxyCreate.
        instance = this;
        super.onCreate();

        // Skipped when YD_QILIN_ID is null or empty. The oaid falls back to "" when none is
        // stored.
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(this, "YD_QILIN_ID"))) {
            PreferenceStore store = new PreferenceStore(this, "data");
            String oaid = store.getString("oaid", "");
            QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, false, "");
            QiLinTrans.init(this, HuiWanMainTools.getMetaData(this, "YD_QILIN_ID"), "", oaid);
        }

        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(this, "YD_AID"))) {
            Log.d("HuiwanSdk","头条appId:"+HuiWanMainTools.getMetaData(this, "YD_AID"));
            final InitConfig config = new InitConfig(
                    HuiWanMainTools.getMetaData(this, "YD_AID"),
                    HuiWanMainTools.getMetaData(this, "YD_TT_Channel", "tt_default")
            );
            config.setUriConfig(0);
            AppLog.setEnableLog(false);
            config.setEnablePlay(true);
            AppLog.init(this, config);
            // Sets the user unique id from the AppLog device id once init has run.
            AppLog.setUserUniqueID(AppLog.getDid());
        }
    }

}
