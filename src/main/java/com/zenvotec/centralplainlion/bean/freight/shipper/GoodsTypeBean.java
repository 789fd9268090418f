/*
 * Describes a goods type with a display name, a type string, an int dataType flag and a list of
 * packing options; each option has a name and a selection flag that can be toggled.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * description: 货物类型；dataType 1 表示搜索历史中的自定义名称
 */
public class GoodsTypeBean {
    private String name;
    private String type;
    /**
     * Reads 0 when never set, which is a different value from the history marker 1.
     */
    private int dataType;
    private List<PackListBean> packList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<PackListBean> getPackList() {
        return packList;
    }

    public static class PackListBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
