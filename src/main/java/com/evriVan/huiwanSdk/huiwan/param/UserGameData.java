/*
 * Carries one user-behaviour record for the game, such as entering the game or creating a role,
 * and renders it as JSON text through toString. dataType is meant to hold one of the TYPE_
 * constants, but setDataType accepts any int and nothing checks it. Unlike PayParams, fields start
 * unset, null for Strings and 0 for numbers, and toString quotes every value.
 */
package com.evriVan.huiwanSdk.huiwan.param;

import org.json.JSONObject;

/**
 * description：用户游戏行为数据
 */

public class UserGameData {

    /**
     * The seven record types run from 1 to 7 in declaration order; 0, the default dataType,
     * matches none of them.
     */
    public static final int TYPE_ENTER_GAME = 1;

    public static final int TYPE_UPDATE_START = 2;

    public static final int TYPE_UPDATE_END = 3;

    public static final int TYPE_NOVICE_GUIDE_START = 4;

    public static final int TYPE_NOVICE_GUIDE_END = 5;

    public static final int TYPE_LEVEL_UP = 6;

    public static final int TYPE_CREATE_ROLE = 7;

    /* 数据类型 */
    private int dataType;
    /* 用户ID */
    private String userID;
    /* 用户名 */
    private String userName;
    /* 用户游戏服务器编号 */
    private int serverID;
    /* 付费等级 */
    private String payLevel;
    /* 用户游戏服务器名称 */
    private String serverName;
    /* 用户游戏角色ID */
    private String roleID;
    /* 用户角色在游戏内的名字 */
    private String roleName;
    /* 用户角色等级 */
    private String roleLevel;
    /* 用户游戏角色创建时间 */
    private long roleCTime;
    /* 扩展字段 */
    private String extension;

    public int getDataType() {
        return dataType;
    }

    public String getExtension() {
        return extension;
    }


    public String getPayLevel() {
        return payLevel;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * No range check: a value outside 1 to 7 is stored and printed as is.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }


    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * serverID is an int here, while serverName and the serverID in PayParams are strings.
     */
    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Unset numeric fields print as "0", so a fresh object gives "dataType":"0" and
     * "roleCTime":"0".
     */
    @Override
    public String toString() {
        // Builds JSON by hand. Every value, numbers included, is quoted, for example
        // "serverID":"3". Unset String fields print as "". Values are escaped as JSON strings,
        // so a quote, backslash or control character keeps the output valid.
        return "{" +
                "\"dataType\":\""
                + dataType + '\"' +
                ",\"userID\":\""
                + escape(userID) + '\"' +
                ",\"userName\":\""
                + escape(userName) + '\"' +
                ",\"serverID\":\""
                + serverID + '\"' +
                ",\"serverName\":\""
                + escape(serverName) + '\"' +
                ",\"payLevel\":\""
                + escape(payLevel) + '\"' +
                ",\"roleID\":\""
                + escape(roleID) + '\"' +
                ",\"roleName\":\""
                + escape(roleName) + '\"' +
                ",\"roleLevel\":\""
                + escape(roleLevel) + '\"' +
                ",\"roleCTime\":\""
                + roleCTime + '\"' +
                ",\"extension\":\"" + escape(extension) + '\"' +
                '}';
    }

    /**
     * The value escaped as in a JSON string, without the surrounding quotes; null gives "".
     */
    private static String escape(String value) {
        // JSONObject.quote returns the escaped text inside added double quotes; substring removes
        // only those two characters, so a value holding a quote mark comes back escaped but
        // unwrapped, and null, replaced by the empty string first, yields an empty result.
        String quoted = JSONObject.quote(value == null ? "" : value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
