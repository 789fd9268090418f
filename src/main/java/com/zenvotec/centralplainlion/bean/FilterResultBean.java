/*
 * Holds one set of chosen filter values: carType, goodsType, carLength, weight and loadTime as
 * strings, plus an integer userCarType. Each field has plain accessors with no checks, so a string
 * left unset reads null while userCarType reads 0.
 */
package com.zenvotec.centralplainlion.bean;

public class FilterResultBean {
    private String carType;
    private String goodsType;
    private String carLength;
    private String weight;
    private String loadTime;
    /**
     * This is the only numeric field here, and 0 cannot be told apart from a value that was never
     * set.
     */
    private int userCarType;

    public int getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(int userCarType) {
        this.userCarType = userCarType;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
