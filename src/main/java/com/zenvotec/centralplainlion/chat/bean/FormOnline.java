/*
 * Serializable holder of just rc and an error message, both read-only.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;

public class FormOnline implements Serializable {
    private int rc;
    private String errMsg;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
