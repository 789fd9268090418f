/*
 * Pairs a cancellation reason with a list of cancellation records, and is Serializable for
 * transfer through Java serialization. Serialization works only if each record element and the
 * list implementation are serializable too. toString prints both fields for logging or debugging.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;
import java.util.List;

public class OrderCancelProcessBean implements Serializable{

    private String reason;
    /**
     * Stored by reference and null until set.
     */
    private List<OrderCancelRecordBean> record;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<OrderCancelRecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<OrderCancelRecordBean> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        // The record part uses the list's own toString, which prints each element's toString; a
        // null reason or list prints as "null".
        return "OrderCancelProcessBean{" +
                "reason='" + reason + '\'' +
                ", record=" + record +
                '}';
    }
}
