package com.zenvotec.centralplainlion.bean;

/**
 * The logged-in user as answered by login and kept as JSON in preferences; uid and sessionId
 * identify the session.
 */
public class LoginBean {
    private int uid;
    private String phone;
    private String sessionId;
    private int isAuth;
    private int realNameAuthState;
    private int role;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getRole() {
        return role;
    }
}
