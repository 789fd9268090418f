/*
 * Carries one goods listing: the cargo and route, the shipper's profile and rating figures, and
 * the price, deposit and loading terms. The goods-and-route part can be filled at once through the
 * multi-argument constructor; every other field is reached only through its own setter. The class
 * is Serializable, and Java serialization succeeds only if every reachable object, including each
 * PositionBean and the list holding them, is serializable too. Fields have no checks and do not
 * depend on each other, so any mix of set and unset fields is possible.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;
import java.util.List;

public class DeliverBean implements Serializable {


    /**
     * goodsId and shipperId are independent ints; nothing here links a listing to its shipper.
     */
    private int goodsId;
    private int carUseType;
    private String carLength;
    private String carType;
    /**
     * occupyLength is a String, like carLength, so any length arithmetic needs parsing by the
     * caller.
     */
    private String occupyLength;
    private float goodsWeightStart;
    private float goodsWeightEnd;
    private float goodsVolumeStart;
    private float goodsVolumeEnd;
    private String goodsName;
    private String packType;
    private String time;

    /**
     * loadType is declared before the lists but comes last in the constructor's parameters; keep
     * the argument order in mind.
     */
    private int loadType;
    private List<PositionBean> load;
    private List<PositionBean> unload;
    private float distance;


    /**
     * Nothing sets the shipper profile group from the constructor; it stays null or 0 until its
     * setters run.
     */
    private String name;
    private String imageUrl;
    private String phone;
    private int vip;
    /**
     * tradeNums and goodRate are kept as text, whereas assessNums and badAssessNums are ints, so
     * numeric use of the first two needs parsing.
     */
    private String tradeNums;
    private String goodRate;
    private int assessNums;
    private int badAssessNums;
    /**
     * driverDistance is a separate value from distance and is never computed from it here.
     */
    private float driverDistance;
    private String companyName;
    private String companyAddress;
    /**
     * An int flag with default 0; the code assigns no meaning to particular values.
     */
    private int companyAuthentication;

    /**
     * expectMoney and deposit are floats, so amounts like 0.1 are approximate; neither is checked
     * against the other.
     */
    private float expectMoney;
    private float deposit;
    /**
     * A fresh bean reads 0 here, so it shows no refund flag until 1 is set.
     */
    private int refundDeposit;//退还定金标签1有0无
    private String loadDate;
    private String loadTimeRange;
    private String serviceRequire;
    private String remark;
    /**
     * Plain counters with default 0; nothing increments them in this class.
     */
    private int linkNums;
    private int shipperId;

    /**
     * Null until set; nothing checks the string's format.
     */
    private String medalUrl;


    /**
     * Returns the raw flag; callers compare it to 1 or 0 themselves.
     */
    public int  getRefundDeposit() {
        return refundDeposit;
    }

    public void setRefundDeposit(int refundDeposit) {
        this.refundDeposit = refundDeposit;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    /**
     * Leaves every field at Java's default (0 or null), for callers that fill the bean through
     * setters.
     */
    public DeliverBean() {

    }

    /**
     * Sets only the goods and route fields; the profile, money and loading-term fields keep their
     * defaults. Four floats and several Strings sit next to each other, so swapping, for example,
     * weight and volume still compiles, and the mistake shows only in the data.
     */
    public DeliverBean(int goodsId, int carUseType, String carLength, String carType, String occupyLength, float goodsWeightStart,
                       float goodsWeightEnd, float goodsVolumeStart, float goodsVolumeEnd, String goodsName, String packType,
                       String time, List<PositionBean> load, List<PositionBean> unload, float distance, int loadType) {
        this.goodsId = goodsId;
        this.carUseType = carUseType;
        this.carLength = carLength;
        this.carType = carType;
        this.occupyLength = occupyLength;
        this.goodsWeightStart = goodsWeightStart;
        this.goodsWeightEnd = goodsWeightEnd;
        this.goodsVolumeStart = goodsVolumeStart;
        this.goodsVolumeEnd = goodsVolumeEnd;
        this.goodsName = goodsName;
        this.packType = packType;
        this.time = time;
        // The lists are stored by reference, not copied, so the caller and this bean share them.
        this.load = load;
        this.unload = unload;
        this.distance = distance;
        this.loadType = loadType;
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

    public int getBadAssessNums() {
        return badAssessNums;
    }

    public void setBadAssessNums(int badAssessNums) {
        this.badAssessNums = badAssessNums;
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

    public float getDriverDistance() {
        return driverDistance;
    }

    public void setDriverDistance(float driverDistance) {
        this.driverDistance = driverDistance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getShipperId() {
        return shipperId;
    }

    public void setShipperId(int shipperId) {
        this.shipperId = shipperId;
    }

    public int getLinkNums() {
        return linkNums;
    }

    public void setLinkNums(int linkNums) {
        this.linkNums = linkNums;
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

    public int getAssessNums() {
        return assessNums;
    }

    public void setAssessNums(int assessNums) {
        this.assessNums = assessNums;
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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public String getOccupyLength() {
        return occupyLength;
    }

    public void setOccupyLength(String occupyLength) {
        this.occupyLength = occupyLength;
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

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCarUseType() {
        return carUseType;
    }

    public void setCarUseType(int carUseType) {
        this.carUseType = carUseType;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /**
     * Returns the shared list, or null if neither the constructor nor setLoad supplied one.
     */
    public List<PositionBean> getLoad() {
        return load;
    }

    public void setLoad(List<PositionBean> load) {
        this.load = load;
    }

    public List<PositionBean> getUnload() {
        return unload;
    }

    public void setUnload(List<PositionBean> unload) {
        this.unload = unload;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Overwrites the value the constructor set; the last call wins.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }
}
