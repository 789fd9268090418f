/*
 * Binds a home function entry: its name, an icon loaded from a URL, and a count badge.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.HomeFunctionBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {
    private Context mContext;

    public HomeFunctionAdapter(Context context, int layoutResId, List<HomeFunctionBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        helper.setText(R.id.tv_home_function_title, item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_home_function_icon);
        ImageLoader.LoadImage(mContext, item.getImageUrl(), ivIcon);
        // The badge shows only for counts above zero, so 3 shows "3", while 0 or a negative count
        // removes the badge from layout. The badge text is set in every case.
        helper.setGone(R.id.tv_badge, (item.getBadgeNum() > 0 ? true : false));
        helper.setText(R.id.tv_badge, "" + item.getBadgeNum());
    }
}
