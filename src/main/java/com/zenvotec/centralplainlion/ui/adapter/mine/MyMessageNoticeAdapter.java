/*
 * Extends BaseQuickAdapter, which calls convert for each data row using the layout id given to the
 * constructor.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMessageTZBean;

import java.util.List;

/**
 * Binds a system notice: title, time and content.
 */
public class MyMessageNoticeAdapter extends BaseQuickAdapter<MyMessageTZBean, BaseViewHolder> {

    /**
     * The context argument is accepted but not stored. Only the layout id and the list reach the
     * base class.
     */
    public MyMessageNoticeAdapter(Context context, int layoutResId, List<MyMessageTZBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageTZBean item) {
        // Each setter returns the holder, which lets the three texts be set in one chain.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_content, item.getContent());
    }
}
