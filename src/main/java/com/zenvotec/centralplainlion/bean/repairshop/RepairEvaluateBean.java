/*
 * Mutable review record with a nickname, text content, an img string, an int star rating and a
 * time string, each with a getter and a setter. Unlike ShopEvaluateBean, which stores star as a
 * float, this class stores it as an int, so half-star values cannot be held.
 */
package com.zenvotec.centralplainlion.bean.repairshop;

public class RepairEvaluateBean {
    private String userNick;
    private String content;
    private String img;
    private int star;
    private String time;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
