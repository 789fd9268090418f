package com.zenvotec.centralplainlion.bean;

/**
 * Reply to binding a phone to a WeChat login, not wrapped in BaseBean: rc and errMsg sit beside
 * the logged-in user's fields.
 */
public class WxLoginBindphoneBean {
    private int rc;
    private String errMsg;
    private String phone;
    private int uid;
    private String sessionId;
    private int isAuth;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
