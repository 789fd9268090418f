/*
 * Binds each ShipperEvaluateBean into a row by writing its evaluation name to tv_evaluate; nothing
 * else in the layout is touched.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight.shipper;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperEvaluateBean;

import java.util.List;

/**
 * List data and row layout come from the constructor, and the base adapter calls convert for each
 * visible row.
 */
public class ShipperEvaluateAdapter extends BaseQuickAdapter<ShipperEvaluateBean, BaseViewHolder> {

    private Context mContext;

    public ShipperEvaluateAdapter(Context context, int layoutResId, List<ShipperEvaluateBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipperEvaluateBean item) {

        helper.getLayoutPosition();
        helper.setText(R.id.tv_evaluate, item.getEvaluateName());


    }
}
