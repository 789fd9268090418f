/*
 * One group member: ids, login and display names, avatar url, two member-id strings, admin,
 * own-entry and mute codes, mute date, and coordinates as doubles. It is Serializable. Only check
 * and last have setters.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {
    private int uID;
    private String loginName;
    private String name;
    private String imgUrl;
    private String groupMemberID;
    private String wfGroupMemberID;
    private int admin;
    private int isMine;
    private int isMute;
    private String muteDate;
    /**
     * Coordinates are doubles here, unlike the long and string forms in the seek-help beans.
     */
    private double lat;
    private double lon;
    /**
     * check and last are the only fields that can change after creation, and both start false.
     */
    private boolean check;
    private boolean last;

    /**
     * Getter name is getuID, following the field uID.
     */
    public int getuID() {
        return uID;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGroupMemberID() {
        return groupMemberID;
    }

    public String getWfGroupMemberID() {
        return wfGroupMemberID;
    }

    public int getAdmin() {
        return admin;
    }

    public int getIsMine() {
        return isMine;
    }

    public int getIsMute() {
        return isMute;
    }

    public String getMuteDate() {
        return muteDate;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
