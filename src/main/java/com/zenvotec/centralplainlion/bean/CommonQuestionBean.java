/*
 * Pairs the question list with the question type list. Both stay null until filled.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class CommonQuestionBean {
    private List<QuestionBean> questions;
    private List<QuestionTypeBean> types;

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public List<QuestionTypeBean> getTypes() {
        return types;
    }
}
