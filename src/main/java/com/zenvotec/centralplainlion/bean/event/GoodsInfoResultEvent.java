/*
 * Wraps a single GoodsInfoSelectResult, set by the only constructor and swappable later through
 * setResult; getResult returns the same reference that was stored.
 */
package com.zenvotec.centralplainlion.bean.event;

import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsInfoSelectResult;

/**
 * description: 货物选择结果返回
 */
public class GoodsInfoResultEvent {

    public GoodsInfoResultEvent(GoodsInfoSelectResult result) {
        this.result = result;
    }

    private GoodsInfoSelectResult result;

    public GoodsInfoSelectResult getResult() {
        return result;
    }

    public void setResult(GoodsInfoSelectResult result) {
        this.result = result;
    }
}
