/*
 * One online comment on a help post: author details, time, text, reply count, like and unlike
 * flags with their counts, an is-useful code, two state codes, and a list of child replies. The
 * like and unlike pairs and the child list have setters; everything else is read-only.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.util.List;

/**
 * description: 在线帮助评论
 */
public class SeekHelpDetailOnlineBean {
    private int commentId;
    private String name;
    private String phone;
    private String profileUrl;
    private String postTime;
    private String content;
    /**
     * commentNum is its own stored field, not derived from the size of childCommentList, so the
     * two can differ.
     */
    private int commentNum;
    private int isLike;
    private int likeNum;
    private int isUnLike;
    private int unLikeNum;
    private int isUseful;
    private int realNameAuthState;
    private int bindCarState;
    private List<ChildCommentBean> childCommentList;

    public int getCommentId() {
        return commentId;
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

    public String getContent() {
        return content;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Setting the flag leaves likeNum alone; a caller that toggles a like must also call
     * setLikeNum, or the count and flag drift apart. For example, setting isLike to 1 while
     * likeNum stays 4 shows a liked comment with the old count.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsUnLike() {
        return isUnLike;
    }

    /**
     * Same rule as the like pair: setIsUnLike and setUnLikeNum are independent and must be updated
     * together.
     */
    public void setIsUnLike(int isUnLike) {
        this.isUnLike = isUnLike;
    }

    public int getUnLikeNum() {
        return unLikeNum;
    }

    public void setUnLikeNum(int unLikeNum) {
        this.unLikeNum = unLikeNum;
    }

    public int getIsUseful() {
        return isUseful;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getBindCarState() {
        return bindCarState;
    }

    public List<ChildCommentBean> getChildCommentList() {
        return childCommentList;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show through
     * getChildCommentList, and null is accepted.
     */
    public void setChildCommentList(List<ChildCommentBean> childCommentList) {
        this.childCommentList = childCommentList;
    }

    /**
     * Fully mutable nested reply with a name, text and time, all strings that default to null.
     */
    public static class ChildCommentBean {
        private String name;
        private String content;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
