/*
 * Read-only pairing of an int state code with a time string for one order cancellation record.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

public class OrderCancelRecordBean {
    private int state;
    private String time;

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }
}
