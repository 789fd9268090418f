/*
 * Holds one notification setting as an int type and an int state, read-only.
 */
package com.zenvotec.centralplainlion.bean;

public class NotiSettingBean {
    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
