/*
 * Fully mutable holder of a text, a string field spelled chanel, and int group and urgency values.
 * Every setter is a plain assignment with no validation, so any int or null string is accepted.
 */
package com.zenvotec.centralplainlion.bean.union;

public class SendAudioBean {
    private String sendText;
    private String chanel;
    private int group;
    private int urgency;

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getUrgency() {
        return urgency;
    }

    public void setUrgency(int urgency) {
        this.urgency = urgency;
    }
}
