/*
 * Holds the details of one purchase order as a mutable bean and serialises them to JSON text
 * through toString. Every field starts non-null, Strings as empty and numbers as 1, so an order
 * with nothing set still yields all sixteen keys. Setters store values as given without checks,
 * and no field is derived from another: coinNum is not computed from price, ratio or buyNum, so
 * callers set each one that matters.
 */
package com.evriVan.huiwanSdk.huiwan.param;

import com.evriVan.huiwanSdk.huiwan.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：支付信息类
 */

public class PayParams implements OrderParams {

    /* 商品ID */
    private String productID = "";
    /* 商品名称 */
    private String productName = "";
    /* 商品描述 */
    private String productDesc = "";
    /* 商品价格 */
    private float price = 1;
    /* 商品兑换的游戏币比例，不传默认为1 */
    private int ratio = 1;
    /* 购买数量 */
    private int buyNum = 1;
    /* 商品兑换的游戏币数量 */
    private int coinNum = 1;
    /* 购买区服ID */
    private String serverID = "";
    /* 购买区服名 */
    private String serverName = "";
    /* 购买角色ID */
    private String roleID = "";
    /* 购买角色名称 */
    private String roleName = "";
    /* 购买时角色等级 */
    private int roleLevel = 1;
    /* 游戏支付回调地址 */
    private String payNotifyUrl = "";
    /* 购买时角色VIP等级 */
    private String vip = "";
    /* 厂商订单号 */
    private String orderID = "";
    /* 扩展字段 */
    private String extension = "";


    /**
     * @return 购买数量
     */
    public int getBuyNum() {
        return buyNum;
    }

    /**
     * @return 商品兑换的游戏币数量
     */
    public int getCoinNum() {
        return coinNum;
    }

    /**
     * @return 扩展字段
     */
    public String getExtension() {
        return extension;
    }

    /**
     * @return 获取厂商订单号
     */
    public String getOrderID() {
        return orderID;
    }

    /**
     * @return 游戏支付回调地址
     */
    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    /**
     * @return 获取商品价格
     */
    public float getPrice() {
        return price;
    }

    /**
     * @return 获取商品描述
     */
    public String getProductDesc() {
        return productDesc;
    }

    /**
     * @return 获取商品ID
     */
    public String getProductID() {
        return productID;
    }

    /**
     * @return 获取商品名称
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @return 商品兑换的游戏币比例，不传默认为1
     */
    public int getRatio() {
        return ratio;
    }

    /**
     * @return 购买角色ID
     */
    public String getRoleID() {
        return roleID;
    }

    /**
     * @return 购买时角色等级
     */
    public int getRoleLevel() {
        return roleLevel;
    }

    /**
     * @return 获购买角色名称
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * @return 购买区服ID
     */
    public String getServerID() {
        return serverID;
    }

    /**
     * @return 购买区服名称
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * @return 购买时角色VIP等级
     */
    public String getVip() {
        return vip;
    }

    /**
     * @param 购买数量
     */
    public void setBuyNum(int buyNum) {
        // Zero or negative counts are stored and serialised unchanged.
        this.buyNum = buyNum;
    }

    /**
     * @param 商品兑换的游戏币数量
     */
    public void setCoinNum(int coinNum) {
        // Independent of ratio and price: with price 6 and ratio 10 the coin count stays 1 unless
        // it is set here.
        this.coinNum = coinNum;
    }

    /**
     * @param 扩展字段
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @param 厂商订单号
     */
    public void setOrderID(String orderID) {
        // Passing null replaces the empty default; JSONObject.put with a null value removes the
        // key, so toString then leaves "orderID" out entirely. The same holds for every String
        // setter.
        this.orderID = orderID;
    }

    /**
     * @param 游戏支付回调地址
     */
    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    /**
     * @param 商品单价
     */
    public void setPrice(float price) {
        // Stored as float. toString writes the float's own decimal text, so 0.1f is written as
        // 0.1, and NaN or infinity makes put throw.
        this.price = price;
    }

    /**
     * @param 商品描述
     */
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * @param 购买商品ID
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * @param 购买商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @param 商品兑换的游戏币比例
     */
    public void setRatio(int ratio) {
        // Changing the ratio does not update coinNum.
        this.ratio = ratio;
    }

    /**
     * @param 购买角色ID
     */
    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    /**
     * @param 购买时角色等级
     */
    public void setRoleLevel(int roleLevel) {
        // An int here, unlike the String roleLevel in UserGameData.
        this.roleLevel = roleLevel;
    }

    /**
     * @param 购买角色名称
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * @param 购买区服ID
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * @param 购买服务器名称
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * @param 购买时角色VIP等级
     */
    public void setVip(String vip) {
        // Stored as text rather than a number, so it is written to JSON as a string.
        this.vip = vip;
    }


    @Override
    public String toString() {
        // A new JSONObject is built on every call, so the text always reflects the current field
        // values.
        JSONObject object = new JSONObject();
        try {
            object.put("orderID", orderID);
            object.put("productID", productID);
            object.put("productName", productName);
            object.put("productDesc", productDesc);
            object.put("serverID", serverID);
            object.put("serverName", serverName);
            object.put("roleID", roleID);
            object.put("roleName", roleName);
            object.put("roleLevel", roleLevel);
            // Going through the float's decimal text avoids plain widening to double, which would
            // put 0.10000000149011612 in the JSON for 0.1f.
            object.put("price", Double.valueOf(Float.toString(price)));
            object.put("ratio", ratio);
            object.put("buyNum", buyNum);
            object.put("coinNum", coinNum);
            object.put("vip", vip);
            object.put("payNotifyUrl", payNotifyUrl);
            object.put("extension", extension);
        } catch (JSONException e) {
            // If price is NaN or infinite, put throws at the price key, so the keys after it,
            // ratio through extension, are missing from the result.
            LogUtil.e("toString:" + e.getMessage());
        }
        // Returns whatever was added before any failure, never null.
        return object.toString();
    }

}
