/*
 * Connects a game to the HuiWan SDK through a lazily created singleton whose methods mostly pass
 * calls straight to HuiWanMainSDK, using ExitManager for exit handling and QiLinTrans on resume
 * and destroy. init stores the host Activity and configures HuiWanMainSDK. It then saves the
 * Tracking device id in the "data" preferences and starts Tracking and TapDB only when their keys
 * appear in the app's meta-data. checkPrivacy does not depend on init but reads the same "data"
 * preferences, where a first-launch flag decides whether a consent dialog appears before the
 * listener is told to proceed. The lifecycle relays accept a Context that they do not use.
 */
package com.evriVan.huiwanSdk.huiwan.facade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iqiyi.qilin.trans.QiLinTrans;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.PrivacyListener;
import com.evriVan.huiwanSdk.huiwan.manager.ExitManager;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.PreferenceStore;
import com.reyun.tracking.sdk.Tracking;
import com.tapdb.sdk.TapDB;

/**
 * Process-wide facade; every call forwards to HuiWanMainSDK, ExitManager or the analytics SDKs,
 * and the Activity set in init is kept for the life of the instance.
 */
public class SdkFacade {
    private Activity activity;
    /**
     * Opened by init on the "data" preferences file, the same file checkPrivacy uses, and used to
     * store the "oaid" entry.
     */
    private PreferenceStore dataStore;
    private static SdkFacade instance = null;

    private SdkFacade() {

    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static SdkFacade getInstance() {
        if (instance == null) {
            instance = new SdkFacade();
        }
        return instance;
    }

    //创建订单
    public String createOrder(OrderParams params) {
        return HuiWanMainSDK.getInstance().order(params);
    }

    /**
     * The host Activity relays its activity results here so that HuiWanMainSDK receives them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuiWanMainSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    //隐私政策
    @SuppressLint("SourceLockedOrientationActivity")
    public void checkPrivacy(Activity activity, PrivacyListener listener) {
        // Uses the same "data" preferences as init. The flag defaults to true, so the consent
        // dialog appears until the user agrees once.
        PreferenceStore store = new PreferenceStore(activity, "data");
        boolean isFirstEnterApp = store.getBoolean("isFirstEnterApp", true);
        if (isFirstEnterApp) {
            // The dialog is shown before its window is configured, so the custom dialog_initmate
            // layout replaces the content AlertDialog sets up when it is first shown. Because it
            // cannot be cancelled, only the two buttons close it.
            final AlertDialog dlg = new AlertDialog.Builder(activity).create();
            dlg.show();
            dlg.setCancelable(false);
            final Window window = dlg.getWindow();
            if (window != null) {
                // Layouts and views are resolved by name at runtime, so the host app must ship
                // resources named dialog_initmate, tv_content, tv_cancel and tv_agree.
                window.setContentView(activity.getResources().getIdentifier("dialog_initmate", "layout", activity.getPackageName()));
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams params = window.getAttributes();
                Display display = activity.getWindowManager().getDefaultDisplay();
                params.gravity = Gravity.CENTER;
                // The width is four fifths of the screen width, multiplied before dividing, so a
                // 1080-pixel-wide display gives 864.
                params.width = display.getWidth() * 4 / 5;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                TextView tvContent = window.findViewById(activity.getResources().getIdentifier("tv_content", "id", activity.getPackageName()));
                TextView tvCancel = window.findViewById(activity.getResources().getIdentifier("tv_cancel", "id", activity.getPackageName()));
                TextView tvAgree = window.findViewById(activity.getResources().getIdentifier("tv_agree", "id", activity.getPackageName()));
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:\n" +
                        " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                        " 2. 约定我们的限制责任、免责条款;\n" +
                        " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                        "如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");

                // This must be the same text that was appended above, because its character
                // offsets are used to place the span in the builder.
                String s = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:\n" +
                        " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                        " 2. 约定我们的限制责任、免责条款;\n" +
                        " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                        "如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
                //设置字体点击事件
                int i = s.indexOf("《");
                // The span covers six characters starting at the first "《", which is exactly
                // 《隐私政策》. If that bracket were missing, i would be -1 and the range would be out
                // of bounds.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showPrivacyPolicy(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link is drawn in red without an underline, so it stands out from the
                        // body text.
                        ds.setColor(Color.RED);
                        ds.setUnderlineText(false);
                    }
                }, i, (i + 6), 0);
                // Without LinkMovementMethod, the ClickableSpan would not receive taps and the
                // policy could never be opened.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(spannableString, TextView.BufferType.SPANNABLE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining leaves the flag true, so the dialog appears again on the next
                        // checkPrivacy call.
                        store.put("isFirstEnterApp", true);
                        dlg.cancel();
                        listener.onCancel();
                    }
                });
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing clears the flag, so later calls go straight to onSuccess
                        // without showing the dialog.
                        store.put("isFirstEnterApp", false);
                        dlg.cancel();
                        listener.onSuccess();
                    }
                });
            }
        } else {
            // Consent was already given, so the listener is notified immediately and no UI is
            // shown.
            listener.onSuccess();
        }
    }

    //显示隐私协议dialog
    private void showPrivacyPolicy(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        // The WebView comes from the privacy_content layout resolved by name. Giving it a plain
        // WebViewClient keeps page navigation inside this view.
        View inflate = inflater.inflate(activity.getResources().getIdentifier("privacy_content", "layout", activity.getPackageName()), null);
        WebView webView = inflate.findViewById(activity.getResources().getIdentifier("webview", "id", activity.getPackageName()));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://privacy.example/yszc.html");
        //加载需要显示的网页
        builder.setView(inflate);

        builder.show();
    }


    /**
     * Attaches the context and stores the app id and key on HuiWanMainSDK. init calls this before
     * HuiWanMainSDK.init and onCreate, so both are already set when those run.
     */
    private void setupSdkParams(Context context, String appId, String appKey) {
        HuiWanMainSDK.getInstance().onAppAttachBaseContext(context);
        HuiWanMainSDK.getInstance().setMainParams(appId, appKey);
    }

    //    初始化
    public void init(Activity activity, Boolean isOpenBugly, String appId, String appKey) {
        this.activity = activity;
        setupSdkParams(activity, appId, appKey);

        HuiWanMainSDK.getInstance().init(activity, isOpenBugly);
        HuiWanMainSDK.getInstance().onCreate();
        dataStore = new PreferenceStore(activity, "data");
        // The device id is read from Tracking before Tracking is initialized further down, and it
        // is written to the "data" preferences under "oaid".
        String oaid = Tracking.getDeviceId();
        dataStore.put("oaid", oaid);
        //热云
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "YD_RY_KEY"))) {
            String app_key = HuiWanMainTools.getMetaData(activity, "YD_RY_KEY");
            LogUtil.d("热云key:" + app_key);
            String app_channel = HuiWanMainTools.getMetaData(activity, "YD_Channel", "_default_");
            LogUtil.d("热云channel:" + app_channel);
            Tracking.initWithKeyAndChannelId(activity.getApplication(), app_key, app_channel);
        } else
            LogUtil.e("热云key为空");
        //tab
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "YD_TAB_ID"))) {
            String tapAppId = HuiWanMainTools.getMetaData(activity, "YD_TAB_ID");
            String channel = HuiWanMainTools.getMetaData(activity, "YD_TAB_Channel", "tab_default");
            TapDB.init(activity, tapAppId, channel, "");
        } else {
            LogUtil.e("未获取到tab参数！！");
        }
    }


    //启动
    public void onStart(Context context) {
        HuiWanMainSDK.getInstance().onStart();
    }

    public void onNewIntent(Intent intent) {
        HuiWanMainSDK.getInstance().onNewIntent(intent);
    }

    //回调到游戏
    public void setSdkListener(HuiWanSDKListener listener) {
        HuiWanMainSDK.getInstance().setSDKListener(listener);
    }

    public void pay(PayParams payParams, boolean isUserOrder) {
        HuiWanMainSDK.getInstance().pay(payParams, isUserOrder);
    }

    //传递游戏信息到sdk
    public void submitExtraData(UserGameData gameRole) {
        HuiWanMainSDK.getInstance().submitExtraData(gameRole);
    }


    public void runOnMainThread(Runnable runnable) {
        HuiWanMainSDK.getInstance().runOnMainThread(runnable);
    }

    /**
     * 登录
     */
    public void loginWithExtra(String gameToken){
        // The gameToken is passed to HuiWanMainSDK's login overload. login() below calls the
        // overload that takes no arguments.
        HuiWanMainSDK.getInstance().login(gameToken);
    }

    //登录
    public void login() {
        HuiWanMainSDK.getInstance().login();
    }

    //暂停
    public void onPause(Context context) {
        HuiWanMainSDK.getInstance().onPause();
    }

    //恢复
    public void onResume(Context context) {
        // QiLinTrans is told about resume here and about destroy in onDestroy, so the host must
        // call both relays for it to follow the lifecycle.
        HuiWanMainSDK.getInstance().onResume();
        QiLinTrans.onResume();
    }

    public boolean isLogging() {
        return HuiWanMainSDK.getInstance().isLogging();
    }

    //切换用户
    public void switchLogin() {
        HuiWanMainSDK.getInstance().switchLogin();
    }

    //停止
    public void onStop(Context context) {
        HuiWanMainSDK.getInstance().onStop();
    }

    //登出
    public void logout() {
        HuiWanMainSDK.getInstance().logout();
    }

    //销毁
    public void onDestroy(Context context) {
        HuiWanMainSDK.getInstance().onDestroy();
        QiLinTrans.onDestroy();
    }

    //重启
    public void onRestart(Context context) {
        HuiWanMainSDK.getInstance().onRestart();
    }

    //退出
    public boolean isExitAvailable() {
        // Asks ExitManager whether the "exit" feature is supported, which lets callers decide
        // whether to use showExitDialog.
        return ExitManager.getInstance().isSupported("exit");
    }

    //退出
    public void showExitDialog() {
        // Hands exit handling to ExitManager.exit, and returns nothing to the caller.
        ExitManager.getInstance().exit();
    }


    /**
     * 实名认证
     */
    public void startRealNameVerification() {
        // Starts real-name verification through HuiWanMainSDK.realName, and returns no result to
        // the caller.
        HuiWanMainSDK.getInstance().realName();
    }
}
