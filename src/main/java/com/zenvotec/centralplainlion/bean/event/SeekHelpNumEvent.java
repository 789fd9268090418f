/*
 * Holds two independent int counts, helpNum and presentHlNum, each zero until set; nothing in the
 * class ties one value to the other.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 求助数量
 */
public class SeekHelpNumEvent {

    private int helpNum;

    private int presentHlNum;

    public int getHelpNum() {
        return helpNum;
    }

    public void setHelpNum(int helpNum) {
        this.helpNum = helpNum;
    }

    public int getPresentHlNum() {
        return presentHlNum;
    }

    public void setPresentHlNum(int presentHlNum) {
        this.presentHlNum = presentHlNum;
    }
}
