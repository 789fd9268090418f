/*
 * Flat record for one freight listing: goods id and name, a display name with image URL, rating
 * and trade-count strings, remark and service requirement, load type, deposit and expected money,
 * check and load dates, car use, length and type, weight and volume ranges, a load time range,
 * distance, a mobile number, and load and unload PositionBean lists. Every accessor reads or
 * writes its field directly, with no validation or conversion.
 */
package com.zenvotec.centralplainlion.bean.freight.driver;

import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;

import java.util.ArrayList;

public class SearchFreightRecordBean {

    /**
     * Primitive int, so a record that was never given an id reads back as 0 rather than null.
     */
    private int goodsId;
    private String name;
    private String imageUrl;
    /**
     * Rating and trade count are kept as text, so any arithmetic or sorting on them needs parsing
     * first.
     */
    private String goodRate;
    private String tradeNums;
    private String remark;
    private String serviceRequire;
    /**
     * Plain int code with no range check; any value the setter receives is stored.
     */
    private int loadType;
    /**
     * Deposit and expected money are float amounts that read as 0.0 when unset.
     */
    private float deposit;
    private float expectMoney;
    /**
     * Check time, load date and load time range are raw strings, with no parsing or format check
     * here.
     */
    private String checkTime;
    private String loadDate;
    /**
     * Like loadType, an unchecked int code; the car length and type beside it are free-form
     * strings.
     */
    private int carUseType;
    private String carLength;
    private String carType;
    private String goodsName;
    /**
     * Weight bounds are two independent floats; nothing keeps start at or below end, so a caller
     * building a range must order them.
     */
    private float goodsWeightStart;
    private float goodsWeightEnd;
    /**
     * Volume bounds follow the same unchecked start and end pairing as weight.
     */
    private float goodsVolumeStart;
    private float goodsVolumeEnd;
    private String loadTimeRange;
    /**
     * Float distance, 0.0 until set; this class fixes no unit for it.
     */
    private float distance;
    private String mobile;
    /**
     * Load and unload point lists start null and are replaced, not merged, by their setters.
     */
    private ArrayList<PositionBean> load;
    private ArrayList<PositionBean> unload;

    public String getServiceRequire() {
        return serviceRequire;
    }

    public void setServiceRequire(String serviceRequire) {
        this.serviceRequire = serviceRequire;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public float getExpectMoney() {
        return expectMoney;
    }

    public void setExpectMoney(float expectMoney) {
        this.expectMoney = expectMoney;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCarUseType() {
        return carUseType;
    }

    public void setCarUseType(int carUseType) {
        this.carUseType = carUseType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public float getGoodsWeightStart() {
        return goodsWeightStart;
    }

    public void setGoodsWeightStart(float goodsWeightStart) {
        this.goodsWeightStart = goodsWeightStart;
    }

    public float getGoodsWeightEnd() {
        return goodsWeightEnd;
    }

    public void setGoodsWeightEnd(float goodsWeightEnd) {
        this.goodsWeightEnd = goodsWeightEnd;
    }

    public float getGoodsVolumeStart() {
        return goodsVolumeStart;
    }

    public void setGoodsVolumeStart(float goodsVolumeStart) {
        this.goodsVolumeStart = goodsVolumeStart;
    }

    public float getGoodsVolumeEnd() {
        return goodsVolumeEnd;
    }

    public void setGoodsVolumeEnd(float goodsVolumeEnd) {
        this.goodsVolumeEnd = goodsVolumeEnd;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeNums() {
        return tradeNums;
    }

    public void setTradeNums(String tradeNums) {
        this.tradeNums = tradeNums;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(String loadDate) {
        this.loadDate = loadDate;
    }

    public String getLoadTimeRange() {
        return loadTimeRange;
    }

    public void setLoadTimeRange(String loadTimeRange) {
        this.loadTimeRange = loadTimeRange;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so adding to it changes this record's load points.
     */
    public ArrayList<PositionBean> getLoad() {
        return load;
    }

    public void setLoad(ArrayList<PositionBean> load) {
        this.load = load;
    }

    public ArrayList<PositionBean> getUnload() {
        return unload;
    }

    public void setUnload(ArrayList<PositionBean> unload) {
        this.unload = unload;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Stores the number exactly as given, with no format check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
