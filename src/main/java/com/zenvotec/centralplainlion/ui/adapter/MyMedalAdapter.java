/*
 * Binds each medal's name and the first entry of its image list, using the base adapter's context.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class MyMedalAdapter extends BaseQuickAdapter<MyMedalTypeBean.MyMedalBean, BaseViewHolder> {

    public MyMedalAdapter(int layoutResId,List<MyMedalTypeBean.MyMedalBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMedalTypeBean.MyMedalBean item) {
        holder.setText(R.id.tv_name, item.getName());
        final ImageView ivMedal = holder.getView(R.id.iv_medal);
        // Loads nothing when the image list is null or empty or its first entry is null, so the
        // image view keeps whatever it showed before.
        if (item.getImageList() != null && item.getImageList().size() > 0 && item.getImageList().get(0) != null) {
            if (item.getState() == 1) {
                // state为1显示彩色图，否则显示灰色图
                ImageLoader.LoadImage(mContext, item.getImageList().get(0).getImageUrl(), ivMedal);
            } else {
                ImageLoader.LoadImage(mContext, item.getImageList().get(0).getGrayImageUrl(), ivMedal);
            }
        }

    }
}
