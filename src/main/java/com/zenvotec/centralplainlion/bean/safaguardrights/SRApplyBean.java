/*
 * Holds an apply number string and an int state, readable only through getters.
 */
package com.zenvotec.centralplainlion.bean.safaguardrights;

public class SRApplyBean {
    private String applyNo;
    private int applyState;

    public String getApplyNo() {
        return applyNo;
    }

    public int getApplyState() {
        return applyState;
    }
}
