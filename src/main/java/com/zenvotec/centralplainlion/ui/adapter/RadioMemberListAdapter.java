/*
 * Lists radio members with a circular avatar, name and phone number. A mute icon is shown for
 * members whose isMute is 1.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

/**
 * @描述 电台成员列表
 */
public class RadioMemberListAdapter extends BaseQuickAdapter<UnionRadioBean, BaseViewHolder> {
    private Context mContext;

    public RadioMemberListAdapter(Context context, int layoutResId, List<UnionRadioBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnionRadioBean item) {
        ImageView topicImage = helper.getView(R.id.iv_head);
        ImageLoader.LoadCircleImageWithDefalt3(mContext, item.getHeadImgUrl(), topicImage);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone());
        // Any value other than 1 hides the mute icon with INVISIBLE, so it keeps its space and the
        // row layout stays the same.
        if (item.getIsMute() == 1) {
            helper.setVisible(R.id.iv_mute, true);
        } else {
            helper.setVisible(R.id.iv_mute, false);
        }
    }
}
