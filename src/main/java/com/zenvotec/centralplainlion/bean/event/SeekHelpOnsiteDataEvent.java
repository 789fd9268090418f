/*
 * Carries a list of SeekHelpDetailOnsiteBean records, exposed by reference and replaced wholesale
 * by setData.
 */
package com.zenvotec.centralplainlion.bean.event;

import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 求助拍照反馈数据通知
 */
public class SeekHelpOnsiteDataEvent {

    /**
     * Starts as an empty ArrayList, so a fresh instance never returns null from getData; setData
     * may swap in any list, including null.
     */
    private List<SeekHelpDetailOnsiteBean> data = new ArrayList<>();

    public List<SeekHelpDetailOnsiteBean> getData() {
        return data;
    }

    public void setData(List<SeekHelpDetailOnsiteBean> data) {
        this.data = data;
    }
}
