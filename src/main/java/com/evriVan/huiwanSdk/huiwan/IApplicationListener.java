/*
 * Three hooks, one per host Application event, that the proxy receives; GameProxyApplication only
 * logs them.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The proxy Application that HuiWanMainApplication creates from the APPLICATION_PROXY_NAME
 * meta-data.
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration configuration);

    void onProxyCreate();
}
