/*
 * Wraps a single int value uidk with a getter and setter.
 */
package com.zenvotec.centralplainlion.bean;

public class KzhUidBean {
    private int uidk;

    public int getUidk() {
        return uidk;
    }

    public void setUidk(int uidk) {
        this.uidk = uidk;
    }
}
