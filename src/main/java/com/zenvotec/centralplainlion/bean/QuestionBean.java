/*
 * Read-only pair of a question id and its title.
 */
package com.zenvotec.centralplainlion.bean;

public class QuestionBean {
    private int qid;
    private String title;

    public int getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }
}
