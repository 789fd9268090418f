/*
 * Holds one service contact's name, area, phone and WeChat id, all read-only.
 */
package com.zenvotec.centralplainlion.bean;

public class CustomerServiceBean {
    private String name;
    private String area;
    private String phone;
    private String wechat;

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }
}
