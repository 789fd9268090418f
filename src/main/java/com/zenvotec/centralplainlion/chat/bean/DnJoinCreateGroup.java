/*
 * Holds rc, an error message, a long group id and a string named work, all readable only through
 * getters.
 */
package com.zenvotec.centralplainlion.chat.bean;

public class DnJoinCreateGroup {
    private int rc;
    private String errMsg;
    private long groupID;
    private String work;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getWork() {
        return work;
    }
}
