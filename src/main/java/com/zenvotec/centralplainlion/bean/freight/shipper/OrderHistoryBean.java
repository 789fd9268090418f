/*
 * Holds one order record for a shipper as plain mutable state. Each field starts at the Java
 * default, 0 for numbers and null for text and lists, and changes only through its own setter. No
 * field is validated, converted or derived from another. Because the class is Serializable and
 * carries the load and unload lists of PositionBean, writing an instance also writes those lists,
 * so their elements must be serializable too or serialization throws NotSerializableException.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class OrderHistoryBean implements Serializable {

    /**
     * orderStatus, loadType, goodsId, isSupply and carUseType are plain ints with no range check,
     * so any value set is read back unchanged and an unset one reads 0.
     */
    private int orderStatus;
    private int loadType;
    private int goodsId;
    private int isSupply;
    private int carUseType;
    /**
     * The vehicle and space fields are text here, while ShipperOrderDetailBean keeps occupyLength
     * as a float, so copying between the two beans needs parsing.
     */
    private String carType;
    private String carLength;
    private String occupyLength;
    /**
     * Weight and volume are start/end pairs set independently. Nothing keeps start at or below
     * end, and an unset pair reads 0.0 to 0.0.
     */
    private float goodsWeightStart;
    private float goodsWeightEnd;
    private float goodsVolumeStart;
    private float goodsVolumeEnd;
    private String goodsName;
    private String packType;
    private String remark;
    private String serviceRequire;
    /**
     * Dates and time ranges stay as raw strings, and no format is parsed or checked.
     */
    private String time;
    private String loadDate;
    private String loadTimeRange;
    /**
     * Distance and money amounts are floats with about seven significant digits, so 12345.67f is
     * held as 12345.669921875, and comparing amounts with == can miss values that print alike.
     */
    private float distance;
    private float deposit;
    private float expectMoney;
    /**
     * The setters keep the caller's list object and the getters return that same object, so later
     * changes to it show through both ways. Both lists stay null until set.
     */
    private List<PositionBean> load;
    private List<PositionBean> unload;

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

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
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

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The getIsSupply/setIsSupply pair makes the JavaBeans property name isSupply, not supply.
     */
    public int getIsSupply() {
        return isSupply;
    }

    public void setIsSupply(int isSupply) {
        this.isSupply = isSupply;
    }
}
