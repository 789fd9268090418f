/*
 * Holds one entry of a follow list: a user id, name, sim, car number and avatar URL, plus the int
 * fields identityAuth, carBound, attentionStatus and attentionMe, all passed through plain getters
 * and setters.
 */
package com.zenvotec.centralplainlion.bean.mine;

/**
 * 关注数据
 */

public class AttentionBean {
    /**
     * The fields have no access modifier, so any class in this package can read and write them
     * directly and skip the setters. Unlike several beans beside it, this class does not implement
     * Serializable.
     */
    long uid;
    String name;
    String sim;
    String carNumber;
    String headImgUrl;
    int identityAuth;
    int carBound;
    int attentionStatus;
    int attentionMe;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public int getCarBound() {
        return carBound;
    }

    public void setCarBound(int carBound) {
        this.carBound = carBound;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getAttentionMe() {
        return attentionMe;
    }

    public void setAttentionMe(int attentionMe) {
        this.attentionMe = attentionMe;
    }
}
