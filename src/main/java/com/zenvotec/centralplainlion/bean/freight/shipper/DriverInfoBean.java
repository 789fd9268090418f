/*
 * Describes one driver as shown to a shipper: identity and contact, verification flags and counts,
 * rating figures, the vehicle, and a list of recent trades. Every field is read and written only
 * through its own getter and setter, with no validation and no field computed from another. Unset
 * numbers read 0 and unset Strings and the trade list read null.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

public class DriverInfoBean {

    private int driverId;         //司机ID
    private String driverName;       //司机姓名
    private String goodRate;          //好评率
    private String imageUrl;          //司机头像

    /**
     * Any int is stored; with the default 0 a fresh bean reads as not a known car and not
     * verified.
     */
    private int knowCar;              //是否熟车：1是
    private int nameAuthentication;   //姓名认证：（0无1，有）
    private int authentication;       //企业认证：（0无1，有）
    /**
     * Kept as text rather than a number, so any years-in-trade arithmetic needs parsing.
     */
    private String driverYear;        //入行年份
    /**
     * assessNum and badAssessNum are independent; nothing keeps badAssessNum at or below
     * assessNum.
     */
    private int assessNum;            //评价条数
    private int badAssessNum;         //差评条数
    private int authenticationDay;    //认证天数（天）
    private int tradeNum;             //交易笔数
    private String driverPhone;       //司机电话

    private String carNum;            //车牌号
    /**
     * Unlike the String carLength in the goods beans, this is a float, so the two cannot be
     * compared without a conversion.
     */
    private float carLength;         //车长（米）
    private String carType;           //车型
    private float weight;            //载重（吨）
    /**
     * Holds DriverTradeBean items by reference; the setter keeps the caller's list.
     */
    private List<DriverTradeBean> tradeList;//最近交易信息

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public int getBadAssessNum() {
        return badAssessNum;
    }

    public void setBadAssessNum(int badAssessNum) {
        this.badAssessNum = badAssessNum;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public int getNameAuthentication() {
        return nameAuthentication;
    }

    public void setNameAuthentication(int nameAuthentication) {
        this.nameAuthentication = nameAuthentication;
    }

    /**
     * Returns null if the list was never set, so check before iterating.
     */
    public List<DriverTradeBean> getTradeList() {
        return tradeList;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * This setter sits away from its getter; the list is stored without a copy.
     */
    public void setTradeList(List<DriverTradeBean> tradeList) {
        this.tradeList = tradeList;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getKnowCar() {
        return knowCar;
    }

    public void setKnowCar(int knowCar) {
        this.knowCar = knowCar;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getAuthenticationDay() {
        return authenticationDay;
    }

    public void setAuthenticationDay(int authenticationDay) {
        this.authenticationDay = authenticationDay;
    }

    public String getDriverYear() {
        return driverYear;
    }

    public void setDriverYear(String driverYear) {
        this.driverYear = driverYear;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public float getCarLength() {
        return carLength;
    }

    public void setCarLength(float carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getAssessNum() {
        return assessNum;
    }

    public void setAssessNum(int assessNum) {
        this.assessNum = assessNum;
    }
}
