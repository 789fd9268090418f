/*
 * Mutable detail record for one repair shop: name, image, address, introduction, service content,
 * a distance string, a phone, an int star rating and a lat/lon pair. Every field has a matching
 * getter and setter, so the object can be filled piece by piece and changed after it is first
 * read.
 */
package com.zenvotec.centralplainlion.bean.repairshop;

public class RepairShopDetailBean {
    private String shopName;
    private String shopImg;
    private String shopAddress;
    private String shopIntroduce;
    private String serviceContent;
    /**
     * distance is stored as text, so sorting or any arithmetic on it needs parsing first.
     */
    private String distance;
    private String phone;
    private int star;
    /**
     * lat and lon are long here, while RepairShopListBean uses int and PositionBean uses double,
     * so values moved between these classes must be converted.
     */
    private long lat;
    private long lon;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public long getLat() {
        return lat;
    }

    public void setLat(long lat) {
        this.lat = lat;
    }

    public long getLon() {
        return lon;
    }

    public void setLon(long lon) {
        this.lon = lon;
    }
}
