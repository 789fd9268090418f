/*
 * Mutable address, latitude, longitude and time of one position reading.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

public class DriverPositionBean {
    private String address;
    /**
     * Unset coordinates read 0.0, which is a valid position.
     */
    private double lat;
    private double lon;
    /**
     * Time is kept as a String and not parsed here.
     */
    private String time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
