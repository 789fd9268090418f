/*
 * Binds each mall goods record into a list row: stock, name, bean price and CT count go into text
 * views, the photo is loaded from its URL, and the exchange type decides which price layouts and
 * the tv_add text are visible. The list and row layout come from the constructor, and the base
 * adapter calls convert once for each bound row.
 */
package com.zenvotec.centralplainlion.ui.adapter.energybeanmall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.energybeanmall.EnergyBeanMall;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class EnergyBeanMallAdapter extends BaseQuickAdapter<EnergyBeanMall, BaseViewHolder> {
    /**
     * Context passed to the image loader for every row.
     */
    private Context mContext;

    public EnergyBeanMallAdapter(Context context,int layoutResId,
                                 List<EnergyBeanMall> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert( BaseViewHolder holder, EnergyBeanMall item) {
        // A null record leaves the row's views as they were.
        if(item!=null){
            // Numbers are concatenated into strings so each setText receives text.
            holder.setText(R.id.text_stock,item.getStock()+"")
                    .setText(R.id.text_goodsname,item.getGoodsName())
                    .setText(R.id.text_beannum,item.getEnergybean()+"")
                    .setText(R.id.tv_my_CT,item.getCtNum()+"");
            ImageView image=holder.getView(R.id.image_goods);
            ImageLoader.LoadImage(mContext,item.getPhotoUrl(),image);
            //1-支持节能豆  2-支持创投币  3-既支持又支持
            LinearLayout layoutMybean=holder.getView(R.id.layout_my_bean);
            LinearLayout layoutMyCount=holder.getView(R.id.layout_my_CT);
            TextView textAdd=holder.getView(R.id.tv_add);
            if(item.getExchangeType()==1){
                layoutMybean.setVisibility(View.VISIBLE);
                layoutMyCount.setVisibility(View.GONE);
                textAdd.setVisibility(View.GONE);
            }else if(item.getExchangeType()==2){
                layoutMybean.setVisibility(View.GONE);
                layoutMyCount.setVisibility(View.VISIBLE);
                textAdd.setVisibility(View.GONE);
            }else {
                layoutMybean.setVisibility(View.VISIBLE);
                layoutMyCount.setVisibility(View.VISIBLE);
                textAdd.setVisibility(View.VISIBLE);
            }
        }

    }
}
