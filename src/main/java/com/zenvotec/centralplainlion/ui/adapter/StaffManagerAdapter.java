/*
 * Binds staff rows with two layouts chosen by each bean's item type: 1 uses the online layout, 2
 * the offline one. Both show name, phone and sex. Online rows expose a delete button through the
 * child-click mechanism, and offline rows show a divider line only on the entry flagged as first.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.StaffBean;

import java.util.List;

public class StaffManagerAdapter extends BaseMultiItemQuickAdapter<StaffBean, BaseViewHolder> {

    public StaffManagerAdapter(List<StaffBean> data) {
        super(data);
        addItemType(1, R.layout.item_staff_online);
        addItemType(2, R.layout.item_staff_offline);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean staff) {
        // Only a sex value of 1 maps to the male label; any other value, 0 included, shows the
        // female label.
        helper.setText(R.id.tv_name, staff.getName())
                .setText(R.id.tv_phone, staff.getPhone())
                .setText(R.id.tv_sex, staff.getSex() == 1 ? "男" : "女");
        int itemType = staff.getItemType();
        switch (itemType){
            case 1:
                helper.addOnClickListener(R.id.btn_del);
                break;
            case 2:
                View view = helper.getView(R.id.view_line);
                // Visibility is set in both branches so a recycled row that was first does not
                // keep its divider.
                if (staff.isFirstPos()){
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.GONE);
                }
                break;
        }

    }
}
