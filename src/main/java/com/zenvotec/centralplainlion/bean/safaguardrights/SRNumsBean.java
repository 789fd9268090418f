/*
 * Pairs an int count with a fee kept as text, so callers must parse the fee before doing
 * arithmetic.
 */
package com.zenvotec.centralplainlion.bean.safaguardrights;

public class SRNumsBean {
    private int nums;
    private String fee;

    public int getNums() {
        return nums;
    }

    public String getFee() {
        return fee;
    }
}
