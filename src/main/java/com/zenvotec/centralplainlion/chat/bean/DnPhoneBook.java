/*
 * Serializable wrapper around one list of PhoneBookBean entries, read and written through getData
 * and setData; data is null until setData is called.
 */
package com.zenvotec.centralplainlion.chat.bean;

import java.io.Serializable;
import java.util.List;

public class DnPhoneBook implements Serializable {


    private List<PhoneBookBean> data;

    public List<PhoneBookBean> getData() {
        return data;
    }

    public void setData(List<PhoneBookBean> data) {
        this.data = data;
    }
}
