/*
 * Combines a result code, three int balances and a list of banners in one object.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import com.zenvotec.centralplainlion.bean.BannerBean;
import java.util.List;

public class DnEnergyBeanMallBanner {
    /**
     * rc sits beside the balances rather than in a wrapper, so callers read it from the same
     * object.
     */
    private int rc;
    private int energyBean;
    private int exchange;
    private int myCT;
    /**
     * Null unless assigned; check before iterating.
     */
    private List<BannerBean> data;

    public int getRc() {
        return rc;
    }

    public int getEnergyBean() {
        return energyBean;
    }

    public int getExchange() {
        return exchange;
    }

    public int getMyCT() {
        return myCT;
    }

    public List<BannerBean> getData() {
        return data;
    }
}
