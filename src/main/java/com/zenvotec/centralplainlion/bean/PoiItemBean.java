/*
 * Wraps an AMap PoiItem with a select flag, so a list of places can mark which one is chosen.
 */
package com.zenvotec.centralplainlion.bean;

import com.amap.api.services.core.PoiItem;

public class PoiItemBean {
    private PoiItem poiItem;
    private boolean select;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
