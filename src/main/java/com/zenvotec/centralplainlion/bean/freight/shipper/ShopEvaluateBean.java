/*
 * Holds one shop review: the reviewer's nickname and head image url, text content, a float star
 * rating, a time string and a raw img string. secondList is the only field with a setter, and it
 * stays null until a caller assigns it after reading img.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * description: 店铺评价；secondList 为由 img 拆出的图片地址
 */
public class ShopEvaluateBean {
    private String userNick;
    private String headUrl;
    private String content;
    private float star;
    private String time;
    private String img;
    private List<String> secondList;

    public String getUserNick() {
        return userNick;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getContent() {
        return content;
    }

    public float getStar() {
        return star;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public List<String> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<String> secondList) {
        this.secondList = secondList;
    }
}
