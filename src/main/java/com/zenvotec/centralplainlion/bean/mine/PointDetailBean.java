/*
 * Read-only point record with a type string, a time string and two ints, point and allPoint.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class PointDetailBean {
    private String type;
    private String time;
    private int point;
    private int allPoint;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getPoint() {
        return point;
    }

    public int getAllPoint() {
        return allPoint;
    }
}
