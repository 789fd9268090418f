/*
 * Renders cancellation records as a timeline: each row shows the record time and a state label,
 * and the row at layout position 0 gets an orange dot while every later row gets a gray one.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight.shipper;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderCancelRecordBean;

import java.util.List;

public class ShipperCancelOrderAdapter extends BaseQuickAdapter<OrderCancelRecordBean, BaseViewHolder> {

    private Context mContext;

    public ShipperCancelOrderAdapter(Context context, int layoutResId, List<OrderCancelRecordBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderCancelRecordBean item) {

        int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_record_time, item.getTime());
        helper.setText(R.id.tv_record_state, getState(item.getState()));
        // The dot is set on both branches so recycled rows never keep the wrong colour.
        if (position == 0) {
            helper.setImageResource(R.id.iv_record_dot1, R.drawable.shape_dot_orange);
        } else {
            helper.setImageResource(R.id.iv_record_dot1, R.drawable.shape_dot_gray);
        }
    }

    /**
     * Maps 0, 1 and 2 to request, agreed and refused labels; any other state gives an empty
     * string.
     */
    private String getState(int state){
        String name = "";
        switch (state) {
            case 0:
                name = "发起申请 ";
                break;
            case 1:
                name = "同意";
                break;
            case 2:
                name = "拒绝";
                break;
        }
        return name;
    }
}
