/*
 * Checks what the host application does at start and on terminate: the proxy hooks, the trackers
 * started from meta-data ids, and that LogUtil stops logging once onTerminate has run.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.bytedance.applog.AppLog;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class HuiWanSDKApplicationTest extends SdkTestBase {

    @Test
    public void appStartRunsProxyAndTrackersAndTerminateReleasesLogging() {
        assertTrue(app instanceof HuiWanSDKApplication);
        app.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged"), logs("HuiWanGame"));
        assertTrue(logs("QiLin").contains("init [qilin-example, , ]"));
        assertTrue(logs("AppLog").contains("init aid=100001 channel=tt_example uriConfig=0 enablePlay=true"));
        assertTrue(logs("AppLog").contains("setUserUniqueID " + AppLog.getDid()));

        LogUtil.d("before");
        app.onTerminate();
        LogUtil.e("after");
        // Only the message logged before onTerminate is kept; the LogUtil.e call made after it
        // writes nothing.
        assertEquals(Arrays.asList("before"), logs("HuiWanSDK"));
    }

    @Test
    public void applicationInitStartsTheSameTrackers() {
        // Clears the logs written when the application started, so the checks below see only what
        // applicationInit writes.
        ShadowLog.clear();
        sdk.applicationInit(app);
        assertTrue(logs("QiLin").contains("init [qilin-example, , ]"));
        assertTrue(logs("AppLog").contains("init aid=100001 channel=tt_example uriConfig=0 enablePlay=true"));
    }

    @Test
    public void trackersStayOffWithoutTheirIds() {
        // The ids are removed after the application has started, so only this applicationInit call
        // runs without them.
        metaData().remove("YD_QILIN_ID");
        metaData().remove("YD_AID");
        ShadowLog.clear();
        sdk.applicationInit(app);
        assertEquals(0, logs("QiLin").size() + logs("AppLog").size());
    }
}
