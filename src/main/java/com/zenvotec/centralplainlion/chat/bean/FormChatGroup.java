/*
 * Serializable record for one chat group: numeric and string ids, name, type, owner and member
 * counts, int flags, icon URLs, unread count and time strings. It holds values only, and each
 * getter returns and each setter stores one field with no checks, conversion or links between
 * fields. GroupTypeBean wraps instances as item rows, and ChatGroupListBean carries a list of
 * them.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;
import java.util.List;

public class FormChatGroup implements Serializable {

    /**
     * Numeric id; wfGroupId is a separate String id, and nothing here keeps the two in step.
     */
    private int groupID;
    private String groupName;
    private int groupType;
    private String groupOwnerName;
    /**
     * groupTotalNum and groupNum are independent ints; setting one never changes the other.
     */
    private int groupTotalNum;
    /**
     * isOwner, isTop, isMute, playVoice, admin and oilChatGroup read 0 until set and accept any
     * int, not only 0 or 1.
     */
    private int isOwner;
    private int isTop;
    private String word;
    private String imgUrl;
    private String wfGroupId;
    private int playVoice;
    private int speakTime;
    private String nickName;
    private int unReadCount;
    /**
     * msgTime, showRecordTime and muteDate stay raw strings; no date parsing or formatting happens
     * in this class.
     */
    private String msgTime;
    private String showRecordTime;
    private String muteDate;
    private int isMute;
    private int groupNum;

    /**
     * Stored by reference: setHeadIcoList keeps the caller's list and getHeadIcoList hands back
     * that same object, so edits on either side are shared.
     */
    private List<String> headIcoList;
    private String carHeadUrl;//负责人头像

    public String getMuteDate() {
        return muteDate;
    }

    public void setMuteDate(String muteDate) {
        this.muteDate = muteDate;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    /**
     * Declared among the accessors but serialized like the other fields, since default Java
     * serialization covers every non-transient instance field wherever it is declared.
     */
    private int oilChatGroup;//是否是油卡分组

    public int getOilChatGroup() {
        return oilChatGroup;
    }

    public void setOilChatGroup(int oilChatGroup) {
        this.oilChatGroup = oilChatGroup;
    }

    private int admin;

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    public void setGroupOwnerName(String groupOwnerName) {
        this.groupOwnerName = groupOwnerName;
    }

    public int getGroupTotalNum() {
        return groupTotalNum;
    }

    public void setGroupTotalNum(int groupTotalNum) {
        this.groupTotalNum = groupTotalNum;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getPlayVoice() {
        return playVoice;
    }

    public void setPlayVoice(int playVoice) {
        this.playVoice = playVoice;
    }

    public int getSpeakTime() {
        return speakTime;
    }

    public void setSpeakTime(int speakTime) {
        this.speakTime = speakTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWfGroupId() {
        return wfGroupId;
    }

    public void setWfGroupId(String wfGroupId) {
        this.wfGroupId = wfGroupId;
    }

    public List<String> getHeadIcoList() {
        return headIcoList;
    }

    public void setHeadIcoList(List<String> headIcoList) {
        this.headIcoList = headIcoList;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Any int is stored, including negative values; any clamping of the count is up to callers.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getShowRecordTime() {
        return showRecordTime;
    }

    public void setShowRecordTime(String showRecordTime) {
        this.showRecordTime = showRecordTime;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }
}
