/*
 * Holds a loading or unloading address as province, city and area names, a detail address,
 * matching numeric ids and a latitude/longitude pair. It is filled either through the
 * five-argument constructor or field by field through setters. It implements Serializable, and
 * since every field is a string or a primitive, all of them travel with it.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;

/**
 * description: 装/卸货地址
 */
public class PositionBean implements Serializable {
    private String province;
    private String city;
    private String area;
    private String detailAddress;
    /**
     * provinceId and areaId have setters but no getters, so only cityId can be read back.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private double lat;
    private double lon;

    /**
     * Leaves every string null and every number 0, for callers that fill the fields through
     * setters.
     */
    public PositionBean() {
    }

    /**
     * Parameters put lon before lat, the reverse of the field order: new PositionBean(p, c, a,
     * 120.0, 30.0) stores 120.0 as lon and 30.0 as lat. detailAddress and all ids keep their
     * defaults, null and 0.
     */
    public PositionBean(String province, String city, String area, double lon, double lat) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.lon = lon;
        this.lat = lat;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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
