/*
 * Immutable tab descriptor: the title text and the int type are both set once in the constructor
 * and are only read afterwards.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

public class OrderTabTitleBean {
    private String title;
    private int type;

    public OrderTabTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
