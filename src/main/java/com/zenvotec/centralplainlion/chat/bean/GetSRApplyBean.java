/*
 * Serializable holder for an application's H5 content, its apply state and a location string;
 * getters and setters only store and return values.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;

public class GetSRApplyBean implements Serializable {

    private String h5Content;//内容
    private int applyState;//申请状态 0,申请开通，1、重新申请
    private String location;//地址

    public String getH5Content() {
        return h5Content;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public int getApplyState() {
        return applyState;
    }

    /**
     * Stores any int; the class does not limit applyState to the 0 and 1 values noted on the
     * field.
     */
    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
