/*
 * Binds help-request rows: the request content as the title, a status label mapped from
 * getPostStatus(), and two counts. convert does not read the stored context. Every text view is
 * written on each bind, so a recycled row never keeps text from an earlier item.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyHelpListBean;

import java.util.List;

public class MyHelpListAdapter extends BaseQuickAdapter<MyHelpListBean, BaseViewHolder> {

    private Context mContext;

    public MyHelpListAdapter(Context context, int layoutResId, List<MyHelpListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHelpListBean item) {

        TextView tz_title = helper.getView(R.id.tz_title);
        TextView tz_state = helper.getView(R.id.tz_state);

        TextView bz_count = helper.getView(R.id.bz_count);
        TextView dc_count = helper.getView(R.id.dc_count);

        // Empty or null content clears the title text.
        if (!TextUtils.isEmpty(item.getContent())) {
            tz_title.setText(item.getContent());
        } else {
            tz_title.setText("");
        }
        // Status 1, 2 and 3 each map to a label. Any other value clears the label.
        if (item.getPostStatus() == 1) {
            tz_state.setText("未解决");
        } else if (item.getPostStatus() == 2) {
            tz_state.setText("已关闭");
        } else if (item.getPostStatus() == 3) {
            tz_state.setText("已解决");
        } else {
            tz_state.setText("");
        }

        // Each count is joined with "" to make a String. setText then shows the number, where an
        // int argument would be taken as a resource id.
        bz_count.setText(item.getHelp()+"");
        dc_count.setText(item.getHelpPre()+"");
    }
}
