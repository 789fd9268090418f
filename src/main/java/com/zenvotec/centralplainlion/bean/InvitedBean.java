/*
 * Holds invitation data: a type, the inviter's name, avatar and code, and four counts. All of it
 * is read-only.
 */
package com.zenvotec.centralplainlion.bean;

public class InvitedBean {
    private int type;
    private String name;
    private String profileUrl;
    private String code;
    private int num;
    private int ctNum;
    private int invitedNum;
    private int successNum;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getCode() {
        return code;
    }

    public int getNum() {
        return num;
    }

    public int getCtNum() {
        return ctNum;
    }

    public int getInvitedNum() {
        return invitedNum;
    }

    public int getSuccessNum() {
        return successNum;
    }
}
