/*
 * Plain RecyclerView adapter that shows each hero entry as a circular image with a name, reusing
 * the medal item layout. It holds the caller's list directly, so changes to that list appear only
 * after the caller notifies the adapter.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.HelpHeroBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class HelpEachotherAdapter extends RecyclerView.Adapter<HelpEachotherAdapter.ViewHolder> {

    private Context mContext;
    private List<HelpHeroBean.HeroListBean> medalBeanList;

    /**
     * The list must be non-null, because getItemCount reads its size directly.
     */
    public HelpEachotherAdapter(Context context, List<HelpHeroBean.HeroListBean> bean) {
        mContext = context;
        medalBeanList = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry binds nothing; an empty URL or name leaves that view unchanged.
        HelpHeroBean.HeroListBean item = medalBeanList.get(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                // Loads the image clipped to a circle through ImageLoader.
                ImageLoader.LoadCircleImage(mContext, item.getImageUrl(), holder.medalImg);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.title.setText(item.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return medalBeanList.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView medalImg;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            medalImg = itemView.findViewById(R.id.medal_img);
            title = itemView.findViewById(R.id.medal_title);
        }
    }
}
