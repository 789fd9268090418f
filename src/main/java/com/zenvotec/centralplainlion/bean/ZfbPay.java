/*
 * Read-only holder of a single order information string.
 */
package com.zenvotec.centralplainlion.bean;

public class ZfbPay {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
