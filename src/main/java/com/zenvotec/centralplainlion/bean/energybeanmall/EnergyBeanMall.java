/*
 * Describes one goods item: name, image, description, prices, stock, date window and contact
 * fields. Serializable so a whole item can be passed between screens. All fields are read-only.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.io.Serializable;

public class EnergyBeanMall implements Serializable {
    private int goodsId;
    private String goodsName;
    private String photoUrl;
    private String describe;
    /**
     * exchangeType is stored next to both price fields, energybean and ctNum; this class does not
     * select between them.
     */
    private int exchangeType;
    private int energybean;
    private int ctNum;
    /**
     * stock and exchangeNum are independent ints; nothing here checks one against the other.
     */
    private int stock;
    private int exchangeNum;
    /**
     * Start and end dates are Strings and are not parsed or compared here.
     */
    private String startDate;
    private String endDate;
    /**
     * Held as an int, not a boolean.
     */
    private int setDefault;
    /**
     * linkName, linkMobile and linkAddr are read-only strings kept beside the goods fields.
     */
    private String linkName;
    private String linkMobile;
    private String linkAddr;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public int getEnergybean() {
        return energybean;
    }

    public int getCtNum() {
        return ctNum;
    }

    public int getStock() {
        return stock;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getSetDefault() {
        return setDefault;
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
}
