/*
 * Describes a shop for listing and detail: location, contact, rating, hours and service
 * categories. Coordinates are doubles for map use, while distance, score and hours are Strings and
 * are never calculated here. Only secondList can be replaced after construction.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class ShopBean {
    private int shopId;
    private String shopName;
    private String shopAddress;
    private String shopImg;
    private String city;
    private String phone;
    /**
     * lat and lon are raw doubles; an unset value reads 0.0, which is also a valid coordinate.
     */
    private double lat;
    private double lon;
    /**
     * Distance is a preformatted String, not computed from lat and lon in this class.
     */
    private String distance;
    /**
     * Score is a String, so any numeric sort or comparison must parse it first.
     */
    private String score;
    private int orderNum;
    private int evaluateNum;
    /**
     * Opening times are Strings; no parsing or range check is done here.
     */
    private String startTime;
    private String endTime;
    /**
     * serviceType, firstServiceType and secondServiceType are three separate Strings; the class
     * does not keep them consistent with one another.
     */
    private String serviceType;
    private String firstServiceType;
    private String secondServiceType;
    /**
     * The only field with a setter; the setter replaces the list reference.
     */
    private List<String> secondList;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getDistance() {
        return distance;
    }

    public String getScore() {
        return score;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getFirstServiceType() {
        return firstServiceType;
    }

    public String getSecondServiceType() {
        return secondServiceType;
    }

    public List<String> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<String> secondList) {
        this.secondList = secondList;
    }
}
