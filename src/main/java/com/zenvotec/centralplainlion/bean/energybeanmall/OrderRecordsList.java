/*
 * Holds one exchange record: order number, goods, quantity, price, contact and delivery details,
 * read-only and Serializable so it can be passed between screens.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.io.Serializable;

public class OrderRecordsList implements Serializable {
    private String orderno;
    private String date;
    private String goodsName;
    /**
     * Quantity as an int; no total is derived from num and the price fields here.
     */
    private int num;
    private int exchangeType;
    /**
     * energyBean and ctNum are stored beside exchangeType, as in EnergyBeanMall; the class picks
     * neither.
     */
    private int energyBean;
    private int ctNum;
    private String linkName;
    private String linkMobile;
    private String linkAddr;
    /**
     * delivery, deliveryName and expressNumber are plain Strings, null when absent.
     */
    private String delivery;
    private String deliveryName;
    private String expressNumber;

    public String getOrderno() {
        return orderno;
    }

    public String getDate() {
        return date;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public int getEnergyBean() {
        return energyBean;
    }

    public int getCtNum() {
        return ctNum;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public String getLinkAddr() {
        return linkAddr;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }
}
