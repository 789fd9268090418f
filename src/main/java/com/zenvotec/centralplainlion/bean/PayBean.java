/*
 * Serializable holder for one award id, so it can be passed wherever a Serializable value is
 * required.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class PayBean implements Serializable {

    private int awardId;    //奖励id

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }
}
