/*
 * Holds a CarTypeBean and a nested CarTypeBean.CarTypeChild, set independently; nothing checks
 * that the child belongs to that bean, and either stays null until set.
 */
package com.zenvotec.centralplainlion.bean.event;

import com.zenvotec.centralplainlion.bean.CarTypeBean;

public class SelectCarBrandEvent {

    private CarTypeBean carTypeBean;
    private CarTypeBean.CarTypeChild carTypeChild;

    public CarTypeBean getCarTypeBean() {
        return carTypeBean;
    }

    public void setCarTypeBean(CarTypeBean carTypeBean) {
        this.carTypeBean = carTypeBean;
    }

    public CarTypeBean.CarTypeChild getCarTypeChild() {
        return carTypeChild;
    }

    public void setCarTypeChild(CarTypeBean.CarTypeChild carTypeChild) {
        this.carTypeChild = carTypeChild;
    }
}
