/*
 * Describes one red-packet point with its index, an unlock flag, a claimed flag, an integer ratio,
 * a time string and a circle number. The flags are ints rather than booleans, so their meaning
 * rests on the values the data source supplies, and unset ints read 0.
 */
package com.zenvotec.centralplainlion.bean;

public class RedPacketPointBean {
    private int isUnlock;
    private int index;  //红包序号
    private int ratio;

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    private int isGet;  //红包是否领取
    private String time;
    /**
     * Repeats the circle number also kept on the CircleRedPacketBean whose list holds this point,
     * and setting one does not update the other.
     */
    private int circleIndex;

}
