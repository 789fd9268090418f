/*
 * Summarises one question for a list row: id, title, image string and three counters. Only the
 * counters are settable, so a row can be refreshed in place after a browse, share or rating.
 */
package com.zenvotec.centralplainlion.bean;

public class QuestionListBean {
    private int questionId;
    private String title;
    /**
     * All image URLs arrive in one String; this class neither splits nor validates it.
     */
    private String strImgUrls;
    private int browseNum;
    private int shareNum;
    private int availNum;

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getStrImgUrls() {
        return strImgUrls;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    /**
     * Updating the count here changes only this list item, not any QuestionDetailBean shown for
     * the same question.
     */
    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getAvailNum() {
        return availNum;
    }

    public void setAvailNum(int availNum) {
        this.availNum = availNum;
    }
}
