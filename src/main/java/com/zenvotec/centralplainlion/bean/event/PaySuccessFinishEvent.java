/*
 * Carries one int state; the no-argument constructor leaves it at the Java default of zero, while
 * the other sets it directly.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description 支付成功事件
 */
public class PaySuccessFinishEvent {

    public PaySuccessFinishEvent(int state){
        this.state = state;
    }

    public PaySuccessFinishEvent(){
    }
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
