/*
 * Wraps an int rc, an error message and a list of group members. The list is null until set and is
 * returned as stored.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;
import java.util.List;

public class DnGroupMember implements Serializable {
    private int rc;
    private String errMsg;
    private List<GroupMemberBean> data;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<GroupMemberBean> getData() {
        return data;
    }
}
