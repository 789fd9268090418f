/*
 * Read-only pair of image urls for a medal: a normal imageUrl and a grayImageUrl.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class MedalImageBean {
    private String imageUrl;
    private String grayImageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGrayImageUrl() {
        return grayImageUrl;
    }
}
