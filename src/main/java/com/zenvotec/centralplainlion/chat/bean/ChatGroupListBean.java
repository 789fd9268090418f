/*
 * Serializable holder that pairs an account and its wfToken with a list of FormChatGroup entries;
 * it only stores and returns what the setters give it, and each field is null until set.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;
import java.util.List;

public class ChatGroupListBean implements Serializable{

    private String account;
    private String wfToken;
    private List<FormChatGroup> groupList;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getWfToken() {
        return wfToken;
    }

    public void setWfToken(String wfToken) {
        this.wfToken = wfToken;
    }

    public List<FormChatGroup> getGroupList() {
        return groupList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getGroupList.
     */
    public void setGroupList(List<FormChatGroup> groupList) {
        this.groupList = groupList;
    }
}
