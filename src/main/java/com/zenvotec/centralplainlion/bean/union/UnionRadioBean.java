/*
 * One radio entry with ids, a type, sender details, content, duration, time, status, level, mute
 * data and a block code.
 */
package com.zenvotec.centralplainlion.bean.union;

public class UnionRadioBean {
    private int radioID;
    private int radioMemberID;
    private int radioType;
    private String name;
    private String phone;
    private String headImgUrl;
    private String content;
    private int duration;
    private String time;
    private int status;
    private int level;
    /**
     * isMute and muteDate are separate fields, and nothing here keeps the int code and the date
     * string consistent.
     */
    private int isMute;
    private String muteDate;
    private int isBlock;

    public int getRadioID() {
        return radioID;
    }

    public int getRadioMemberID() {
        return radioMemberID;
    }

    public int getRadioType() {
        return radioType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only value that can change after the object is built.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public int getIsMute() {
        return isMute;
    }

    public String getMuteDate() {
        return muteDate;
    }

    public int getIsBlock() {
        return isBlock;
    }
}
