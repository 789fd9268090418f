/*
 * Shows a district bean's name in the tv_name view of each grid cell. The row layout comes from
 * the caller, and CityPickPop passes item_rlv_city_pick, so that layout must contain tv_name.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AddressBean.CityListBeanX.CityListBean, BaseViewHolder> {
    public AreaAdapter(int layoutResId, List<AddressBean.CityListBeanX.CityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.CityListBeanX.CityListBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }
}
