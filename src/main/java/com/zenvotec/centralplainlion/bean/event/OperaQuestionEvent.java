/*
 * Holds a QuestionDetailBean and an OperationVideoBean side by side; both start null and are
 * filled only through their setters, so a reader should null-check each getter independently.
 */
package com.zenvotec.centralplainlion.bean.event;

import com.zenvotec.centralplainlion.bean.OperationVideoBean;
import com.zenvotec.centralplainlion.bean.QuestionDetailBean;

/**
 * description 更新操作指南问题事件
 */
public class OperaQuestionEvent {

    private QuestionDetailBean bean;
    private OperationVideoBean videoBean;


    public QuestionDetailBean getBean() {
        return bean;
    }

    public void setBean(QuestionDetailBean bean) {
        this.bean = bean;
    }

    public OperationVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(OperationVideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
