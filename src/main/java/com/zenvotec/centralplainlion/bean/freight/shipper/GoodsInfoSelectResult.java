/*
 * Carries the result of a goods selection as a name, a type, a selectType string and an optional
 * dataBean holding weight and volume ranges. The outer object is built through setters, while the
 * nested range object is fixed at construction and then only read.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

/**
 * description: 货物信息选择结果
 */
public class GoodsInfoSelectResult {
    private String name;
    private String type;
    private String selectType;
    /**
     * Stays null until setData is called, so code reading getData must handle the null case.
     */
    private dataBean data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        private String weightStart;
        private String weightEnd;
        private String volumeStart;
        private String volumeEnd;

        /**
         * Argument order is weight start, weight end, volume start, volume end; all four are plain
         * strings, so swapping a pair would silently mix weight and volume bounds.
         */
        public dataBean(String weightStart, String weightEnd, String volumeStart, String volumeEnd) {
            this.weightStart = weightStart;
            this.weightEnd = weightEnd;
            this.volumeStart = volumeStart;
            this.volumeEnd = volumeEnd;
        }

        public String getWeightStart() {
            return weightStart;
        }

        public String getWeightEnd() {
            return weightEnd;
        }

        public String getVolumeStart() {
            return volumeStart;
        }

        public String getVolumeEnd() {
            return volumeEnd;
        }
    }
}
