/*
 * Read-only id and URL of a photo.
 */
package com.zenvotec.centralplainlion.bean;

public class UploadPhotoBean {
    private int photoId;
    private String photoUrl;

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
