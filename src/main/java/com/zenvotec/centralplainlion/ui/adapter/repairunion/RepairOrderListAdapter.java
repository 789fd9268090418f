/*
 * Binds each repair order row to three labelled texts: car brand and model, plate number and total
 * amount in yuan. The context is used only to read the plate label from the carnum string
 * resource.
 */
package com.zenvotec.centralplainlion.ui.adapter.repairunion;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;

import java.util.List;

public class RepairOrderListAdapter extends BaseQuickAdapter<RepairOrderBean, BaseViewHolder> {

    private Context mContext;

    public RepairOrderListAdapter(Context context, int layoutResId, List<RepairOrderBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderBean item) {
        helper.setText(R.id.tv_carName, "品牌车型：" + item.getCarName());
        // The label comes from the string resource and the colon is appended here, so the resource
        // text must not end with its own colon.
        helper.setText(R.id.tv_carNo, mContext.getResources().getString(R.string.carnum) + "：" + item.getCarNo());
        helper.setText(R.id.tv_total, "总金额（元）：" + item.getTotal());

    }
}
