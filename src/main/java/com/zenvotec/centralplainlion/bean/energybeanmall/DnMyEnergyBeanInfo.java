/*
 * Holds a numeric rc, an error message, two energy-bean counts and a list of RulesList entries,
 * each read and written through plain accessors. It implements Serializable, so these fields
 * travel together when an instance is serialized.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DnMyEnergyBeanInfo implements Serializable{

    private int rc;
    private String errMsg;
    private int curEnergyBean;
    private int totalEnergyBean;
    /**
     * Stays null until setData is called, and the getter returns whatever reference was stored.
     */
    private List<RulesList> data;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getCurEnergyBean() {
        return curEnergyBean;
    }

    public void setCurEnergyBean(int curEnergyBean) {
        this.curEnergyBean = curEnergyBean;
    }

    public int getTotalEnergyBean() {
        return totalEnergyBean;
    }

    public void setTotalEnergyBean(int totalEnergyBean) {
        this.totalEnergyBean = totalEnergyBean;
    }

    public List<RulesList> getData() {
        return data;
    }

    /**
     * Accepts only an ArrayList even though the field and getter use List, so a caller holding
     * another List type must copy it into an ArrayList first.
     */
    public void setData(ArrayList<RulesList> data) {
        this.data = data;
    }


}
