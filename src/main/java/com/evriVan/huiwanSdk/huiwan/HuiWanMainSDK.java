/*
 * Holds the SDK's single shared state: the Activity and settings from init, the listener, the last
 * login token and the last order id. Login, pay, data submission and order lookups run on a cached
 * thread pool through VerifyApi. Login and pay post their answers back through runOnMainThread,
 * and every listener call is guarded against a null listener. order and getChannelInfo instead
 * block the caller until the worker answers. Lifecycle events go straight to the optional
 * HuiWanActivityCallbackAdapter, and realName shows a form that keeps the verified name in
 * preferences.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.SDKParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.PreferenceStore;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.evriVan.huiwanSdk.huiwan.verify.VerifyApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's core. Server calls go through VerifyApi off the main thread; every call into the
 * game's listener is made on the main thread.
 */
public class HuiWanMainSDK {
    /**
     * The application context from onAppAttachBaseContext. getMetaData, getUUID, order creation,
     * channel info and toasts all use it, so that call must come first.
     */
    private Context application;
    /**
     * The game's Activity, set by init. The realName form and ExitManager show their dialogs on
     * it, and it stays null until init runs.
     */
    private Activity context;
    private String appId;
    private String appKey;
    private boolean isOpenBugly;
    /**
     * Null until init runs; getChannel and getSdkChannelID throw NullPointerException before that.
     */
    private SDKParams sdkParams;
    private HuiWanSDKListener listener;
    private HuiWanActivityCallbackAdapter activityCallback;
    /**
     * The last login answer, failed ones included. Only onLoginToken writes it and only onLogout
     * clears it, both on the main thread.
     */
    private HuiWanLoginToken token;
    /**
     * The last order id. It is written from worker threads by createOrder and pay and read by
     * onPayResult.
     */
    private String orderID;
    /**
     * Posts work to the main thread from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses an idle thread or creates a new one for each task, so server calls
     * never wait in a queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private HuiWanMainSDK() {
    }

    /*单例模式*/
    private static HuiWanMainSDK instance = null;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static HuiWanMainSDK getInstance() {
        if (instance == null) {
            instance = new HuiWanMainSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Context context) {
        // Keeps the application context rather than the given context, so it outlives any
        // Activity.
        this.application = context.getApplicationContext();
    }

    public void setMainParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Keeps the game's Activity and reads the settings from the host app's meta-data. The bugly
     * flag is only kept: no crash-report service is part of this SDK.
     */
    public void init(Activity activity, Boolean isOpenBugly) {
        // A later init replaces the Activity from any earlier one.
        this.context = activity;
        // Boolean.TRUE.equals turns a null argument into false instead of failing on unboxing.
        this.isOpenBugly = Boolean.TRUE.equals(isOpenBugly);
        // Each channel id defaults to "0" when its meta-data key is missing or empty. A
        // non-numeric value makes parseInt throw NumberFormatException out of init. Numeric
        // meta-data arrives as text, so an integer 12 becomes "12" and then 12.
        this.sdkParams = new SDKParams(
                Integer.parseInt(HuiWanMainTools.getMetaData(activity, "HUIWAN_CHANNEL_ID", "0")),
                Integer.parseInt(HuiWanMainTools.getMetaData(activity, "HUIWAN_SDK_CHANNEL_ID", "0")),
                HuiWanMainTools.getMetaData(activity, "HUIWAN_API_URL", "https://sdk-api.example"));
        LogUtil.d("init appId:" + appId + " bugly:" + this.isOpenBugly);
    }

    /**
     * Forwards create to the adapter first, then reports onInit to the listener.
     */
    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
        onInit();
    }

    public Activity getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChannel() {
        return sdkParams.getChannel();
    }

    public int getSdkChannelID() {
        return sdkParams.getSdkChannelID();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Reads the meta-data again on every call and returns an empty Bundle when the app has none.
     */
    public Bundle getMetaData() {
        return HuiWanMainTools.getMetaData(application);
    }

    /**
     * This install's id, made once and kept in the "data" preferences.
     */
    public String getUUID() {
        // The first call finds "" and stores a new random UUID. Every later call returns that same
        // string until the app's data is cleared.
        PreferenceStore store = new PreferenceStore(application, "data");
        String uuid = store.getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            store.put("uuid", uuid);
        }
        return uuid;
    }

    public void setSDKListener(HuiWanSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(HuiWanActivityCallbackAdapter callbackAdapter) {
        this.activityCallback = callbackAdapter;
    }

    //登录
    public void login() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; the result, successful or not, goes through
                // onLoginToken to the main thread.
                onLoginToken(VerifyApi.loginChannel("{}"));
            }
        });
    }

    /**
     * Checks a token the game already holds with the server instead of starting a channel login.
     */
    public void login(final String gameToken) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onLoginToken(VerifyApi.checkLogin(gameToken));
            }
        });
    }

    /**
     * Takes the same path as login(String), passing params on as the game token.
     */
    public void onLoginResult(String params) {
        login(params);
    }

    /**
     * The token write and the listener call both happen on the main thread. So isLogging and
     * getUToken, read on the main thread, see the same token the listener received.
     */
    private void onLoginToken(final HuiWanLoginToken loginToken) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                token = loginToken;
                if (listener != null) {
                    listener.onLoginResult(loginToken);
                }
            }
        });
    }

    public boolean isLogging() {
        // A failed login answer counts as not logged in, even though it is kept in token.
        return token != null && token.isSuc();
    }

    public HuiWanLoginToken getUToken() {
        return token;
    }

    public String getUserID() {
        return token == null ? null : token.getUserID();
    }

    public String getSDKUserID() {
        return token == null ? null : token.getSdkUserID();
    }

    public void logout() {
        // Clears the token and tells the listener; no server call is made.
        onLogout();
    }

    public void onLogout() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                token = null;
                if (listener != null) {
                    listener.onLogout();
                }
            }
        });
    }

    /**
     * logout runs or posts its reset first, and login's answer comes back later through the pool
     * and the main handler. The listener therefore sees onLogout before the new onLoginResult.
     */
    public void switchLogin() {
        logout();
        login();
    }

    //下单
    public String order(final OrderParams orderParams) {
        // Blocks the calling thread until the server answers, and returns null if that wait fails.
        return callOffMain(new Callable<String>() {
            @Override
            public String call() {
                return createOrder(orderParams);
            }
        });
    }

    /**
     * Creates the order on the server and keeps its orderID when the answer's code is 1.
     */
    private String createOrder(OrderParams orderParams) {
        // Expects a JSON answer whose state object carries a code and, when the code is 1, a data
        // object with orderID.
        String result = VerifyApi.createOrder(orderParams, application);
        try {
            JSONObject jo = new JSONObject(result);
            // Any other code leaves the previous orderID in place. A missing state or data object,
            // or a non-JSON answer, throws JSONException, which is only logged; result is still
            // returned.
            if (jo.getJSONObject("state").optInt("code") == 1) {
                // optString gives "" when data has no orderID.
                orderID = jo.getJSONObject("data").optString("orderID");
            }
        } catch (JSONException e) {
            LogUtil.e("order:" + e.getMessage());
        }
        return result;
    }

    public String getOrderID() {
        return orderID;
    }

    public void pay(final PayParams payParams, final boolean isUserOrder) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A game-made order's id is used as it is. Otherwise an order is created first,
                // with payParams serving as the OrderParams. Either way, onPayResult then checks
                // payment for orderID.
                if (isUserOrder) {
                    orderID = payParams.getOrderID();
                } else {
                    createOrder(payParams);
                }
                onPayResult();
            }
        });
    }

    public void onPayResult() {
        try {
            // Sends {"orderID": ...}. If orderID is still null, put removes the key and the text
            // sent is {}.
            onPayNotify(new JSONObject().put("orderID", orderID).toString());
        } catch (JSONException e) {
            LogUtil.e("onPayResult:" + e.getMessage());
        }
    }

    /**
     * Checks the payment on a worker thread, then hands the server's text to onPayResult on the
     * main thread.
     */
    public void onPayNotify(final String params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String result = VerifyApi.checkPay(params);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPayResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Nothing is reported back to the game for this call.
     */
    public void submitExtraData(final UserGameData gameData) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                VerifyApi.submitGameData(gameData);
            }
        });
    }

    public String getChannelInfo() {
        return callOffMain(new Callable<String>() {
            @Override
            public String call() {
                return VerifyApi.getChannelInfo(application);
            }
        });
    }

    /**
     * Runs a server call on a worker thread and waits for its answer.
     */
    private String callOffMain(Callable<String> call) {
        try {
            // get() waits with no time limit. An interruption, or an exception thrown by the call,
            // is logged and ends as null.
            return executor.submit(call).get();
        } catch (Exception e) {
            LogUtil.e("callOffMain:" + e.getMessage());
            return null;
        }
    }

    public void onInit() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit();
                }
            }
        });
    }

    public void onResult(final int code, final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, msg);
                }
            }
        });
    }

    public void onExit() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void showToast(final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so a toast can show without an Activity.
                Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 实名认证: the form, unless this install is already verified.
     */
    public void realName() {
        // Uses the same "data" preferences as getUUID. A stored idCard means verification is
        // already done, and only onResult(1, ...) is sent.
        final PreferenceStore store = new PreferenceStore(context, "data");
        if (!store.getString("idCard", "").isEmpty()) {
            onResult(1, "已实名认证");
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The dialog cannot be cancelled, so it ends only through submit or cancel, and each of
        // those reports a result.
        dlg.setCancelable(false);
        // Layout and view ids are looked up by name in the host app's resources; getIdentifier
        // returns 0 for a name the app lacks.
        View view = context.getLayoutInflater().inflate(resId("dialog_realname", "layout"), null);
        dlg.setView(view);
        final EditText etName = view.findViewById(resId("et_name", "id"));
        final EditText etIdCard = view.findViewById(resId("et_idcard", "id"));
        view.findViewById(resId("tv_submit", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                // Upper-casing lets a lowercase x check character pass the pattern in isIdCard.
                String idCard = etIdCard.getText().toString().trim().toUpperCase();
                // Bad input leaves the dialog open so the user can correct it.
                if (name.isEmpty() || idCard.isEmpty()) {
                    showToast("请输入姓名和身份证号");
                } else if (!isIdCard(idCard)) {
                    showToast("身份证号码有误");
                } else {
                    store.put("realName", name);
                    store.put("idCard", idCard);
                    dlg.dismiss();
                    onResult(1, "实名认证成功");
                }
            }
        });
        view.findViewById(resId("tv_cancel", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                onResult(0, "未完成实名认证");
            }
        });
        dlg.show();
    }

    private int resId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 18 characters: 17 digits and the GB 11643 check character of them.
     */
    private static boolean isIdCard(String idCard) {
        // Pattern: 17 digits, then either a digit or X.
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Example: seventeen 1s give a sum equal to the weights' total, 100. 100 % 11 is 1, which
        // selects '0', so 111111111111111110 passes and the same digits ending in X fail.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    /**
     * Each lifecycle forward below does nothing while no adapter is set.
     */
    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
