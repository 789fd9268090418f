/*
 * Records one past trade of a driver: order number, goods weight and volume ranges, load and
 * unload position lists, goods name, match time, and two 0/1 flags for the bid result and whether
 * the trade is the viewer's. Instances are built through setters and held in DriverInfoBean's
 * trade list. No field is checked or derived from another.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

public class DriverTradeBean {

    private int orderId;               //单号
    /**
     * The start/end pairs are stored as given, with no check that start is not greater than end.
     */
    private float goodsWeightStart;  //货物重量起始（吨）
    private float goodsWeightEnd;    //货物重量最大（吨）
    private float goodsVolumeStart;   //货物体积起始（立方米）
    private float goodsVolumeEnd;     //货物体积最大（立方米）
    /**
     * Both lists are kept by reference and are null until set.
     */
    private List<PositionBean> load;           //装货地址列表
    private List<PositionBean> unload;         //卸货地址列表
    private String goodsName;         //货物名称

    private String time;              //匹配时间
    /**
     * Any int is stored; the default 0 makes a fresh bean read as not won and not the viewer's
     * trade.
     */
    private int state;                //中标结果（0未中标，1中标）
    private int myTrade;              //是否是我的交易（0不是，1是）

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    /**
     * Returns the raw code; callers test it against 1 for a won bid.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMyTrade() {
        return myTrade;
    }

    public void setMyTrade(int myTrade) {
        this.myTrade = myTrade;
    }
}
