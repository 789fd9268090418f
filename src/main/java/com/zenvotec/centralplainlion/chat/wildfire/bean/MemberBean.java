/*
 * Serializable holder for one group member: two ID strings, a display name and image URL set at
 * construction, an admin flag, a mute flag and a mute date string. Every field is read and written
 * only through its getter and setter, with no checks.
 */
package com.zenvotec.centralplainlion.chat.wildfire.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {

    private String groupMemberID;
    private String wfGroupMemberID;

    public String getGroupMemberID() {
        return groupMemberID;
    }

    public void setGroupMemberID(String groupMemberID) {
        this.groupMemberID = groupMemberID;
    }

    public String getWfGroupMemberID() {
        return wfGroupMemberID;
    }

    public void setWfGroupMemberID(String wfGroupMemberID) {
        this.wfGroupMemberID = wfGroupMemberID;
    }

    /**
     * Plain int flag that defaults to 0. The setter accepts any int; nothing here limits it to 0
     * or 1.
     */
    private int admin = 0;

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    private int isMute = 0;

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    /**
     * Kept as free text; no date format is parsed or checked.
     */
    private String muteDate;

    public String getMuteDate() {
        return muteDate;
    }

    public void setMuteDate(String muteDate) {
        this.muteDate = muteDate;
    }



    /**
     * This is the only constructor, so every instance starts with name and imgUrl set, while both
     * ID fields and muteDate stay null until their setters run.
     */
    public MemberBean(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    private String name;

    private String imgUrl;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
