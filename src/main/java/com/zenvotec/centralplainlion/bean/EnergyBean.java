/*
 * Carries an energy reading with its range, ratio, publish time, income and coin totals, a rule
 * URL and per-circle red-packet data. circleRedpackets holds CircleRedPacketBean entries, each of
 * which groups RedPacketPointBean points under one circle number, so the data forms a
 * circle-to-points tree. Numeric-looking values such as energy, ratio, totalIncome and totalCoin
 * are kept as strings, so any arithmetic on them needs parsing first. Each field is independent,
 * and no setter checks or derives one value from another.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.ArrayList;

public class EnergyBean {
    private String energy;    // 能量
    private int energyRange;
    private String ratio;
    private String publishTime;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts that concrete type.
     */
    private ArrayList<CircleRedPacketBean> circleRedpackets; // 红包信息
    /**
     * Stored separately from circleRedpackets, and nothing here recomputes it from the points'
     * isGet or isUnlock values.
     */
    private int leftRedpackets; // 剩余红包个数
    private String totalIncome;
    private String totalCoin;
    private String ruleURL;

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public int getEnergyRange() {
        return energyRange;
    }

    public void setEnergyRange(int energyRange) {
        this.energyRange = energyRange;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public ArrayList<CircleRedPacketBean> getCircleRedpackets() {
        return circleRedpackets;
    }

    public void setCircleRedpackets(ArrayList<CircleRedPacketBean> circleRedpackets) {
        this.circleRedpackets = circleRedpackets;
    }

    public int getLeftRedpackets() {
        return leftRedpackets;
    }

    public void setLeftRedpackets(int leftRedpackets) {
        this.leftRedpackets = leftRedpackets;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getRuleURL() {
        return ruleURL;
    }

    public void setRuleURL(String ruleURL) {
        this.ruleURL = ruleURL;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
