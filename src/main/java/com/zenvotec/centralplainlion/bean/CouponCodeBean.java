/*
 * Holds a coupon's code, its info text and an integer state, each through a plain getter and
 * setter.
 */
package com.zenvotec.centralplainlion.bean;

public class CouponCodeBean {
    public String getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    private String codeInfo;
    /**
     * codeState is a primitive int, so it reads 0 until set and a stored 0 cannot be told apart
     * from an unset value.
     */
    private int codeState;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
