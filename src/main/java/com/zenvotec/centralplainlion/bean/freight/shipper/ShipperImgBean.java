/*
 * Serializable holder of one image url string, which can only be read.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.io.Serializable;

public class ShipperImgBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
