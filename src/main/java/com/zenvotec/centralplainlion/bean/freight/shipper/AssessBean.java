/*
 * Holds one review entry: reviewer, time, rating level, suggestion, chosen tags and two position
 * lists.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * description: 评价列表项
 */
public class AssessBean {
    private String name;
    private String imageUrl;
    private String time;
    private int evaluateLevelId;
    private String suggestion;
    /**
     * Reuses EvaluateInfoBean.SecondItem, so tags here share the same fields, including the select
     * flag.
     */
    private List<EvaluateInfoBean.SecondItem> secondList;
    /**
     * load and unload are separate lists, each null unless assigned.
     */
    private List<PositionBean> load;
    private List<PositionBean> unload;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public int getEvaluateLevelId() {
        return evaluateLevelId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public List<EvaluateInfoBean.SecondItem> getSecondList() {
        return secondList;
    }

    public List<PositionBean> getLoad() {
        return load;
    }

    public List<PositionBean> getUnload() {
        return unload;
    }
}
