/*
 * Carries a sort type, set after construction.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 求助在线帮助排序方式
 */
public class SeekHelpSortTypeEvent {
    /**
     * Reads 0 until setSortType is called.
     */
    private int sortType;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
