/*
 * Exposes the game-facing API as a lazily created singleton, and nearly every method forwards
 * unchanged to the SdkFacade, often under a different facade name, such as isSupportExit to
 * isExitAvailable and sdkExit to showExitDialog. applicationInit is the only method with its own
 * logic. It starts the QiLin and AppLog trackers, each only when its meta-data id is non-empty.
 * The sdkon methods pass the host's lifecycle events and activity results on to the facade.
 */
package com.evriVan.huiwanSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.PrivacyListener;
import com.evriVan.huiwanSdk.huiwan.facade.SdkFacade;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.PreferenceStore;

/**
 * Thin wrapper. Every call goes straight to the SdkFacade singleton, which the constructor
 * fetches once.
 */
public class HuiWanSDK {
    /**
     * Set once in the private constructor and never reassigned, so all calls reach the same facade
     * object.
     */
    private SdkFacade sdk;

    private HuiWanSDK() {
        this.sdk = SdkFacade.getInstance();
    }

    /* 单例模式 */
    private static HuiWanSDK instance = null;

    /**
     * Creates the wrapper on the first call and returns that same object afterwards.
     */
    public static HuiWanSDK getInstance() {
        if (instance == null) {
            instance = new HuiWanSDK();
        }
        return instance;
    }

    /**
     * 隐私窗口
     *
     * @param activity
     * @param privacyListener
     */

    public void privacyDialog(Activity activity, PrivacyListener privacyListener) {
        sdk.checkPrivacy(activity, privacyListener);
    }

    /**
     * Application onCreate初始化，信息点位
     *
     * @param context
     */

    public void applicationInit(Context context) {
        // TextUtils.isEmpty treats both null and "" as empty, so QiLin is skipped when the key is
        // missing or blank.
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(context, "YD_QILIN_ID"))) {
            PreferenceStore store = new PreferenceStore(context, "data");
            // Falls back to "" when no oaid has been stored under the "data" preferences.
            String oaid = store.getString("oaid", "");
            QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, false, "");
            // The meta-data value is read again here rather than reused from the check above.
            QiLinTrans.init(context, HuiWanMainTools.getMetaData(context, "YD_QILIN_ID"), "", oaid);
        }

        // The same empty-or-null rule gates AppLog. When YD_TT_Channel is unset, the call passes
        // "tt_default" as the fallback channel name.
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(context, "YD_AID"))) {
            final InitConfig config = new InitConfig(
                    HuiWanMainTools.getMetaData(context, "YD_AID"),
                    HuiWanMainTools.getMetaData(context, "YD_TT_Channel", "tt_default")
            );
            config.setUriConfig(0);
            AppLog.setEnableLog(false);
            config.setEnablePlay(true);
            AppLog.init(context, config);
            // Runs after AppLog.init and uses AppLog's device id as the user unique id.
            AppLog.setUserUniqueID(AppLog.getDid());
        }
    }

    /**
     * 初始化SDK
     *
     * @param activity   当前Activity
     */
    public void init(Activity activity,Boolean isLandScape,String appId,String appKey) {
        sdk.init(activity, isLandScape, appId, appKey);
    }

    /**
     * 获取当前登录状态
     *
     * @return boolean
     */
    public boolean isLogging() {
        return sdk.isLogging();
    }

    /**
     * 判断是否有退出接口
     *
     * @return boolean
     */
    public boolean isSupportExit() {
        return sdk.isExitAvailable();
    }

    /**
     * 登录SDK
     */
    public void login() {
        sdk.login();
    }

    /**
     * 登录SDK
     */
    public void login(String huiwanParam) {
        // Takes the extra-parameter path, loginWithExtra, instead of plain login.
        sdk.loginWithExtra(huiwanParam);
    }

    /**
     * 注销登录
     */
    public void logout() {
        sdk.logout();
    }

    /**
     * 调用实名制认证
     */
    public void realName() {
        sdk.startRealNameVerification();
    }

    /**
     * 拉起退出界面
     */
    public void sdkExit() {
        sdk.showExitDialog();
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */

    public void setListener(HuiWanSDKListener listener) {
        sdk.setSdkListener(listener);
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        sdk.switchLogin();
    }

    /**
     * 获取订单信息
     *
     * @param orderParams
     * @return String
     */
    public String order(OrderParams orderParams) {
        // Returns whatever string the facade's createOrder produces, with no checks here.
        return sdk.createOrder(orderParams);
    }

    /**
     * 拉起支付
     *
     * @param payParams 充值道具参数
     */
    public void pay(PayParams payParams, boolean isUserOrder) {
        // isUserOrder is passed through untouched, so its meaning is decided by the facade's pay.
        sdk.pay(payParams, isUserOrder);
    }

    /**
     * 发送UserGameData
     *
     * @param gameData 游戏数据对象
     */
    public void submitGame(UserGameData gameData) {
        // The game data goes to the facade's submitExtraData.
        sdk.submitExtraData(gameData);
    }

    public void runOnMainThread(Runnable runnable) {
        sdk.runOnMainThread(runnable);
    }

    /**
     * 回调Activity生命周期
     */

    public void sdkonActivityResult(int requestCode, int resultCode, Intent intent) {
        // Activity results go to the facade unchanged. The remaining sdkon methods do the same for
        // each lifecycle event.
        sdk.onActivityResult(requestCode, resultCode, intent);
    }

    public void sdkonDestroy(Context context) {
        sdk.onDestroy(context);
    }

    public void sdkonNewIntent(Intent intent) {
        sdk.onNewIntent(intent);
    }

    public void sdkonPause(Context context) {
        sdk.onPause(context);
    }

    public void sdkonRestart(Context context) {
        sdk.onRestart(context);
    }

    public void sdkonResume(Context context) {
        sdk.onResume(context);
    }

    public void sdkonStart(Context context) {
        sdk.onStart(context);
    }

    public void sdkonStop(Context context) {
        sdk.onStop(context);
    }
}
