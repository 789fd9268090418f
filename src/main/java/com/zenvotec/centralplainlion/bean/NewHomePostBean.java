/*
 * Holds a feed post in a richer form than HomePostBean: ids, text, author, place, counters, flags,
 * medals and plain-string image URLs. Most fields are read-only. Only likeNum, isLike and follow
 * can be changed after creation, so one instance can be updated in place.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can be put in an Intent or Bundle. That holds only if the list objects it
 * holds at runtime are serializable too, as ArrayList is.
 */
public class NewHomePostBean implements Serializable {
    private int postId;
    private int userId;
    private int topicId;
    private String type;
    private String title;
    private String content;
    private String name;
    private String profileUrl;
    private String postTime;
    private String location;
    private int likeNum;
    private int isLike;
    private int commentNum;
    private int shareNum;
    private int follow;
    private int resourceType;
    private int htmlFormat;
    private int isElite;
    private int isTop;
    private int bindCarState;
    private int realNameAuthState;
    /**
     * Plain strings here, whereas PostDetailBean wraps each URL in UrlListBean.
     */
    private List<String> medalList;
    private List<String> urlList;

    public int getPostId() {
        return postId;
    }

    public int getUserId() {
        return userId;
    }

    public int getTopicId() {
        return topicId;
    }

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

    public String getPostTime() {
        return postTime;
    }

    public String getLocation() {
        return location;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Nothing links likeNum to isLike; a caller that changes one must set the other itself.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getHtmlFormat() {
        return htmlFormat;
    }

    public int getIsElite() {
        return isElite;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getBindCarState() {
        return bindCarState;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public List<String> getMedalList() {
        return medalList;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
