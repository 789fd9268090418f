/*
 * Read-only record of a title, a statusStr status string and two int counters, bzCount and
 * dcCount.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class MycollectQZBean {
    private String title;
    private String statusStr;
    private int bzCount;
    private int dcCount;

    public String getTitle() {
        return title;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getBzCount() {
        return bzCount;
    }

    public int getDcCount() {
        return dcCount;
    }
}
