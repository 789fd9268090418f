/*
 * Binds thank-note rows: the title, like and comment counts, and a single image loaded through
 * ImageLoader when the item has a URL.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.ThankNoteBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class ThankNoteAdapter extends BaseQuickAdapter<ThankNoteBean, BaseViewHolder> {

    private Context mContext;

    public ThankNoteAdapter(Context context, int layoutResId, List<ThankNoteBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThankNoteBean item) {

        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());

        TextView mdz_count = helper.getView(R.id.dz_count);
        // Joining with "" gives setText a String, so the count shows as a number instead of being
        // read as a resource id.
        mdz_count.setText(item.getDzCount() + "");

        TextView mpl_count = helper.getView(R.id.pl_count);
        mpl_count.setText(item.getPlCount() + "");

        ImageView img = helper.getView(R.id.img);
        String imageUrl = item.getImageUrl();
        // The overlay is removed on every bind, whatever image data the item has.
        helper.setGone(R.id.iv_picture_placeholder, false);

        // Only null hides the image. An empty URL keeps it visible and goes to the loader.
        if (null != imageUrl) {
            img.setVisibility(View.VISIBLE);
            ImageLoader.LoadImageWithDefalt(mContext, imageUrl, img);
        } else {
            img.setVisibility(View.GONE);
        }
    }
}
