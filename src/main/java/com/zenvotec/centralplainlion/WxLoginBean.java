package com.zenvotec.centralplainlion;

/**
 * WeChat login reply, not wrapped in BaseBean: rc and errMsg sit beside the user fields, and an
 * empty phone means the WeChat account has no phone bound yet.
 */
public class WxLoginBean {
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
