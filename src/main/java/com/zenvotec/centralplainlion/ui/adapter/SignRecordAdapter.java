/*
 * Lists sign-in records, each with the cumulative and consecutive day counts and the record time;
 * only the row at layout position 0 gets its checkbox ticked.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.sign.SignBean;

import java.util.List;

public class SignRecordAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

    private Context mContext;

    public SignRecordAdapter(Context context, int layoutResId, List<SignBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean bean) {

        // Both branches below set the checkbox because rows are recycled: a ticked box reused at a
        // lower position would otherwise stay ticked.
        int position = helper.getLayoutPosition();

        // E.g. a total of 12 and a streak of 3 fill the two templates with 12 and 3.
        helper.setText(R.id.tv_day,"累计签到"+bean.getTotalSignDays()+"天");
        helper.setText(R.id.tv_continue_day,"连续签到第"+bean.getContinueSignDays()+"天");
        helper.setText(R.id.tv_time,bean.getTime());

        CheckBox checkBox=helper.getView(R.id.cb_sign);
        helper.getView(R.id.line_start);
        helper.getView(R.id.line_end);

        //第一个item
        if(position == 0){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
