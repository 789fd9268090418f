/*
 * Carries one GoodsTypeBean, given at construction and replaceable through the setter; there is no
 * no-argument constructor, so creating it always takes a bean.
 */
package com.zenvotec.centralplainlion.bean.event;

import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsTypeBean;

/**
 * description: 货物信息返回
 */
public class GoodsInfoEvent {

    public GoodsInfoEvent(GoodsTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    private GoodsTypeBean typeBean;

    public GoodsTypeBean getTypeBean() {
        return typeBean;
    }

    public void setTypeBean(GoodsTypeBean typeBean) {
        this.typeBean = typeBean;
    }

}
