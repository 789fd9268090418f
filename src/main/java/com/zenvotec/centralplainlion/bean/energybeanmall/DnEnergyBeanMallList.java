/*
 * Result code, error message and a list of EnergyBeanMall goods, all read-only.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.util.List;

public class DnEnergyBeanMallList {
    private int rc;
    private String errMsg;
    private List<EnergyBeanMall> data;

    public int getRc() {
        return rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<EnergyBeanMall> getData() {
        return data;
    }
}
