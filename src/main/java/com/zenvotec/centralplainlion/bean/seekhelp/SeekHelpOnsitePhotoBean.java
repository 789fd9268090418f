/*
 * One photo feedback entry: poster name, avatar url, time, two state codes and a list of photo
 * urls, all read-only. It implements Serializable so the whole entry can be written with Java
 * serialization.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.io.Serializable;
import java.util.List;

/**
 * description: 现场照片反馈
 */
public class SeekHelpOnsitePhotoBean implements Serializable {
    private String name;
    private String profileUrl;
    private String postTime;
    private int realNameAuthState;
    private int bindCarState;
    private List<UrlListBean> urlList;

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getRealNameAuthState() {
        return realNameAuthState;
    }

    public int getBindCarState() {
        return bindCarState;
    }

    public List<UrlListBean> getUrlList() {
        return urlList;
    }

    /**
     * The nested type is Serializable too, because writing the outer object also writes every
     * element of urlList, and a non-serializable element would fail with NotSerializableException.
     */
    public static class UrlListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
