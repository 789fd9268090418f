/*
 * Holds one shipment agreement as private fields behind paired getters and setters, with no
 * validation and no derived values. The fields group into the counterpart's contact details, goods
 * and vehicle requirements, load and unload position lists, money and signing state, and the
 * assigned driver. No method reads another field, so setters may be called in any order and any
 * number of times, and the last write wins. A new instance reads 0 for every number and null for
 * every String and list until a setter runs.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

public class AgreementBean {

    private String imageUrl;
    private String name;
    private String phone;
    /**
     * Defaults to 0 when never set, so a reader cannot tell an unset distance from a real zero.
     */
    private float distance;
    private String address;
    /**
     * Free text stored exactly as given; the same holds for remark below.
     */
    private String serviceRequire;
    private String remark;

    private String carLength;
    private String carType;
    /**
     * The start/end pairs for weight and volume are stored independently, so nothing here ensures
     * start is not greater than end.
     */
    private float goodsWeightStart;
    private float goodsWeightEnd;
    private float goodsVolumStart;
    private float goodsVolumEnd;
    private String goodsName;
    private String time;
    /**
     * The code gives these int codes no meaning and stores any int; unset they read 0.
     */
    private int carUseType;
    private int loadType;
    /**
     * The setters keep the caller's list object itself, so later changes to that list also show
     * through getLoad and getUnload.
     */
    private List<PositionBean> load;
    private List<PositionBean> unload;

    /**
     * Money is held as float, so decimal amounts such as 0.1 are not stored exactly; sum or
     * compare them with that in mind.
     */
    private float deposit;
    private float fee;
    private String transportNum;//运单编号
    private String loadDate;//期望装货时间
    private String loadTimeRange;//装货的时间区间
    private String unLoadDate;//期望卸货时间
    private String unLoadTimeRange;//卸货的时间区间
    /**
     * Any int is accepted, and the default 0 makes a fresh bean read as unsigned for both parties
     * until 1 is set.
     */
    private int shipperSign;//1，已签约，0，未签约
    private int driverSign;//1，已签约，0，未签约

    private String appoint;
    /**
     * Unset, this reads 0, the same value as an explicit zero.
     */
    private int lastPayDay;
    /**
     * The driver fields stay null until set, so code that shows them must allow for a bean with no
     * driver yet.
     */
    private String  driverImageUrl;  //司机头像
    private String  driverName;      //司机姓名
    private String  driverPhone;     //司机电话
    private String  driverTime;      //接单时间
    private String  carNum;          //车牌号

    /**
     * The accessors are not in field order, so search by name when adding or removing a field.
     */
    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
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

    public String getUnLoadDate() {
        return unLoadDate;
    }

    public void setUnLoadDate(String unLoadDate) {
        this.unLoadDate = unLoadDate;
    }

    public String getUnLoadTimeRange() {
        return unLoadTimeRange;
    }

    public void setUnLoadTimeRange(String unLoadTimeRange) {
        this.unLoadTimeRange = unLoadTimeRange;
    }

    /**
     * Returns the raw code; only the field comment, not the code, links 1 and 0 to signed and
     * unsigned.
     */
    public int getShipperSign() {
        return shipperSign;
    }

    public void setShipperSign(int shipperSign) {
        this.shipperSign = shipperSign;
    }

    public int getDriverSign() {
        return driverSign;
    }

    public void setDriverSign(int driverSign) {
        this.driverSign = driverSign;
    }

    public String getAppoint() {
        return appoint;
    }

    public void setAppoint(String appoint) {
        this.appoint = appoint;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public int getLastPayDay() {
        return lastPayDay;
    }

    public void setLastPayDay(int lastPayDay) {
        this.lastPayDay = lastPayDay;
    }

    public String getDriverImageUrl() {
        return driverImageUrl;
    }

    public void setDriverImageUrl(String driverImageUrl) {
        this.driverImageUrl = driverImageUrl;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(String driverTime) {
        this.driverTime = driverTime;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public float getGoodsVolumStart() {
        return goodsVolumStart;
    }

    public void setGoodsVolumStart(float goodsVolumStart) {
        this.goodsVolumStart = goodsVolumStart;
    }

    public float getGoodsVolumEnd() {
        return goodsVolumEnd;
    }

    public void setGoodsVolumEnd(float goodsVolumEnd) {
        this.goodsVolumEnd = goodsVolumEnd;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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
     * Returns the stored reference, which is null if setLoad was never called.
     */
    public List<PositionBean> getLoad() {
        return load;
    }

    /**
     * Passing null is accepted and makes getLoad return null again.
     */
    public void setLoad(List<PositionBean> load) {
        this.load = load;
    }

    public List<PositionBean> getUnload() {
        return unload;
    }

    public void setUnload(List<PositionBean> unload) {
        this.unload = unload;
    }

    /**
     * Distance lies far from the other contact fields in the accessor list, but it is set and read
     * like them.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
