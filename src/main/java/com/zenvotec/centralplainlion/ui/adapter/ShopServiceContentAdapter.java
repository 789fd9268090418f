/*
 * Lists the service lines of an order, each with its name and a price shown as a currency sign
 * followed by two decimals, e.g. 8 shows as ¥ 8.00. The constructor flag decides whether the arrow
 * and delete icons appear; ServiceOrderTabAdapter passes false.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;

import java.text.DecimalFormat;
import java.util.List;

public class ShopServiceContentAdapter extends BaseQuickAdapter<ServiceOrderBean.ServiceContent, BaseViewHolder> {

    private Context mContext;
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * Set once from the constructor's tag argument; true shows the arrow and delete icons on every
     * row.
     */
    private Boolean showDel;

    public ShopServiceContentAdapter(Context context, int layoutResId, List<ServiceOrderBean.ServiceContent> data, boolean tag) {
        super(layoutResId, data);
        mContext=context;
        showDel=tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderBean.ServiceContent content) {
        helper.setText(R.id.tv_name,content.getName())
                .setText(R.id.tv_money,"¥ "+mDecimalFormat.format(content.getMoney()) );
        if (showDel ) {
            helper.setVisible(R.id.iv_arrow, true).setVisible(R.id.iv_del,true);
        } else {
            // setGone with false removes both icons from layout instead of leaving blank space.
            helper.setGone(R.id.iv_arrow, false).setGone(R.id.iv_del, false);
        }
        // Registered on every row whatever the flag, so delete taps reach the owner's child-click
        // listener; this adapter only reports them.
        helper.addOnClickListener(R.id.iv_del);
    }
}
