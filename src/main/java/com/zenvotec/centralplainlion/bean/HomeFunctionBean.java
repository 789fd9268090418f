/*
 * Holds one home-screen function entry: name, icon URL and link. Its badge count is the only field
 * with a setter.
 */
package com.zenvotec.centralplainlion.bean;

public class HomeFunctionBean {
    private String name;
    private String imageUrl;
    private String linkUrl;
    private int badgeNum;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    /**
     * Lets a caller change the badge after loading without replacing the entry.
     */
    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
