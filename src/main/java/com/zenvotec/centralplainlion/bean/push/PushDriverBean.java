/*
 * Read-only order record: order id and state, shipper and goods names, start and end addresses,
 * and car length, type, load and volume. Every car value is a string, so any numeric comparison
 * has to parse it first.
 */
package com.zenvotec.centralplainlion.bean.push;

public class PushDriverBean {
    private int orderID;
    private int state;
    private String shipperName;
    private String goodsName;
    private String startAddr;
    private String endAddr;
    private String carLength;
    private String carType;
    private String carLoad;
    private String carVolume;

    public int getOrderID() {
        return orderID;
    }

    public int getState() {
        return state;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public String getCarVolume() {
        return carVolume;
    }
}
