/*
 * Carries the order id that the event refers to.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 评价司机成功
 */
public class EvaluationDriverEvent {
    private int orderID;

    public EvaluationDriverEvent(int orderID) {
        this.orderID = orderID;
    }

    public int getOrderID() {
        return orderID;
    }
}
