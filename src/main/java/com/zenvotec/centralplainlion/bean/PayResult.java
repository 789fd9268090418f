/*
 * Pulls the resultStatus value out of a payment SDK's semicolon-separated answer and keeps only
 * that value.
 */
package com.zenvotec.centralplainlion.bean;

public class PayResult {
    private String resultStatus;

    /** Reads resultStatus out of the payment SDK's raw answer, e.g. "resultStatus={9000};memo={};result={...}". */
    public PayResult(String rawResult) {
        // A null answer leaves resultStatus null.
        if (rawResult == null) {
            return;
        }
        // Trace: "resultStatus={9000}" yields the value "{9000}", and stripping the braces gives
        // "9000". A value without braces is kept as it is, and if several parts match, the last
        // one wins.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
