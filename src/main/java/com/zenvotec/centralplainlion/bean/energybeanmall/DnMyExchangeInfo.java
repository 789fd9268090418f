/*
 * Result code, error message and a list of OrderRecordsList entries, all read-only.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.util.List;

public class DnMyExchangeInfo {
    private int rc;
    private String errMsg;
    private List<OrderRecordsList> data;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<OrderRecordsList> getData() {
        return data;
    }
}
