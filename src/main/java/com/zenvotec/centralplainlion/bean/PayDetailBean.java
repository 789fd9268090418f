/*
 * Holds one payment record: time, amount, type, coupon code and text, all read-only Strings.
 */
package com.zenvotec.centralplainlion.bean;

public class PayDetailBean {
    private String payTime;
    /**
     * A String, not a number; parse it before comparing or summing.
     */
    private String money;
    private String payType;
    private String couponCode;
    private String content;

    public String getPayTime() {
        return payTime;
    }

    public String getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getContent() {
        return content;
    }
}
