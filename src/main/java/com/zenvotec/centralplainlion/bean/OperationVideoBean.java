/*
 * Holds one video entry with two URLs, counters and flags. All fields except videoId, title and
 * videoUrl have setters, so one instance can be updated in place.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent or Bundle; every field is a primitive or a String.
 */
public class OperationVideoBean implements Serializable {
    private int videoId;
    private String title;
    private String videoUrl;
    /**
     * Separate from videoUrl, and only this one can be replaced through a setter.
     */
    private String url;
    private int browseNum;
    private int shareNum;
    private int availNum;
    private int unAvailNum;
    private int isAvail;
    private int isUnAvail;
    private int isShare;

    public int getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getAvailNum() {
        return availNum;
    }

    /**
     * Each count sits beside a flag (availNum and isAvail, unAvailNum and isUnAvail, shareNum and
     * isShare). Nothing here ties them together; changing one leaves the other as it was.
     */
    public void setAvailNum(int availNum) {
        this.availNum = availNum;
    }

    public int getUnAvailNum() {
        return unAvailNum;
    }

    public void setUnAvailNum(int unAvailNum) {
        this.unAvailNum = unAvailNum;
    }

    public int getIsAvail() {
        return isAvail;
    }

    public void setIsAvail(int isAvail) {
        this.isAvail = isAvail;
    }

    public int getIsUnAvail() {
        return isUnAvail;
    }

    public void setIsUnAvail(int isUnAvail) {
        this.isUnAvail = isUnAvail;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
