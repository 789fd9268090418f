/*
 * Puts each province's name, including the nationwide entry added first, into the tv_name view of
 * a grid cell in the province view.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }
}
