/*
 * Holds an entry with an id, a name, a car head image url, a state and two counts, addNum and
 * totalNum. Only state and addNum have setters, so those two can change in place while id, name,
 * url and totalNum keep their first values.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class RudderInfoBean {
    private int id;
    private String name;
    private String carHeadUrl;
    private int state;
    private int addNum;
    private int totalNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
