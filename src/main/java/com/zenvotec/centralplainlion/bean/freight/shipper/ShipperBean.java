/*
 * Holds a shipper's profile as independent fields, each behind a plain getter and setter: contact
 * and image, membership and authentication codes, review counts and rate, company details, and a
 * list of DeliverBean entries. No field is derived from another or checked, so unset numbers read
 * 0 and unset references read null. Serializing an instance also serializes goodsList, so
 * DeliverBean must be serializable as well.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the default one follows the class shape. Changing fields
 * therefore makes earlier serialized forms unreadable.
 */
public class ShipperBean implements Serializable {

    private String phone;
    private String shipperName;
    private String imageUrl;
    /**
     * vip, authentication, nameAuthentication and companyAuthentication are int codes stored as
     * given, with no range check.
     */
    private int vip;
    private String registerTime;
    /**
     * The counts are independent: nothing keeps badAssessNum at or below assessNum. goodRate is
     * text that is never recomputed, so setting assessNum to 10 and badAssessNum to 2 leaves
     * goodRate as it was.
     */
    private int assessNum;

    private int badAssessNum;//差评
    private String goodRate;//好评率
    private int tradeNum;
    private int authentication;

    /**
     * getGoodsList returns the very list passed to setGoodsList, and it is null until set, so
     * edits to it are shared with whoever set it.
     */
    private List<DeliverBean> goodsList;


    private int nameAuthentication;//是否认证
    private int companyAuthentication;//企业认证

    private String companyName;//公司名字
    private String companyAddress;//公司地址

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getAssessNum() {
        return assessNum;
    }

    public void setAssessNum(int assessNum) {
        this.assessNum = assessNum;
    }

    public List<DeliverBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<DeliverBean> goodsList) {
        this.goodsList = goodsList;
    }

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

    public int getCompanyAuthentication() {
        return companyAuthentication;
    }

    public void setCompanyAuthentication(int companyAuthentication) {
        this.companyAuthentication = companyAuthentication;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
}
