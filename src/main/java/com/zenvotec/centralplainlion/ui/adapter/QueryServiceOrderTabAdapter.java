/*
 * Shows repair orders with brand and model, plate number and total. The constructor takes only a
 * layout, so the rows come from data given to the base adapter later.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;

public class QueryServiceOrderTabAdapter extends BaseQuickAdapter<RepairOrderBean, BaseViewHolder> {

    public QueryServiceOrderTabAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderBean item) {
        helper.setText(R.id.tv_modal, "品牌车型:" + item.getCarName())
                .setText(R.id.tv_car_num, "车牌号:" + item.getCarNo())
                .setText(R.id.tv_money, item.getTotal());
    }
}
