/*
 * Holds one goods category as a name, a selection flag and a list of child entries that carry only
 * a name; the selection flag is the only value this class lets callers change.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

public class GoodsAllTypeBean {
    private String name;
    private boolean select;
    private List<ChildListBean> childList;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public static class ChildListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
