/*
 * Read-only medal entry holding an int type, a name, an image url and an int num, with no setters
 * and no constructor.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class MedalBean {
    private int type;
    private String name;
    private String imgUrl;
    private int num;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }
}
