/*
 * Holds one waybill row for the shipper's order list: order id and state, load and unload points
 * with their dates and time ranges, driver and vehicle details, cargo weight and volume ranges,
 * deposit and payment flags, sign-in and evaluation flags, and the shipper's own contact data.
 * Each field has a plain getter and setter that store and return values as given, with no checks.
 * getItemType maps state onto the row type that a multi-item list adapter uses to pick a layout,
 * so state is the one field that changes how a row is drawn.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 货主端运单列表实体
 */
public class ShipperOrderListBean implements MultiItemEntity, Serializable {

    /**
     * The class is Serializable and declares no serialVersionUID, so Java derives that id from the
     * class shape; adding, removing or retyping a field makes copies serialized before the change
     * fail to read back.
     */
    private int orderId;//订单ID
    /**
     * This value also decides the row type in getItemType; a new state needs its own branch there,
     * or rows with it fall back to type 0.
     */
    private int state;//货源状态 1:发布 2:报价 3:成交 4:进行中 5:已完成 6:完成评价
    /**
     * The load and unload lists can hold several points per order and stay null until set. Their
     * getters return the stored list itself, so edits through it change this bean, and every
     * element must be serializable for the bean to serialize.
     */
    private List<PositionBean> load;//装货地址
    private List<PositionBean> unload;//卸货地址
    private String loadDate;//装货日期
    private String loadTimeRange;//装货时间段
    private String unloadDate;//卸货日期
    private String unloadTimeRange;//卸货时间段
    private String imageUrl;//头像url
    private String driverName;//司机名称
    private int driverId;//司机id
    private String driverPhone;//司机手机号
    private int driverSign;//司机是否签到 0未签/1已签
    private String driverCarType;//车辆类型（冷链等）
    private String carNum;//车牌号
    /**
     * Car length is held both as a number here and as text in carLenth; each setter writes only
     * its own field, so code that fills one must also fill the other if both are read.
     */
    private float driverCarLenth;//车长
    private String carLenth;//车长
    private String carType;//车辆类型
    /**
     * Weight is a range from goodsWeightStart to goodsWeightEnd; nothing checks that start is at
     * most end, and a bound never set reads 0.0.
     */
    private float goodsWeightStart;//货源重量
    private float goodsWeightEnd;//货源重量
    /**
     * Volume follows the same start and end range pattern as weight, with no ordering check.
     */
    private float goodsVolumStart;//货源体积
    private float goodsVolumEnd;//货源体积
    private String goodsName;//货物名称
    private String orderTime;//创建时间
    private int score;//评分
    private int cancelOrder;//是否取消过订单
    private int assessOrder;//是否评价过订单
    private int shipperSign;//货主是否签到 0未签/1已签
    private float frontMoney;//定金
    private int payState;//支付状态 0未付/1已付
    private float paymentFreight;//在线付款的费用
    private int paymentFreightState;//在线付款状态 0未支付/1支付完成
    private int evaluateState;//评价状态 0:未评价 1:已评价

    /**
     * The fields from shipperId down describe the shipper rather than the driver; shipperrName is
     * read and written only through getShipperrName and setShipperrName, so callers must use that
     * spelling.
     */
    private int shipperId;//货主ID(收藏)
    private String shipperPhone;//货主手机号
    private String shipperImageUrl;//货主头像
    private String shipperrName;//货主名称

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getUnloadDate() {
        return unloadDate;
    }

    public void setUnloadDate(String unloadDate) {
        this.unloadDate = unloadDate;
    }

    public String getUnloadTimeRange() {
        return unloadTimeRange;
    }

    public void setUnloadTimeRange(String unloadTimeRange) {
        this.unloadTimeRange = unloadTimeRange;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverCarType() {
        return driverCarType;
    }

    public void setDriverCarType(String driverCarType) {
        this.driverCarType = driverCarType;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public float getDriverCarLenth() {
        return driverCarLenth;
    }

    public void setDriverCarLenth(float driverCarLenth) {
        this.driverCarLenth = driverCarLenth;
    }

    public String getCarLenth() {
        return carLenth;
    }

    public void setCarLenth(String carLenth) {
        this.carLenth = carLenth;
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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCancelOrder() {
        return cancelOrder;
    }

    public void setCancelOrder(int cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public int getAssessOrder() {
        return assessOrder;
    }

    public void setAssessOrder(int assessOrder) {
        this.assessOrder = assessOrder;
    }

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

    public float getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(float frontMoney) {
        this.frontMoney = frontMoney;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public float getPaymentFreight() {
        return paymentFreight;
    }

    public void setPaymentFreight(float paymentFreight) {
        this.paymentFreight = paymentFreight;
    }

    public int getPaymentFreightState() {
        return paymentFreightState;
    }

    public void setPaymentFreightState(int paymentFreightState) {
        this.paymentFreightState = paymentFreightState;
    }

    public String getShipperImageUrl() {
        return shipperImageUrl;
    }

    public void setShipperImageUrl(String shipperImageUrl) {
        this.shipperImageUrl = shipperImageUrl;
    }

    public String getShipperrName() {
        return shipperrName;
    }

    public void setShipperrName(String shipperrName) {
        this.shipperrName = shipperrName;
    }

    public int getShipperId() {
        return shipperId;
    }

    public void setShipperId(int shipperId) {
        this.shipperId = shipperId;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    /**
     * This is the MultiItemEntity callback; the value it returns is the key the multi-item adapter
     * uses to choose this row's layout.
     */
    @Override
    public int getItemType() {
        // 列表条目类型与货源状态一致，未知状态为0
        int type = 0;
        // Each branch maps state n to type n for n from 1 to 6; any other value, such as 0, 7 or a
        // negative number, skips every branch and keeps the starting 0. For example, state 4
        // returns 4 and state 9 returns 0.
        if (state == 1)
            type = 1;
        else if (state == 2)
            type = 2;
        else if (state == 3)
            type = 3;
        else if (state == 4)
            type = 4;
        else if (state == 5)
            type = 5;
        else if (state == 6)
            type = 6;
        // Type 0 thus gathers all unknown states into one row type instead of failing.
        return type;
    }
}
