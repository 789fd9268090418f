/*
 * Binds each exchange order record into a list row: date, order number, goods, quantity, bean
 * amount, contact name and phone and CT count are written as text, and the exchange type picks
 * which price layouts are visible. Taps on the row's tv_track view are routed through the base
 * adapter's child click listener.
 */
package com.zenvotec.centralplainlion.ui.adapter.energybeanmall;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.energybeanmall.OrderRecordsList;

import java.util.List;

public class MyChangeBeanAdapter extends BaseQuickAdapter<OrderRecordsList, BaseViewHolder> {

    private Context context;

    public MyChangeBeanAdapter(Context context,int layoutResId, List<OrderRecordsList> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordsList item) {
        // No null check is made here, so each record bound by this adapter must be non-null.
        helper.setText(R.id.tv_date,item.getDate())
                .setText(R.id.tv_orderno,item.getOrderno())
                .setText(R.id.tv_goods,item.getGoodsName())
                .setText(R.id.tv_goods_num,item.getNum()+"")
                .setText(R.id.tv_bean_num,item.getEnergyBean()+"")
                .setText(R.id.tv_name,item.getLinkName()+"")
                .setText(R.id.tv_sim,item.getLinkMobile()+"")
                .setText(R.id.tv_my_CT,item.getCtNum()+"");
        // Views are fetched from the holder on each bind, since rows are recycled between records.
        LinearLayout layoutMybean=helper.getView(R.id.layout_my_bean);
        LinearLayout layoutMyCount=helper.getView(R.id.layout_my_CT);
        TextView textAdd=helper.getView(R.id.tv_add);
        //1-支持节能豆  2-支持创投币  3-既支持又支持
        if(item.getExchangeType()==1){
            layoutMybean.setVisibility(View.VISIBLE);
            layoutMyCount.setVisibility(View.GONE);
            textAdd.setVisibility(View.GONE);
        }else if(item.getExchangeType()==2){
            layoutMybean.setVisibility(View.GONE);
            layoutMyCount.setVisibility(View.VISIBLE);
            textAdd.setVisibility(View.GONE);
        }else {
            // Any type other than 1 or 2 shows both layouts and tv_add.
            layoutMybean.setVisibility(View.VISIBLE);
            layoutMyCount.setVisibility(View.VISIBLE);
            textAdd.setVisibility(View.VISIBLE);
        }
        // Registered on every bind so the host's child click listener receives tv_track taps
        // together with this row's position.
        helper.addOnClickListener(R.id.tv_track);
    }
}
