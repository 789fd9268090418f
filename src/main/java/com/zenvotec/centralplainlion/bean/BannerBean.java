/*
 * Holds one banner entry with an image, a title and two URLs. Only the image and title have
 * setters.
 */
package com.zenvotec.centralplainlion.bean;

public class BannerBean {
    private String imageUrl;
    private String title;
    private String playbillUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaybillUrl() {
        return playbillUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
