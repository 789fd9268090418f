/*
 * Read-only record of an int id and three strings, name, me and opside, with no setters and no
 * constructor.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class CommunityPLDZBean {
    private int id;
    private String name;
    private String me;
    private String opside;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMe() {
        return me;
    }

    public String getOpside() {
        return opside;
    }
}
