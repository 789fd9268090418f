/*
 * Holds one top-level comment on a post: author identity, text, time, like and unlike counters,
 * badges and the replies beneath it. Identity and content fields have no setters, so after
 * construction they can only be changed by reflection. The like/unlike counters, their flags and
 * the reply list have setters, so a screen can update them in place after the user acts.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class PostDetailCommentBean {
    private int commentId;
    private int userId;
    private String name;
    private String profileUrl;
    private String content;
    private String postTime;
    private int likeNum;
    /**
     * The user's own like state, stored as an int rather than a boolean; its setter lets a toggle
     * be written back without reloading the comment.
     */
    private int isLike;
    private int unLikeNum;
    /**
     * The unlike state counterpart to isLike, kept separately, so nothing in this class stops both
     * flags from being set at once.
     */
    private int isUnLike;
    /**
     * Reply count, read-only here and not derived from childCommentList, so it can differ from
     * that list's size.
     */
    private int commentNum;
    private int bindCarState;
    private int realNameAuthState;
    /**
     * Null unless assigned, since no constructor or setter sets it; check for null before
     * iterating.
     */
    private List<String> medalList;
    /**
     * Null until assigned; the setter replaces the reference outright rather than merging replies.
     */
    private List<ChildCommentBean> childCommentList;

    public int getCommentId() {
        return commentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getContent() {
        return content;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getUnLikeNum() {
        return unLikeNum;
    }

    public void setUnLikeNum(int unLikeNum) {
        this.unLikeNum = unLikeNum;
    }

    public int getIsUnLike() {
        return isUnLike;
    }

    public void setIsUnLike(int isUnLike) {
        this.isUnLike = isUnLike;
    }

    public int getCommentNum() {
        return commentNum;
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

    public List<ChildCommentBean> getChildCommentList() {
        return childCommentList;
    }

    public void setChildCommentList(List<ChildCommentBean> childCommentList) {
        this.childCommentList = childCommentList;
    }

    /**
     * Static nested, so a reply can be built without an outer comment instance; all three fields
     * are settable, which lets a reply be assembled locally.
     */
    public static class ChildCommentBean {
        private String name;
        private String content;
        /**
         * Time is kept as a String; this class never parses or formats it.
         */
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
