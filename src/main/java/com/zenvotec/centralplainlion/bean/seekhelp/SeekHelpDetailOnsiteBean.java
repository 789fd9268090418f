/*
 * One on-site helper entry under a help post, with comment and user ids, contact details, time,
 * place, coordinates, an on-site code and two state codes.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

/**
 * description: 到场救援列表项；lat/lon 为度数乘 1000000
 */
public class SeekHelpDetailOnsiteBean {
    private int commentId;
    private int userId;
    private String name;
    private String phone;
    private String profileUrl;
    private String postTime;
    private String location;
    /**
     * Coordinates are longs here, while the detail bean keeps them as strings, so code mixing the
     * two must convert one side.
     */
    private long lat;
    private long lon;
    private int isOnsite;
    private int realNameAuthState;
    private int bindCarState;

    public int getCommentId() {
        return commentId;
    }

    public int getUserId() {
        return userId;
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

    public long getLat() {
        return lat;
    }

    public long getLon() {
        return lon;
    }

    public int getIsOnsite() {
        return isOnsite;
    }

    /**
     * isOnsite is the only value that can change after the object is built.
     */
    public void setIsOnsite(int isOnsite) {
        this.isOnsite = isOnsite;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getBindCarState() {
        return bindCarState;
    }
}
