/*
 * Carries order search criteria that can be built step by step and, being Serializable, passed
 * whole.
 */
package com.zenvotec.centralplainlion.bean.freight.driver;

import java.io.Serializable;

/**
 * description: 订单查询条件
 */
public class QueryOrderBean implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    private int state;
    /**
     * Unset keyword and dates stay null; the class does not check that start precedes end.
     */
    private String keyWord;
    private String startDate;
    private String endDate;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
