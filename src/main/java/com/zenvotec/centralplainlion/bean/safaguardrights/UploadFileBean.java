/*
 * Read-only pair of a file id and a url; an unset url is null.
 */
package com.zenvotec.centralplainlion.bean.safaguardrights;

public class UploadFileBean {
    private int fileId;
    private String url;

    public int getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }
}
