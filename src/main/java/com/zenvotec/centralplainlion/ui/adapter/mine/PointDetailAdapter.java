/*
 * Binds point-history rows: the reason, the points earned with a leading "+", the running total
 * and the time. The row at adapter position 0 gets the selected marker icon and every other row
 * gets the unselected one.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.PointDetailBean;

import java.util.List;

public class PointDetailAdapter extends BaseQuickAdapter<PointDetailBean, BaseViewHolder> {

    private Context mContext;

    public PointDetailAdapter(Context context, int layoutResId, List<PointDetailBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointDetailBean item) {

        // The position is read at bind time and counts any header views the adapter adds. The
        // marker is set only when a row is bound, so rows already on screen are not redrawn.
        int position = helper.getAdapterPosition();

        TextView pd_type = helper.getView(R.id.pd_type);
        pd_type.setText(item.getType());

        TextView pd_cPoint = helper.getView(R.id.pd_cPoint);
        // The "+" is always added. Example: 10 points shows "+10".
        pd_cPoint.setText("+" + item.getPoint());

        TextView pd_all_point = helper.getView(R.id.pd_all_point);
        pd_all_point.setText(item.getAllPoint() + "");

        TextView pd_time = helper.getView(R.id.pd_time);
        pd_time.setText(item.getTime());

        ImageView img_b = helper.getView(R.id.img_b);
        if (position == 0) {
            img_b.setImageResource(R.drawable.icon_mine_sel);
        } else {
            img_b.setImageResource(R.drawable.icon_mine_unsel);
        }
    }
}
