/*
 * Binds rows of collected help requests: the title, two counts and a status text that ends in ">".
 * Each field is written on every bind, so recycled rows show only the current item's values.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MycollectQZBean;

import java.util.List;

public class MycollectSeekHelpAdapter extends BaseQuickAdapter<MycollectQZBean, BaseViewHolder> {

    private Context mContext;

    public MycollectSeekHelpAdapter(Context context, int layoutResId, List<MycollectQZBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MycollectQZBean item) {

        TextView tz_title = helper.getView(R.id.tz_title);
        tz_title.setText(item.getTitle());

        TextView tz_bz_count = helper.getView(R.id.tz_bz_count);
        // Joining with "" hands setText a String, so a numeric count is shown, not read as a
        // resource id.
        tz_bz_count.setText(item.getBzCount() + "");

        TextView tz_dc_count = helper.getView(R.id.tz_dc_count);
        tz_dc_count.setText(item.getDcCount() + "");

        TextView tz_status = helper.getView(R.id.tz_status);
        // String concatenation turns a null status into the text "null>".
        tz_status.setText(item.getStatusStr() + ">");
    }
}
