/*
 * Full detail of one help post. It holds the same kinds of data as the list row, plus user id,
 * phone, type ids, an html flag, coordinates, counters and the caller's own sign flag. Only
 * postStatus, helpNum, presentHlNum and meSign have setters, so these four can change in place
 * while the rest stay as built. The class is Serializable but declares no serialVersionUID, so the
 * JVM derives one from the class shape; adding or removing a field changes it, and objects
 * serialized under the earlier shape then fail to read back.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.io.Serializable;
import java.util.List;

/**
 * description: 求助帖详情；lat/lon 为度数乘 1000000 的字符串
 */
public class SeekHelpDetailBean implements Serializable {
    private int postId;
    private int userId;
    private String title;
    private String content;
    private int htmlFormat;
    private int firstType;
    private String firstName;
    private int secondType;
    private String secondName;
    private int postStatus;
    private int resourceType;
    private List<String> urlList;
    private String name;
    private String phone;
    private String profileUrl;
    private String postTime;
    private String location;
    /**
     * lat and lon are strings here, unlike the long pair in the onsite bean, so they must be
     * parsed before any math, and an unset value is null.
     */
    private String lat;
    private String lon;
    private int onsiteHelp;
    private int helpNum;
    private int presentHlNum;
    private boolean meSign;
    private int realNameAuthState;
    private int bindCarState;

    public int getPostId() {
        return postId;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getHtmlFormat() {
        return htmlFormat;
    }

    public int getFirstType() {
        return firstType;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getSecondType() {
        return secondType;
    }

    public String getSecondName() {
        return secondName;
    }

    public int getPostStatus() {
        return postStatus;
    }

    /**
     * Plain assignment with no range check, so any int is accepted as the new status.
     */
    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public int getResourceType() {
        return resourceType;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getLocation() {
        return location;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getOnsiteHelp() {
        return onsiteHelp;
    }

    public int getHelpNum() {
        return helpNum;
    }

    /**
     * Changing helpNum does not touch presentHlNum or meSign; a caller updating after an action
     * must set each field it needs.
     */
    public void setHelpNum(int helpNum) {
        this.helpNum = helpNum;
    }

    public int getPresentHlNum() {
        return presentHlNum;
    }

    public void setPresentHlNum(int presentHlNum) {
        this.presentHlNum = presentHlNum;
    }

    public boolean getMeSign() {
        return meSign;
    }

    /**
     * Only the flag changes here; no counter is adjusted along with it.
     */
    public void setMeSign(boolean meSign) {
        this.meSign = meSign;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getBindCarState() {
        return bindCarState;
    }
}
