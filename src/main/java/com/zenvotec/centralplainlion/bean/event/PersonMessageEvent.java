/*
 * Carries a changed nickname and mobile in an event.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 昵称或手机号已修改
 */
public class PersonMessageEvent {
    /**
     * Built empty; any field not set stays null, so receivers should check each one.
     */
    private String nickName;
    private String mobile;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
