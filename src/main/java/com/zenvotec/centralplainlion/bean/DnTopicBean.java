/*
 * Serializable holder pairing a comment count with a list of NewHomePostBean items, where setData
 * stores the given list reference as is, null included.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;
import java.util.List;

public class DnTopicBean implements Serializable {
    private int commentNum;
    private List<NewHomePostBean> data;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<NewHomePostBean> getData() {
        return data;
    }

    public void setData(List<NewHomePostBean> data) {
        this.data = data;
    }
}
