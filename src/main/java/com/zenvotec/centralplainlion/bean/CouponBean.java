/*
 * Holds a coupon's discount and text, read-only.
 */
package com.zenvotec.centralplainlion.bean;

public class CouponBean {
    private double discount;
    private String content;

    public double getDiscount() {
        return discount;
    }

    public String getContent() {
        return content;
    }
}
