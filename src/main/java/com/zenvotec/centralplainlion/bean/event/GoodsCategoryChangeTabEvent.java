/*
 * Carries the target tab index; the class does not range-check it.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 货物类别页切换到第 position 个页面
 */
public class GoodsCategoryChangeTabEvent {
    private int position;

    public GoodsCategoryChangeTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
