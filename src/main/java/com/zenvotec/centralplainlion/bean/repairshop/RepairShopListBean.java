/*
 * Serializable list row for a repair shop: an id, name, image, address, service content, distance
 * text, an int star rating, two int badge flags and an int lat/lon pair. Every field has a getter
 * and a setter. Only primitives and strings are stored, so the whole row serialises as it is.
 */
package com.zenvotec.centralplainlion.bean.repairshop;

import java.io.Serializable;

public class RepairShopListBean implements Serializable {
    /**
     * shopId is the only identifier in this row; RepairShopDetailBean holds no id field.
     */
    private int shopId;
    private String shopName;
    private String shopImg;
    private String shopAddress;
    private String serviceContent;
    private String distance;
    private int star;
    /**
     * certifiedShop and sincerityShop are int codes, not booleans; the class gives their values no
     * meaning, and an unset one reads 0.
     */
    private int certifiedShop;
    private int sincerityShop;
    /**
     * Coordinates are ints here, while RepairShopDetailBean uses long for the same pair.
     */
    private int lat;
    private int lon;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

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

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getCertifiedShop() {
        return certifiedShop;
    }

    public void setCertifiedShop(int certifiedShop) {
        this.certifiedShop = certifiedShop;
    }

    public int getSincerityShop() {
        return sincerityShop;
    }

    public void setSincerityShop(int sincerityShop) {
        this.sincerityShop = sincerityShop;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }
}
