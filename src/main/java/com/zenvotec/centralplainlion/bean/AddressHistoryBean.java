/*
 * Holds one address entry: its text, coordinates and the PosBean it came from, all fixed by the
 * constructor.
 */
package com.zenvotec.centralplainlion.bean;

public class AddressHistoryBean {
    private String address;
    private double lat;
    private double lon;
    /**
     * Stored as given; nothing checks that it matches lat and lon above.
     */
    private PosBean posBean;

    public AddressHistoryBean(String address, double lat, double lon, PosBean posBean) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.posBean = posBean;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public PosBean getPosBean() {
        return posBean;
    }
}
