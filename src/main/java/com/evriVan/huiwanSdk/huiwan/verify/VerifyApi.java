/*
 * Builds signed form requests for the SDK server and posts them through HttpUtils.httpPost to the
 * URL from apiUrl(). Each public method reads identity values from the HuiWanMainSDK singleton and
 * turns a JSON extension object into text. It signs the request with a lowercase MD5 of the
 * service, appID, an optional channelID and the extension, joined with no separators and followed
 * by the app key. Login and channel-login replies go through parseAuthResult into a
 * HuiWanLoginToken, while the other calls return the raw response text or drop it. No public
 * method lets an exception escape: failures are logged and become an empty token, null, a fixed
 * message, or nothing.
 */
package com.evriVan.huiwanSdk.huiwan.verify;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.EncryptUtils;
import com.evriVan.huiwanSdk.huiwan.utils.HttpUtils;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and keep no state between calls; app id, channel, UUID and key are read
 * from the HuiWanMainSDK singleton on every request, so any change there applies to the next
 * request.
 */
public class VerifyApi {
	/**
	 * Sent as sdkVersionCode by checkLogin, loginChannel and getChannelInfo; it is never part of a
	 * signed string.
	 */
	private static String sdkVersion = "1.0";
	private static String defaultCode = "100";
	private static String blankText = "";

	/*
	 * SDK服务器地址, 取自meta-data HUIWAN_API_URL
	 * */
	private static String apiUrl() {
		// Every caller invokes this inside its try block, so a failure while reading the URL is
		// logged and becomes that caller's fallback result.
		return HuiWanMainSDK.getInstance().getSDKParams().getApiUrl();
	}

	/*
	 * 账号登录
	 * */
	public static HuiWanLoginToken checkLogin(String extension) {
		try {
			// The caller's extension must be a JSON object string; anything else throws
			// JSONException and yields an empty token. Any udid key already in it is overwritten
			// with the SDK UUID.
			JSONObject joExtension = new JSONObject(extension);
			joExtension.put("udid", HuiWanMainSDK.getInstance().getUUID());
			Map<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("service", "us.login.check");
			hashMap.put("appID", HuiWanMainSDK.getInstance().getAppId());
			// When getSdkChannelID() returns 2, the two channel fields swap: with getChannel() 5,
			// channelID is sent as "2" and sdkChannelID as "5". With sdk channel 1 instead,
			// channelID is "5" and sdkChannelID "1".
			if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
				hashMap.put("channelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
				hashMap.put("sdkChannelID", HuiWanMainSDK.getInstance().getChannel() + "");
			} else {
				hashMap.put("channelID", HuiWanMainSDK.getInstance().getChannel() + "");
				hashMap.put("sdkChannelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
			}
			hashMap.put("uuid", HuiWanMainSDK.getInstance().getUUID() + "");
			hashMap.put("model", Build.MODEL);
			hashMap.put("manufacturer", Build.MANUFACTURER);
			hashMap.put("extension", joExtension.toString());
			hashMap.put("sdkVersionCode", sdkVersion);

			StringBuilder sb = new StringBuilder();
			String sign = null;
			// The signed channelID must equal the one placed in the map, so this branch mirrors
			// the swap above. For appID 10, channel 5 and extension {"udid":"u"}, the hashed text
			// is service=us.login.checkappID=10channelID=5extension={"udid":"u"} followed by the
			// app key.
			if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
				sb.append("service=")
						.append("us.login.check")
						.append("appID=")
						.append(HuiWanMainSDK.getInstance().getAppId() + "")
						.append("channelID=")
						.append(HuiWanMainSDK.getInstance().getSdkChannelID())
						.append("extension=")
						.append(joExtension)
						.append(HuiWanMainSDK.getInstance().getAppKey());
				// Appending the JSONObject uses its toString, which matches the extension field
				// only because the object is not changed between the two; editing joExtension
				// after it is put in the map would break the match.
				sign = EncryptUtils.md5(sb.toString()).toLowerCase();
			} else {
				sb.append("service=")
						.append("us.login.check")
						.append("appID=")
						.append(HuiWanMainSDK.getInstance().getAppId() + "")
						.append("channelID=")
						.append(HuiWanMainSDK.getInstance().getChannel())
						.append("extension=")
						.append(joExtension)
						.append(HuiWanMainSDK.getInstance().getAppKey());
				sign = EncryptUtils.md5(sb.toString()).toLowerCase();
			}
			// uuid, model, manufacturer, sdkChannelID and sdkVersionCode are sent alongside but
			// are not part of the signed string.
			hashMap.put("sign", sign);
			LogUtil.e("authParams:" + hashMap);

			final String httpResult = HttpUtils.httpPost(apiUrl(), hashMap);
			// parseAuthResult turns an empty or malformed body into an empty token, so this method
			// returns a token in every case.
			return parseAuthResult(httpResult);
		} catch (Exception exception) {
			LogUtil.e("loginErr" + exception.getMessage());
			return new HuiWanLoginToken();
		}
	}

    /*
     * 渠道提交
     * */
    public static String getChannelInfo(Context context) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("udid", HuiWanMainSDK.getInstance().getUUID());
            jo.put("imei", HuiWanMainTools.getDeviceID(context));
            jo.put("androidid", HuiWanMainTools.getAndroidID(context));
            // reyunkey is added only when the IS_THIRD_CHANNEL meta-data equals the string "1";
            // any other value or a missing entry leaves it out.
            if ("1".equals(HuiWanMainTools.getMetaData(context, "IS_THIRD_CHANNEL"))) {
                jo.put("reyunkey", HuiWanMainTools.getMetaData(context, "YD_RY_KEY"));
            }

            Map<String, String> params = new HashMap<>();
            params.put("service", "us.info.channel");
            params.put("appID", HuiWanMainSDK.getInstance().getAppId());
            // Unlike the login calls, channelID here is always getChannel() and no sdkChannelID is
            // sent, whatever getSdkChannelID() returns.
            params.put("channelID", HuiWanMainSDK.getInstance().getChannel() + "");
            params.put("extension", jo.toString());
            params.put("sdkVersionCode", sdkVersion);
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("service=")
                    .append("us.info.channel")
                    .append("appID=")
                    .append(HuiWanMainSDK.getInstance().getAppId() + "")
                    .append("channelID=")
                    .append(HuiWanMainSDK.getInstance().getChannel())
                    .append("extension=")
                    .append(jo)
                    .append(HuiWanMainSDK.getInstance().getAppKey());
            final String md5 = EncryptUtils.md5(stringBuilder.toString()).toLowerCase();
            LogUtil.d("sign::" + md5);
            params.put("sign", md5);

            LogUtil.e("appId:" + HuiWanMainSDK.getInstance().getAppId());
            LogUtil.e("infoParams:" + params);
            // Returns the raw response body unparsed; if building or posting the request throws,
            // null is returned instead.
            return HttpUtils.httpPost(apiUrl(), params);
        } catch (Exception exception) {
            LogUtil.e("getChannelInfo :" + exception.getMessage());
            return null;
        }
    }

    /*
     * 创建订单
     * */
    public static String createOrder(OrderParams orderParams, Context context) {
        LogUtil.e("orderParams:" + orderParams);
        try {
            // OrderParams.toString() must yield a JSON object string; the device identifiers below
            // are then merged in and replace any keys of the same name.
            JSONObject jsonObject = new JSONObject(orderParams.toString());
            jsonObject.put("udid", HuiWanMainSDK.getInstance().getUUID());
            jsonObject.put("imei", HuiWanMainTools.getDeviceID(context));
            jsonObject.put("oaid", Tracking.getDeviceId());
            jsonObject.put("androidid", HuiWanMainTools.getAndroidID(context));
            //设置为头条上报
            jsonObject.put("toutiao_report", 1);
            if ("1".equals(HuiWanMainTools.getMetaData(context, "IS_THIRD_CHANNEL"))) {
                jsonObject.put("reyunkey", HuiWanMainTools.getMetaData(context, "YD_RY_KEY"));
            }
            String appId = HuiWanMainSDK.getInstance().getAppId() + "";
            // This signature has no channelID segment: the hashed text is service=cp.pay.create,
            // then appID=, then extension= with the JSON, then the app key. The request map
            // likewise carries no channelID.
            String sig = EncryptUtils.md5("service=" + "cp.pay.create"
                    + "appID=" + appId
                    + "extension=" + jsonObject.toString()
                    + HuiWanMainSDK.getInstance().getAppKey()).toLowerCase();
            Map<String, String> params = new HashMap<>();
            params.put("service", "cp.pay.create");
            params.put("appID", HuiWanMainSDK.getInstance().getAppId());
            params.put("extension", jsonObject.toString());
            params.put("sign", sig);

            return HttpUtils.httpPost(apiUrl(), params);
        } catch (Exception exception) {
            LogUtil.e("getOrder:" + exception.getMessage());
            // The failure result is a fixed non-JSON message, so a caller that parses the reply as
            // JSON must handle this text separately.
            return "下单失败..";
        }
    }

    /*
     * 游戏数据上报
     * */
    public static void submitGameData(UserGameData userGameData) {
        // The user ID is written into the caller's object before it is serialized, and it stays
        // set there even if the request later fails.
        userGameData.setUserID(HuiWanMainSDK.getInstance().getUserID());
        try {
            JSONObject jsonObject = new JSONObject(userGameData.toString());
            jsonObject.put("udid", HuiWanMainSDK.getInstance().getUUID());
            Map<String, String> mapSubmit = new HashMap<String, String>();
            mapSubmit.put("service", "us.info.user");
            mapSubmit.put("appID",  HuiWanMainSDK.getInstance().getAppId());
            // Uses the same channel swap as checkLogin, and the signature branch below must keep
            // the same choice of channelID.
            if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
                mapSubmit.put("channelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
                mapSubmit.put("sdkChannelID", HuiWanMainSDK.getInstance().getChannel() + "");
            } else {
                mapSubmit.put("channelID", HuiWanMainSDK.getInstance().getChannel() + "");
                mapSubmit.put("sdkChannelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
            }
            mapSubmit.put("extension", jsonObject.toString());

            String sig = null;
            final StringBuilder stringBuilder = new StringBuilder();
            if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
                stringBuilder.append("service=")
                        .append("us.info.user")
                        .append("appID=")
                        .append(HuiWanMainSDK.getInstance().getAppId() + "")
                        .append("channelID=")
                        .append(HuiWanMainSDK.getInstance().getSdkChannelID())
                        .append("extension=")
                        .append(jsonObject)
                        .append(HuiWanMainSDK.getInstance().getAppKey());
                sig = EncryptUtils.md5(stringBuilder.toString()).toLowerCase();
            } else {
                stringBuilder.append("service=")
                        .append("us.info.user")
                        .append("appID=")
                        .append(HuiWanMainSDK.getInstance().getAppId() + "")
                        .append("channelID=")
                        .append(HuiWanMainSDK.getInstance().getChannel())
                        .append("extension=")
                        .append(jsonObject)
                        .append(HuiWanMainSDK.getInstance().getAppKey());
                sig = EncryptUtils.md5(stringBuilder.toString()).toLowerCase();
            }
            mapSubmit.put("sign", sig);
            LogUtil.e("submitParams:" + mapSubmit);
            // The server reply is ignored; failures show up only in the log.
            HttpUtils.httpPost(apiUrl(), mapSubmit);
        } catch (Exception exception) {
            LogUtil.e("submitGameData:" + exception.getMessage());
        }
    }
	
	/*
	 * 渠道登陆
	 * */

	public static HuiWanLoginToken loginChannel(String extension) {
		// Has the same request shape and signing rules as checkLogin; only the service name
		// us.login.channel and the log tag differ.
		try {
			JSONObject joExtension = new JSONObject(extension);
			joExtension.put("udid", HuiWanMainSDK.getInstance().getUUID());
			Map<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("service", "us.login.channel");
			hashMap.put("appID", HuiWanMainSDK.getInstance().getAppId());
			if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
				hashMap.put("channelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
				hashMap.put("sdkChannelID", HuiWanMainSDK.getInstance().getChannel() + "");
			} else {
				hashMap.put("channelID", HuiWanMainSDK.getInstance().getChannel() + "");
				hashMap.put("sdkChannelID", HuiWanMainSDK.getInstance().getSdkChannelID() + "");
			}
			hashMap.put("uuid", HuiWanMainSDK.getInstance().getUUID() + "");
			hashMap.put("model", Build.MODEL);
			hashMap.put("manufacturer", Build.MANUFACTURER);
			hashMap.put("extension", joExtension.toString());
			hashMap.put("sdkVersionCode", sdkVersion);

			StringBuilder sb = new StringBuilder();
			String sign = null;
			if (HuiWanMainSDK.getInstance().getSdkChannelID() == 2) {
				sb.append("service=")
						.append("us.login.channel")
						.append("appID=")
						.append(HuiWanMainSDK.getInstance().getAppId() + "")
						.append("channelID=")
						.append(HuiWanMainSDK.getInstance().getSdkChannelID())
						.append("extension=")
						.append(joExtension)
						.append(HuiWanMainSDK.getInstance().getAppKey());
				sign = EncryptUtils.md5(sb.toString()).toLowerCase();
			} else {
				sb.append("service=")
						.append("us.login.channel")
						.append("appID=")
						.append(HuiWanMainSDK.getInstance().getAppId() + "")
						.append("channelID=")
						.append(HuiWanMainSDK.getInstance().getChannel())
						.append("extension=")
						.append(joExtension)
						.append(HuiWanMainSDK.getInstance().getAppKey());
				sign = EncryptUtils.md5(sb.toString()).toLowerCase();
			}
			hashMap.put("sign", sign);
			LogUtil.e("authParams:" + hashMap);

			final String httpResult = HttpUtils.httpPost(apiUrl(), hashMap);
			return parseAuthResult(httpResult);
		} catch (Exception exception) {
			LogUtil.e("huiwanLoginGame:" + exception.getMessage());
			return new HuiWanLoginToken();
		}
	}

    /*
     * 支付查询
     * */
	public static String checkPay(String extension) {
		try {
			Map<String, String> payMap = new HashMap<String, String>();
			payMap.put("service", "us.pay.checkPay");
			payMap.put("appID", HuiWanMainSDK.getInstance().getAppId());
			payMap.put("channelID", HuiWanMainSDK.getInstance().getChannel() + "");
			// The extension string is passed through without parsing, so the same text is both
			// sent and signed, and it is never checked to be JSON.
			payMap.put("extension", extension);
			String appId = HuiWanMainSDK.getInstance().getAppId() + "";
			String sig = EncryptUtils.md5("service=" + "us.pay.checkPay"
					+ "appID=" + appId
					+ "channelID=" + HuiWanMainSDK.getInstance().getChannel()
					+ "extension=" + extension
					+ HuiWanMainSDK.getInstance().getAppKey()).toLowerCase();
			payMap.put("sign", sig);
			LogUtil.e("payNotifyParams:" + payMap);
			return HttpUtils.httpPost(apiUrl(), payMap);
		} catch (Exception exception) {
			LogUtil.e("payNotify:" + exception.getMessage());
			return null;
		}
	}

	/**
	 * Maps a server reply to one of three tokens: the no-argument token for empty or malformed
	 * input, a filled token when state.code is 1, or a message-only token for any other code.
	 */
	private static HuiWanLoginToken parseAuthResult(String httpResult) {
		if (httpResult == null || TextUtils.isEmpty(httpResult)) {
			return new HuiWanLoginToken();
		}
		try {
			JSONObject jsonObject = new JSONObject(httpResult);
			JSONObject stateObject = jsonObject.optJSONObject("state");
			// A missing code counts as 0 and takes the failure branch.
			int state = stateObject.optInt("code", 0);
			// Example: {"state":{"code":1},"data":{"userID":"42","token":"t"}} yields userID "42",
			// sdkUserID "0", empty username, sdkUserName and extension, and token "t".
			if (state == 1) {
				JSONObject dataJo = jsonObject.optJSONObject("data");
				return new HuiWanLoginToken(
						dataJo.optString("userID", "0"),
						dataJo.optString("sdkUserID", "0"),
						dataJo.optString("username", ""),
						dataJo.optString("sdkUserName", ""),
						dataJo.optString("token", ""),
						dataJo.optString("extension", "")
				);
			} else {
				// A rejected reply with no msg falls back to the default text, so the message-only
				// token always carries a non-empty message.
				String msg = stateObject.optString("msg", "验证异常");
				LogUtil.e("auth failed. state = " + state + "; msg = " + msg);
				return new HuiWanLoginToken(msg);
			}
		} catch (JSONException e) {
			LogUtil.e("parseAuthResult:" + e.getMessage());
			return new HuiWanLoginToken();
		}
	}
}
