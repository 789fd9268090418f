/*
 * Builds a two-level selectable shop category tree: each top-level entry has a name, a selection
 * flag and a child list, and each child has its own name and selection flag. Every field has a
 * setter, so callers can build or rewrite the tree and toggle either level on its own. Nothing
 * here ties a parent's flag to its children's flags.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

public class ShopAllTypeBean {
    private String name;
    private boolean select;
    private List<ChildListBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public static class ChildListBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
