/*
 * Read-only community post summary holding an id, a title, a time, one imageUrl with an imgCount,
 * an int resourceType, and the dzCount and plCount counters. There are no setters, so an instance
 * cannot be changed after it is filled.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class CommunityTZBean {
    private int id;
    private String title;
    private String time;
    private String imageUrl;
    private int imgCount;
    private int resourceType;
    private int dzCount;
    private int plCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImgCount() {
        return imgCount;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getDzCount() {
        return dzCount;
    }

    public int getPlCount() {
        return plCount;
    }
}
