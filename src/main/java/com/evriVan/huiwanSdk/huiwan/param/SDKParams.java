/*
 * An immutable holder built once per init from the meta-data, where a missing channel id becomes 0
 * and a missing URL becomes the default. HuiWanMainSDK reads its channel ids from here.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * The settings that init reads: the channel ids and the SDK server's URL.
 */
public class SDKParams {
    private int channel;
    private int sdkChannelID;
    private String apiUrl;

    public SDKParams(int channel, int sdkChannelID, String apiUrl) {
        this.channel = channel;
        this.sdkChannelID = sdkChannelID;
        this.apiUrl = apiUrl;
    }

    public int getChannel() {
        return channel;
    }

    public int getSdkChannelID() {
        return sdkChannelID;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
