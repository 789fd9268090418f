/*
 * A fully mutable phone book entry with an id, name, mobile, image url and a check flag. Every
 * setter is a plain assignment.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;

public class PhoneBookBean implements Serializable {
    private int id;
    private String name;
    private String mobile;
    private String imgUrl;
    /**
     * check starts false and changes only through setCheck; it is independent of the other fields.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
