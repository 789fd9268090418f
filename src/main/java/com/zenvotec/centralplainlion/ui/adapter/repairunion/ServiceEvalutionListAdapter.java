/*
 * Binds repair order rows with the same three labelled texts as the order list, plus a button bar
 * whose visibility depends on queryType, which is fixed at construction. Only queryType 2 shows
 * the bar and registers the evaluate and appeal buttons as child click targets, which reach the
 * owner through the adapter's child-click listener. Any other value removes the bar with GONE.
 */
package com.zenvotec.centralplainlion.ui.adapter.repairunion;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;

import java.util.List;

public class ServiceEvalutionListAdapter extends BaseQuickAdapter<RepairOrderBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Never changes after construction; a list of another query type needs a new adapter.
     */
    private int queryType;

    public ServiceEvalutionListAdapter(Context context, int layoutResId, List<RepairOrderBean> data, int queryType) {
        super(layoutResId, data);
        this.mContext = context;
        this.queryType = queryType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderBean item) {
        helper.setText(R.id.tv_carName, "品牌车型：" + item.getCarName());
        helper.setText(R.id.tv_carNo, mContext.getResources().getString(R.string.carnum) + "：" + item.getCarNo());
        helper.setText(R.id.tv_total, "总金额（元）：" + item.getTotal());
        LinearLayout ly_btn = helper.getView(R.id.ly_btn);
        if (queryType == 2) {
            ly_btn.setVisibility(View.VISIBLE);
            // Registered on each bind so clicks report the current row's position.
            helper.addOnClickListener(R.id.btn_evaluate, R.id.btn_appeal);
        } else {
            ly_btn.setVisibility(View.GONE);
        }

    }
}
