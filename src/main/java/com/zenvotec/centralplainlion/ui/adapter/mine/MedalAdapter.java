/*
 * A plain RecyclerView.Adapter over a medal list, which it keeps by reference rather than copying.
 * onCreateViewHolder inflates item_medal for every view type, and the ViewHolder looks up its
 * three views once. onBindViewHolder then writes the image, name and count from the bean at that
 * position. Changes the caller makes to the list show only after the caller notifies the adapter.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MedalBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.ViewHolder> {

    private Context mContext;
    private List<MedalBean> medalBeanList;

    public MedalAdapter(Context con, List<MedalBean> data) {
        mContext = con;
        medalBeanList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MedalBean bean = medalBeanList.get(position);
        // A null entry skips all binding, so its row keeps whatever the holder last showed.
        if (null != bean) {
            // Image and name are cleared when empty, so a reused row shows no stale data. An empty
            // URL still goes to the loader, which cancels the row's earlier load and clears it.
            ImageLoader.LoadCircleImage(mContext,bean.getImgUrl(),holder.medalImg); // 图片
            if (!TextUtils.isEmpty(bean.getName())) { // 名称
                holder.title.setText(bean.getName());
            } else {
                holder.title.setText("");
            }
            // The count is shown only when positive. Example: 3 gives "x3", while 0 or a negative
            // value gives empty text.
            String num = "";
            if (bean.getNum() > 0) {
                num = "x"+bean.getNum();
            }
            holder.num.setText(num);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor does not check its list, so a null list makes this line throw.
        return medalBeanList.size();
    }


    /**
     * The holder is static, so it keeps no reference to the adapter. Its views are found once,
     * when the holder is created, not on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView medalImg;
        TextView title;
        TextView num;
        public ViewHolder(View v) {
            super(v);
            medalImg = v.findViewById(R.id.medal_img);
            title = v.findViewById(R.id.medal_title);
            num = v.findViewById(R.id.medal_num);
        }
    }
}
