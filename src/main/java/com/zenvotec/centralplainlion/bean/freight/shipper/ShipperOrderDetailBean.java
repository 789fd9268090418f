/*
 * Carries the detail of one order as independent fields, each behind a plain getter and setter:
 * driver and vehicle, goods, route and schedule, cancel and evaluation values, payment amounts and
 * states, shipper contact, and photo lists. Nothing is derived, converted or checked, so every
 * value reads back exactly as set, with numbers defaulting to 0 and references to null.
 * Serializing an instance also serializes its lists, so PositionBean, ShipperEvaluateBean and
 * ShipperImgBean must be serializable too.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape. Adding or
 * retyping any field stops older serialized instances from deserializing.
 */
public class ShipperOrderDetailBean implements Serializable {

    /**
     * Ids are ints with no range check. An unset driverId, orderId or shipperId reads 0, the same
     * as an id actually set to 0.
     */
    private int driverId;
    private String driverName;//司机名字
    private String driverPhone;//司机手机号码
    /**
     * driverCarLenth is a float while carLenth below is text. Comparing the two needs
     * Float.parseFloat on carLenth, which throws on null or non-numeric text.
     */
    private float driverCarLenth;//司机车辆长度
    private String driverCarType;//司机车辆型号
    private String carNum;//车牌号
    private String imageUrl; //头像

    /**
     * occupyLength is a float here but a String in OrderHistoryBean, so moving values between the
     * two beans needs a conversion in one direction or the other.
     */
    private float occupyLength;//占用长度
    /**
     * The weight and volume pairs are set independently, with no check that start is at or below
     * end. Their accessors use Volum, so a JavaBeans mapper sees goodsVolumStart here but
     * goodsVolumeStart in OrderHistoryBean.
     */
    private float goodsWeightStart;
    private float goodsWeightEnd;
    private float goodsVolumStart;
    private float goodsVolumEnd;
    private String goodsName;//货物名字
    private String orderTime;//下单时间
    private String carLenth;//车辆长度
    private String carType;//车辆型号

    /**
     * score is stored exactly as set, and no range is enforced.
     */
    private int score;//司机评分

    private int loadType; //货物加盖方式
    /**
     * Coordinates stay as text, so numeric use needs parsing, e.g. Double.parseDouble("113.62"),
     * which throws on null or non-numeric values.
     */
    private String lon;//坐标经度
    private String lat;//坐标纬度
    /**
     * flot is a separate float, and setting lon or lat does not change it.
     */
    private float flot;//司机偏航距离
    private int carUseType;//车辆用途类型
    private String serviceRequire;//服务要求
    private String remark;//备注

    /**
     * The load and unload lists are held by reference: getLoad and getUnload return the exact list
     * passed in, and each is null until set.
     */
    private List<PositionBean> load;//装货地址
    private String loadDate;//装车日期
    /**
     * The time range is one free-text string, which the class neither splits into start and end
     * nor checks.
     */
    private String loadTimeRange;//要求装车时间 8：00-12：00
    private List<PositionBean> unload;//卸货地址
    private String unloadDate;//卸车日期
    private String unloadTimeRange;//卸车时间

    private int orderId;
    /**
     * cancelOrder and assessOrder are int values set from outside. The class never derives them
     * from payState, the sign fields or any other state.
     */
    private int cancelOrder;//是否显示取消订单按钮
    private int assessOrder;//是否显示评价订单
    /**
     * shipperSign and driverSign are separate ints, so one side's value says nothing about the
     * other's.
     */
    private int shipperSign;
    private int driverSign;

    /**
     * The accessors keep this spelling exactly, getCancelOrdertTime and setCancelOrdertTime, so
     * the bean property is cancelOrdertTime.
     */
    private String cancelOrdertTime;//取消时间
    private String orderNo;//订单编号

    /**
     * The amounts are not linked: setting frontMoney to 300 and paymentFreight to 700 leaves
     * totalFreight at whatever was last set, and no sum is computed. As floats they hold about
     * seven significant digits, so 12345.67f is stored as 12345.669921875.
     */
    private float totalFreight;//总费用
    private float frontMoney;//前期费用
    /**
     * payState and paymentFreightState are independent ints, and setting one leaves the other
     * unchanged.
     */
    private int payState;//支付状态
    private float paymentFreight;//尾款
    private int paymentFreightState;//尾款支付状态

    private String shipperName;//货主名字
    private int shipperId;
    private String shipperImageUrl;

    /**
     * payMoney is held apart from the other amounts and is not checked against them.
     */
    private float payMoney;//支付的钱
    private float distance;
    private int evaluateLevel;//服务评价
    /**
     * The default and chosen evaluation lists are separate references. Setting one leaves the
     * other as it was, and either may be null.
     */
    private List<ShipperEvaluateBean> defaultEvaluateNameList;
    private List<ShipperEvaluateBean> evaluateNameList;

    /**
     * Each image list is kept by reference and returned as the same object, and it is null until
     * its setter runs.
     */
    private List<ShipperImgBean> loadImageList;
    private List<ShipperImgBean> uploadImageList;
    private List<ShipperImgBean> receiptImageList;
    private String shipperPhone; //货主手机号码

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public int getPaymentFreightState() {
        return paymentFreightState;
    }

    public void setPaymentFreightState(int paymentFreightState) {
        this.paymentFreightState = paymentFreightState;
    }

    public float getPaymentFreight() {
        return paymentFreight;
    }

    public void setPaymentFreight(float paymentFreight) {
        this.paymentFreight = paymentFreight;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public float getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(float frontMoney) {
        this.frontMoney = frontMoney;
    }

    public String getShipperImageUrl() {
        return shipperImageUrl;
    }

    public void setShipperImageUrl(String shipperImageUrl) {
        this.shipperImageUrl = shipperImageUrl;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public int getShipperId() {
        return shipperId;
    }

    public void setShipperId(int shipperId) {
        this.shipperId = shipperId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public List<ShipperImgBean> getLoadImageList() {
        return loadImageList;
    }

    public void setLoadImageList(List<ShipperImgBean> loadImageList) {
        this.loadImageList = loadImageList;
    }

    public List<ShipperImgBean> getUploadImageList() {
        return uploadImageList;
    }

    public void setUploadImageList(List<ShipperImgBean> uploadImageList) {
        this.uploadImageList = uploadImageList;
    }

    public List<ShipperImgBean> getReceiptImageList() {
        return receiptImageList;
    }

    public void setReceiptImageList(List<ShipperImgBean> receiptImageList) {
        this.receiptImageList = receiptImageList;
    }

    public List<ShipperEvaluateBean> getEvaluateNameList() {
        return evaluateNameList;
    }

    public void setEvaluateNameList(List<ShipperEvaluateBean> evaluateNameList) {
        this.evaluateNameList = evaluateNameList;
    }

    public List<ShipperEvaluateBean> getDefaultEvaluateNameList() {
        return defaultEvaluateNameList;
    }

    public void setDefaultEvaluateNameList(List<ShipperEvaluateBean> defaultEvaluateNameList) {
        this.defaultEvaluateNameList = defaultEvaluateNameList;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public float getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(float totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getCancelOrdertTime() {
        return cancelOrdertTime;
    }

    public void setCancelOrdertTime(String cancelOrdertTime) {
        this.cancelOrdertTime = cancelOrdertTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public float getDriverCarLenth() {
        return driverCarLenth;
    }

    public void setDriverCarLenth(float driverCarLenth) {
        this.driverCarLenth = driverCarLenth;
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

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public float getFlot() {
        return flot;
    }

    public void setFlot(float flot) {
        this.flot = flot;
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

    public float getOccupyLength() {
        return occupyLength;
    }

    /**
     * setOccupyLength takes a float, so a String from OrderHistoryBean must be parsed first. For
     * example, Float.parseFloat("4.2") gives 4.2f, while null or non-numeric text throws.
     */
    public void setOccupyLength(float occupyLength) {
        this.occupyLength = occupyLength;
    }
}
