/*
 * Fills each cell of the hot-city grid with the name of a city bean. CityPickPop treats a tap on
 * one of these cells as a final pick.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.List;

/**
 * <pre>
 *     desc   :  热门城市
 * </pre>
 */
public class HotCityAdapter extends BaseQuickAdapter<AddressBean.CityListBeanX, BaseViewHolder> {
    public HotCityAdapter(int layoutResId, List<AddressBean.CityListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.CityListBeanX item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }
}
