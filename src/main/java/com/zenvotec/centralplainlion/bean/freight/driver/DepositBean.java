/*
 * Read-only holder of a single order id.
 */
package com.zenvotec.centralplainlion.bean.freight.driver;

public class DepositBean {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
