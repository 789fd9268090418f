/*
 * Lists purchasable service packages with a name, service content and a price line. The selected
 * package is marked with a check icon and a highlighted price colour. Selection is read from each
 * bean's isSelected, so the owner moves the mark by changing the beans and refreshing.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.PackageBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageBean, BaseViewHolder> {
    private Context mContext;
    private DecimalFormat mDf = new DecimalFormat("0.00");

    public PackageAdapter(Context context, int layoutResId, List<PackageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageBean item) {
        helper.setText(R.id.tv_package_name, item.getPackageName())
                .setText(R.id.tv_package_content, item.getServiceContent());
        // When the price is empty, the fee text is not set on this bind.
        if (!TextUtils.isEmpty(item.getPrice())) {
            // BigDecimal parses the price string and throws NumberFormatException if it is not
            // numeric. For example, price "12.5" with usefulDate 6 gives "12.50元/6月".
            helper.setText(R.id.tv_package_fee, mDf.format(new BigDecimal(item.getPrice()).doubleValue())
                    + "元/" + item.getUsefulDate() + "月");
        }
        TextView tvPrice = helper.getView(R.id.tv_package_fee);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        if (item.isSelected()) {
            ivSelect.setImageResource(R.mipmap.icon_select);
            ivSelect.setVisibility(View.VISIBLE);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_300));
        } else {
            // An unselected row hides the icon with INVISIBLE, so it keeps its space and the text
            // does not move when the selection changes.
            ivSelect.setVisibility(View.INVISIBLE);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_color_1));
        }
    }
}
