/*
 * Groups red-packet points under one circle number, and its list setter ignores null or empty
 * lists.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class CircleRedPacketBean {
    private int circleIndex; // 圈数
    private List<RedPacketPointBean> redpacketPoints;

    public int getCircleIndex() {
        return circleIndex;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public List<RedPacketPointBean> getRedpacketPoints() {
        return redpacketPoints;
    }

    public void setRedpacketPoints(List<RedPacketPointBean> redpacketPoints) {
        // A null or empty argument leaves the field unchanged, so the getter returns null until a
        // non-empty list is first set, and a later empty list cannot clear an earlier one.
        if (redpacketPoints != null && redpacketPoints.size() > 0) {
            this.redpacketPoints = redpacketPoints;
        }
    }
}
