package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * Holds one saved goods source that a shipper can reuse: its cargo and vehicle needs, route
 * positions, distance, packing, loading schedule, service terms, deposit and expected price.
 * Fields are read and written only through getters and setters, with no validation and no computed
 * values. Two int fields carry codes listed in comments, but the code does not enforce them.
 */
public class FrequentSourceBean {

    /**
     * id and goodsId are separate ints; nothing here keeps them in step.
     */
    private int id;
    private int goodsId;
    /**
     * The default 0 matches neither listed code, so an unset bean has no valid value here; the
     * same holds for loadType.
     */
    private int carUseType;//1不集采 2集采
    private String carLength;
    private String carType;
    private String occupyLength;
    /**
     * Range pairs are stored independently, with no check that start is not greater than end.
     */
    private float goodsWeightStart;
    private float goodsWeightEnd;
    private float goodsVolumeStart;
    private float goodsVolumeEnd;
    private String goodsName;

    /**
     * The setters store the caller's lists without copying them.
     */
    private List<PositionBean> load;
    private List<PositionBean> unload;
    private float distance;//货源距离，单位：公里
    private String packType;
    private int loadType;  //1，隔夜装货，2当日装货
    private String loadDate;//期望装货时间
    private String loadTimeRange;//装货的时间区间
    private String serviceRequire;//服务要求
    private String remark;//备注
    /**
     * deposit and expectMoney are floats, so decimal amounts are approximate.
     */
    private float deposit;
    private float expectMoney;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * Accepts any int, including values outside 1 and 2.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public List<PositionBean> getLoad() {
        return load;
    }

    public void setLoad(List<PositionBean> load) {
        this.load = load;
    }

    /**
     * Returns the stored list, or null if setUnload was never called.
     */
    public List<PositionBean> getUnload() {
        return unload;
    }

    public void setUnload(List<PositionBean> unload) {
        this.unload = unload;
    }

}
