/*
 * Fills each cell of the city grid with the city bean's name in tv_name. The list it is given
 * starts empty, and CityPickPop swaps in a province's cities when that province is tapped.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AddressBean.CityListBeanX, BaseViewHolder> {
    public CityAdapter(int layoutResId, List<AddressBean.CityListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.CityListBeanX item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }
}
