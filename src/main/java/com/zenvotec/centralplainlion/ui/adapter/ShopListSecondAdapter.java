/*
 * Renders each string of a shop's second-level list as a plain text label in ShopListAdapter's
 * nested grid; entries that are null are not passed to setText.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.List;

public class ShopListSecondAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopListSecondAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item != null) helper.setText(R.id.tv_name,item);
    }
}
