/*
 * Read-only application record with a phone, text content, a time string and a list of
 * ShipperImgBean entries, each reduced to one url; the list stays null if it is never filled.
 */
package com.zenvotec.centralplainlion.bean.repairunion;

import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperImgBean;

import java.util.List;

public class ApplyInfoBean {
    private String phone;
    private String content;
    private String time;
    private List<ShipperImgBean> imageUrlList;

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<ShipperImgBean> getImageUrlList() {
        return imageUrlList;
    }
}
