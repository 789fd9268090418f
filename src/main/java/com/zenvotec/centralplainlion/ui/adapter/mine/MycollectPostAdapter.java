/*
 * Binds rows of collected posts: an HTML-formatted title, like and comment counts, and an image
 * area chosen by getResourceType(). Type 0 removes the picture, type 1 loads one image through
 * ImageLoader, and type 2 loads a cover through Glide with a visible image-count badge. Every path
 * of those three branches sets the image, overlay and badge, which resets recycled rows.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.CommunityTZBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class MycollectPostAdapter extends BaseQuickAdapter<CommunityTZBean, BaseViewHolder> {

    private Context mContext;

    public MycollectPostAdapter(Context context, int layoutResId, List<CommunityTZBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTZBean item) {

        TextView tz_title = helper.getView(R.id.tz_title);
        // Html.fromHtml turns the title's markup into styled text, so tags show as formatting, not
        // as literal characters.
        tz_title.setText(Html.fromHtml(item.getTitle()));

        TextView tz_dz_count = helper.getView(R.id.tz_dz_count);
        // Joining with "" passes a String, so setText shows the number instead of reading an int
        // as a resource id.
        tz_dz_count.setText(item.getDzCount() + "");

        TextView tz_pl_count = helper.getView(R.id.tz_pl_count);
        tz_pl_count.setText(item.getPlCount() + "");

        ImageView tz_img = helper.getView(R.id.tz_img);
        TextView mtz_img_count = helper.getView(R.id.tz_img_count);

        String imageUrl = item.getImageUrl();
        // Resource types other than 0, 1 and 2 leave the image, overlay and count badge as they
        // were.
        if (item.getResourceType() == 0) { // 无图
            tz_img.setVisibility(View.GONE);
            helper.setGone(R.id.iv_picture_placeholder, false);
            helper.setGone(R.id.tz_img_count, false);
        } else if (item.getResourceType() == 1) { // 单图
            helper.setGone(R.id.iv_picture_placeholder, false);
            helper.setGone(R.id.tz_img_count, false);
            // Only null hides the image; an empty URL is still passed to the loader.
            if (null != imageUrl) {
                tz_img.setVisibility(View.VISIBLE);
                ImageLoader.LoadImageWithDefalt(mContext, imageUrl, tz_img);
            } else {
                tz_img.setVisibility(View.GONE);
            }
        } else if (item.getResourceType() == 2) { // 多图
            if (null != imageUrl) {
                // setGone(id, true) makes the overlay VISIBLE. In the other branches, false makes
                // it GONE.
                helper.setGone(R.id.iv_picture_placeholder, true);
                tz_img.setVisibility(View.VISIBLE);
                // mtz_img_count is the same view as R.id.tz_img_count, read once above. Example: 5
                // images give "5".
                mtz_img_count.setText(item.getImgCount() + "");
                helper.setGone(R.id.tz_img_count, true);
                // Frame at 1,000,000 microseconds, one second in, for video sources. The options
                // apply to this request only.
                Glide.with(mContext).load(imageUrl).apply(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.drawable.icon_placeholder))
                        .into(tz_img);
            } else {
                tz_img.setVisibility(View.GONE);
                helper.setGone(R.id.iv_picture_placeholder, false);
                helper.setGone(R.id.tz_img_count, false);
            }
        }
    }
}
