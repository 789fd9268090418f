/*
 * Holds one message row: the sender's avatar and name, an action text with its int type code, a
 * description and a long message id.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class MyMessageHDBean {
    private String headImgUrl;//头像图片
    /**
     * msgID is a long, so ids beyond the int range are kept whole; it reads 0 until set.
     */
    private long msgID;//消息id
    private String name;//姓名
    private String operating;//动作
    /**
     * operatType and the operating text are set separately, so nothing keeps the code and the text
     * in step.
     */
    private int operatType;//动作类型
    private String content;//描述信息

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public int getOperatType() {
        return operatType;
    }

    public void setOperatType(int operatType) {
        this.operatType = operatType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
