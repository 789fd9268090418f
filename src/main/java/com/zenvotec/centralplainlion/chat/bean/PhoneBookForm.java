/*
 * Wraps rc, an error message and a list of phone book entries; the list stays null until set.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.util.List;

public class PhoneBookForm {
    private int rc;
    private String errMsg;
    private List<PhoneBookBean> data;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<PhoneBookBean> getData() {
        return data;
    }
}
