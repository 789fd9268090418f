/*
 * Holds one vehicle's navigation and voice settings as int option codes, one per setting, with
 * plain getters and setters.
 */
package com.zenvotec.centralplainlion.bean.mine;

import java.io.Serializable;

/**
 * 车辆配置
 */

public class VehicleConfBean implements Serializable {
    /**
     * A new bean has every field at 0, which is the first option named in each field's comment.
     * The setters accept any int, so codes outside the listed ones are stored as given.
     */
    private int volume; //语音播报 0:引导模式 1:静音 2:简洁
    private int cutoff; //播报截至 0:左侧 1:右侧 2:手机下侧 3:整体
    private int notice; //伴行车队到点提示 0/1:取消/打开
    private int guideR;//导航避堵方案 0:最短时间 1:最短距离 2:躲避拥堵 3:不走高速 4:高速优先
    private int road;//行程选择 0/1:道路/乘车
    private int style;//导航方式 0/1:蓝牙/2D/

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getCutoff() {
        return cutoff;
    }

    public void setCutoff(int cutoff) {
        this.cutoff = cutoff;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getGuideR() {
        return guideR;
    }

    public void setGuideR(int guideR) {
        this.guideR = guideR;
    }

    public int getRoad() {
        return road;
    }

    public void setRoad(int road) {
        this.road = road;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
