/*
 * Holds a home-feed post as loaded: author, text, one image, place, time and counters. It has
 * getters only, so nothing here assigns the fields, and anything left unfilled stays 0 or null.
 */
package com.zenvotec.centralplainlion.bean;

public class HomePostBean {
    /** Not read here: they travel in the JSON handed to TopicPostDetailActivity, which reads it as NewHomePostBean. */
    private int topicId;
    /**
     * Like topicId, these have no getters.
     */
    private int userId;
    private int follow;
    private String type;
    private String title;
    private String content;
    private String name;
    private String profileUrl;
    /**
     * A single image, where NewHomePostBean carries a urlList.
     */
    private String imageUrl;
    private String postTime;
    private String location;
    /**
     * Read-only here, unlike NewHomePostBean, where likeNum, isLike and follow have setters.
     */
    private int likeNum;
    private int isLike;
    private int commentNum;
    private int resourceType;
    private int htmlFormat;
    private int bindCarState;
    private int realNameAuthState;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getLocation() {
        return location;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getHtmlFormat() {
        return htmlFormat;
    }

    public int getBindCarState() {
        return bindCarState;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }
}
