/*
 * Sets LogUtil's package-private flag; nothing here turns logging back on.
 */
package com.evriVan.huiwanSdk.huiwan.log;

/**
 * Releases logging when the application terminates; LogUtil writes nothing after that.
 */
public class LogReleaser {

    public static void release() {
        LogUtil.released = true;
    }
}
