/*
 * Serializable, read-only pair of an int evaluateId and an evaluateName string, with no setters
 * and no constructor arguments.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;

public class ShipperEvaluateBean implements Serializable {
    private int evaluateId;
    private String evaluateName;

    public int getEvaluateId() {
        return evaluateId;
    }

    public String getEvaluateName() {
        return evaluateName;
    }
}
