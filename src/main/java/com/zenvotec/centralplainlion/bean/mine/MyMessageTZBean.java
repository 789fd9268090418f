package com.zenvotec.centralplainlion.bean.mine;

/**
 * One system notice in "我的消息—通知".
 */
public class MyMessageTZBean {
    private String title;//标题
    private String content;//内容
    private String time;//时间

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
