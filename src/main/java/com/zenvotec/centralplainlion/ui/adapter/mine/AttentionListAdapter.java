/*
 * Binds each row of a follow list: a circular avatar, a name, two badges and a follow button. The
 * button's text and background come from the item's follow state and whether the other user
 * follows back. The button is registered as a child click target, so the hosting screen gets its
 * taps through the adapter's child-click listener and decides what a tap does.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.AttentionBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {


    private Context mContext;

    public AttentionListAdapter(Context context, int layoutResId, List<AttentionBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {

        ImageView image = helper.getView(R.id.headImgUrl);
        ImageLoader.LoadCircleImage(mContext, item.getHeadImgUrl(), image);
        helper.setText(R.id.name, item.getName());

        // Each badge is visible only when its flag is exactly 1. BaseViewHolder.setVisible(false)
        // makes the view INVISIBLE, so the badge still takes up its space.
        helper.setVisible(R.id.identityAuth, item.getIdentityAuth() == 1 ? true : false);

        helper.setVisible(R.id.carBound, item.getCarBound() == 1 ? true : false);

        // Status 0 shows the follow prompt, and status 1 splits on getAttentionMe(). Any other
        // status value sets neither the text nor the background of the button.
        if (item.getAttentionStatus() == 0) {

            helper.setBackgroundRes(R.id.attentionStatus, R.drawable.attention_button2);
            helper.setText(R.id.attentionStatus, "+关注");
        } else if (item.getAttentionStatus() == 1) {

            if (item.getAttentionMe() == 1) {

                helper.setBackgroundRes(R.id.attentionStatus, R.drawable.attention_button2);
                helper.setText(R.id.attentionStatus, "互相关注");
            } else {

                helper.setBackgroundRes(R.id.attentionStatus, R.drawable.attention_button1);
                helper.setText(R.id.attentionStatus, "已关注");
            }

        }
        // The button is registered on every bind, whatever the status, so taps reach the listener
        // even for a status that wrote no label.
        helper.addOnClickListener(R.id.attentionStatus);
    }
}
