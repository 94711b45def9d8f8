/*
 * Base Application that hands lifecycle events to an optional proxy IApplicationListener whose
 * class name comes from the APPLICATION_PROXY_NAME meta-data. The proxy is built by reflection in
 * attachBaseContext, so it exists before onConfigurationChanged and onCreate forward to it. If the
 * name is missing or the class cannot be loaded or instantiated, proxyListener stays null and
 * every forward is skipped. onTerminate calls LogReleaser.release before the superclass.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.evriVan.huiwanSdk.huiwan.log.LogReleaser;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;

public class HuiWanMainApplication extends Application {
    /**
     * Null unless createProxyListener succeeded. Every forwarding method checks for null first.
     */
    private IApplicationListener proxyListener;

    public HuiWanMainApplication() {
    }

    /**
     * 根据meta-data中的APPLICATION_PROXY_NAME反射创建代理Application
     */
    private IApplicationListener createProxyListener() {
        String metaData = HuiWanMainTools.getMetaData(this, "APPLICATION_PROXY_NAME");
        // Guards against both a null lookup and an empty name before any reflection is tried.
        if (metaData != null && !HuiWanMainTools.isNullOrEmpty(metaData)) {
            try {
                // Needs an accessible no-argument constructor. The three caught exceptions are
                // logged and end in the null return below.
                return (IApplicationListener) Class.forName(metaData).newInstance();
            } catch (ClassNotFoundException e) {
                LogUtil.e("initProxyApplication:" + e.getMessage());
            } catch (InstantiationException e) {
                LogUtil.e("initProxyApplication:" + e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtil.e("initProxyApplication:" + e.getMessage());
            }
        } else {
            Log.d("sdk", "No ProxyApplication");
        }

        return null;
    }

    /**
     * The base context is attached first, so meta-data can be read when the proxy is created.
     */
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        this.proxyListener = this.createProxyListener();
        Log.d("huiwanSDK", "ProxyApplication:" + this.proxyListener);
        if (this.proxyListener != null) {
            this.proxyListener.onProxyAttachBaseContext(context);
        }

    }
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.proxyListener != null) {
            this.proxyListener.onProxyConfigurationChanged(configuration);
        }

    }

    public void onCreate() {
        super.onCreate();
        if (this.proxyListener != null) {
            this.proxyListener.onProxyCreate();
        }

    }

    public void onTerminate() {
        // Logs are released before the framework's own teardown.
        LogReleaser.release();
        super.onTerminate();

    }

}
