/*
 * Mutable repair content line with an int id, a name, detail text and a money amount held as a
 * string, each with a getter and a setter.
 */
package com.zenvotec.centralplainlion.bean.repairunion;

/**
 * description: 维修内容行
 */
public class RepairContentBean {
    private int id;
    private String name;
    private String detail;
    /**
     * money is text, so totals have to parse each line.
     */
    private String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
