/*
 * Holds one help post in a list: its id, status, text and two int counts, each with a plain getter
 * and setter.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class MyHelpListBean {
    private int help;
    private int helpPre;
    private String content;
    private int postID;
    /**
     * Values outside 0 to 2 are kept as given, and an unset status reads 0, the same as an urgent
     * post.
     */
    private int postStatus;//0:紧急 1:重要 2:取消

    public int getPostID() {
        return postID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public int getHelp() {
        return help;
    }

    public void setHelp(int help) {
        this.help = help;
    }

    public int getHelpPre() {
        return helpPre;
    }

    public void setHelpPre(int helpPre) {
        this.helpPre = helpPre;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
