/*
 * Read-only record of an int id and three strings; any string left unset is null and the id 0.
 */
package com.zenvotec.centralplainlion.bean.safaguardrights;

public class CustomerServiceForm {
    private int csId;
    private String csName;
    private String csPhone;
    private String csWeChat;

    public int getCsId() {
        return csId;
    }

    public String getCsName() {
        return csName;
    }

    public String getCsPhone() {
        return csPhone;
    }

    public String getCsWeChat() {
        return csWeChat;
    }
}
