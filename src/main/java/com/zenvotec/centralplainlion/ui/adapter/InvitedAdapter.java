/*
 * Binds rows of the invitation list: a numbered index, an avatar, a name and a reward label whose
 * content and layout depend on the item type. Type 1 rows show an invited-count line and a
 * left-aligned label with a coin icon. Other rows hide that line and show a centred joined-count
 * label. The row at adapter position 1 gets its own top background.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.InvitedBean;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class InvitedAdapter extends BaseQuickAdapter<InvitedBean, BaseViewHolder>{
    private Context mContext;
    public InvitedAdapter(Context context,int layoutResId, List<InvitedBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The index is the raw adapter position, which also counts any header views, so position 3
        // shows "3.".
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_index, pos + ".").setText(R.id.tv_name, item.getName());

        TextView tvPerson = helper.getView(R.id.tv_person);
        TextView tvCt = helper.getView(R.id.tv_ct);
        LinearLayout llMain = helper.getView(R.id.layout_main);

        if (item.getType() == 1) {
            // 显示邀请人数, 标签居左
            ImageLoader.LoadProfile(mContext, item.getProfileUrl(), ivHead);
            tvPerson.setText("成功邀请" + item.getNum() + "位卡友");
            tvPerson.setVisibility(View.VISIBLE);
            tvCt.setText("获得" + item.getCtNum() + "个碳币");
            Drawable leftDrawale = mContext.getResources().getDrawable(R.drawable.icon_ct2);
            // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            leftDrawale.setBounds(0, 0, leftDrawale.getMinimumWidth(), leftDrawale.getMinimumHeight());
            tvCt.setCompoundDrawables(leftDrawale, null, null, null);
            tvCt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // dip2px converts 10 dp to pixels for the left padding and the gap between icon and
            // text.
            tvCt.setPadding(GpsUtils.dip2px(10), 0, 0, 0);
            tvCt.setCompoundDrawablePadding(GpsUtils.dip2px(10));
        } else {
            // 不显示邀请人数，标签居中
            ImageLoader.LoadProfile2(mContext, item.getProfileUrl(), ivHead);
            tvPerson.setVisibility(View.GONE);
            tvCt.setText(item.getNum() + "位卡友入驻");
            // The empty-shape drawable, zero padding and centre gravity replace every setting from
            // the type 1 branch, so a recycled row that changes type keeps none of them.
            Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.shape_bg_empty);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvCt.setCompoundDrawables(leftDrawable, null, null, null);
            tvCt.setGravity(Gravity.CENTER);
            tvCt.setPadding(0, 0, 0, 0);
            tvCt.setCompoundDrawablePadding(0);
        }

        // 设置背景
        if (pos != 1) {
            llMain.setBackgroundResource(R.drawable.shape_white);
        } else {
            llMain.setBackgroundResource(R.drawable.icon_invited_list_top);
        }
        // Padding is set again after the background, because setting a background resource can
        // replace the view's padding with the drawable's own padding.
        llMain.setPadding(GpsUtils.dip2px(10), GpsUtils.dip2px(10), GpsUtils.dip2px(10), GpsUtils.dip2px(10));
    }
}
