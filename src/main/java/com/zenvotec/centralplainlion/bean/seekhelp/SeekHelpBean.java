/*
 * One row of the help-post list: post id, text, two type names, status and resource codes, media
 * urls, poster details, time, place, counters and two state codes. Every field is readable only
 * through its getter. Unset ints are 0, and unset strings and the url list are null.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.util.List;

/**
 * description: 求助帖列表项
 */
public class SeekHelpBean {
    private int postId;
    private String title;
    private String content;
    private String firstName;
    private String secondName;
    private int postStatus;
    private int resourceType;
    /**
     * getUrlList returns this reference as is, so a caller that changes the list changes this
     * object, and a null list must be checked before iterating.
     */
    private List<String> urlList;
    private String name;
    private String profileUrl;
    private String postTime;
    private String location;
    /**
     * helpNum and shareNum are plain stored counts; nothing here keeps them in step with other
     * data.
     */
    private int helpNum;
    private int shareNum;
    private int realNameAuthState;
    private int bindCarState;

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public int getPostStatus() {
        return postStatus;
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

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getLocation() {
        return location;
    }

    public int getHelpNum() {
        return helpNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getBindCarState() {
        return bindCarState;
    }
}
