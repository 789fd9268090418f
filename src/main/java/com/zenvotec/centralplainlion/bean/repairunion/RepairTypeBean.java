/*
 * Read-only pair of an int id and a name, with no setters.
 */
package com.zenvotec.centralplainlion.bean.repairunion;

public class RepairTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
