/*
 * Describes a place as mutable fields: title, snippet, province and city names, adName, city code,
 * and latitude and longitude. Every field has a getter and a setter, and the class is
 * Serializable, so it can be passed in an Intent or Bundle.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class PosBean implements Serializable {
    private String title;
    private String snippet;
    private String provinceName;
    private String cityName;
    private String adName;
    private String cityCode;
    /**
     * Doubles default to 0.0, so an unset position cannot be told apart from one set to 0,0.
     */
    private double lat;
    private double lon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
