/*
 * Read-only holder of an int id and two strings, name and account.
 */
package com.zenvotec.centralplainlion.bean;

public class SWaohBean {
    private int id;
    private String name;
    private String account;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
