/*
 * Stand-in for the SDK server behind VerifyApi (a sign-in and billing service, which is not part
 * of this project), for the tests and the example game. It listens on 127.0.0.1, reads VerifyApi's
 * form POST, checks its sign with the app keys it was given, and answers in the shape
 * VerifyApi.parseAuthResult reads: {"state":{"code":1|0,"msg":...},"data":{...}}. Orders stay
 * unpaid unless a test's own call marks one paid.
 */
package com.evriVan.huiwanSdk.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SdkApiServer {
    private final HttpServer server;
    private final Map<String, String> appKeys;
    private final Map<String, String> userIDs = new HashMap<>();
    private final Map<String, Boolean> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> kept = new HashMap<>();

    /**
     * Starts on 127.0.0.1 at port (0: any free one), serving the given app ids with their keys.
     */
    public SdkApiServer(int port, Map<String, String> appKeys) throws IOException {
        this.appKeys = appKeys;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * For a test's own call only: the order is paid from then on.
     */
    public synchronized void markPaid(String orderID) {
        orders.put(orderID, true);
    }

    /**
     * The extensions kept for us.info.user or us.info.channel, in the order they came.
     */
    public synchronized List<JSONObject> received(String service) {
        return new ArrayList<>(kept.getOrDefault(service, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String answer;
        synchronized (this) {
            try {
                answer = answer(form).toString();
            } catch (JSONException e) {
                answer = "{\"state\":{\"code\":0,\"msg\":\"参数错误\"}}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(Map<String, String> form) throws JSONException {
        String service = form.get("service");
        String appID = form.get("appID");
        String extension = form.get("extension");
        String key = appKeys.get(appID);
        if (key == null) {
            return state(0, "应用不存在", null);
        }
        String signed = "service=" + service + "appID=" + appID
                + (form.containsKey("channelID") ? "channelID=" + form.get("channelID") : "")
                + "extension=" + extension + key;
        if (!md5(signed).equals(form.get("sign"))) {
            return state(0, "签名错误", null);
        }
        JSONObject ext = new JSONObject(extension);
        switch (service) {
            case "us.login.channel":
            case "us.login.check": {
                String account = ext.optString("username", "");
                if (account.isEmpty()) {
                    account = ext.optString("udid");
                }
                String userID = userIDs.computeIfAbsent(account, a -> String.valueOf(10001 + userIDs.size()));
                JSONObject data = new JSONObject()
                        .put("userID", userID)
                        .put("sdkUserID", form.get("channelID") + "_" + userID)
                        .put("username", account)
                        .put("sdkUserName", account)
                        .put("token", UUID.randomUUID().toString())
                        .put("extension", extension);
                return state(1, "登录成功", data);
            }
            case "cp.pay.create": {
                String orderID = String.valueOf(System.currentTimeMillis()) + (orders.size() + 1);
                orders.put(orderID, false);
                return state(1, "下单成功", new JSONObject().put("orderID", orderID));
            }
            case "us.pay.checkPay": {
                Boolean paid = orders.get(ext.optString("orderID"));
                if (paid == null) {
                    return state(0, "订单不存在", null);
                }
                return paid ? state(1, "支付成功", ext) : state(0, "未支付", null);
            }
            case "us.info.user":
            case "us.info.channel":
                kept.computeIfAbsent(service, s -> new ArrayList<>()).add(ext);
                return state(1, "成功", ext);
            default:
                return state(0, "未知服务", null);
        }
    }

    private static JSONObject state(int code, String msg, JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
        return data == null ? answer : answer.put("data", data);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
