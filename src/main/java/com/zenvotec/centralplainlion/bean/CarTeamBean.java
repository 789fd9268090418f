/*
 * Serializable holder for a single image URL string, read and written through a plain getter and
 * setter.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class CarTeamBean implements Serializable {
    private String carHeadUrl;

    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }
}
