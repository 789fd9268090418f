/*
 * Binds each SeekHelpBean to one row of a help-request feed, showing the avatar, name, location,
 * counters, friendly post time, rich-text content, author badges, status label and category tags.
 * The media area depends on the resource type: nothing, a three-column grid of pictures drawn by
 * the nested HomeImageAdapter, or a single still frame taken from a video. Tapping any grid
 * picture opens SeekHelpDetailActivity with the post id. Taps on the share icon, the content and
 * the share count go to whatever child click listener is set on this adapter.
 */
package com.zenvotec.centralplainlion.ui.adapter.seekhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpDetailActivity;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class SeekHelpAdapter extends BaseQuickAdapter<SeekHelpBean, BaseViewHolder> {
    /**
     * Context supplied by the caller, used for image loading, resource lookup and starting
     * SeekHelpDetailActivity.
     */
    private Context mContext;


    public SeekHelpAdapter(Context context, int layoutResId, List<SeekHelpBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SeekHelpBean item) {

        ImageView iv_head = helper.getView(R.id.iv_head);

        ImageLoader.LoadCircleImage(mContext, item.getProfileUrl(), iv_head);

        // Turns the raw post time into the display string shown in tv_time.
        String fiendlyTime = TimeUtils.getFriendlyTime(item.getPostTime());

        // Counters are joined with fixed labels; for example, a help count of 5 becomes "5帮助" and
        // a share count of 2 becomes "转2".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_help_num, item.getHelpNum() + "帮助")
                .setText(R.id.tv_share_num, "转" + item.getShareNum())
                .setText(R.id.tv_time, fiendlyTime);

        //内容
        final TextView tvContent = helper.getView(R.id.tv_content);

        // RichText parses and renders non-empty content. Empty content clears the view, so a
        // recycled row does not keep the previous item's text.
        if (!TextUtils.isEmpty(item.getContent())) {
            RichText.from(item.getContent()).into(tvContent);
        } else {
            tvContent.setText("");
        }

        // The line count is only known after the TextView has been laid out, so this check is
        // posted to run after layout. bt_all is shown only when the text needs more lines than
        // maxLines allows, for example 6 lines against a limit of 4.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() > tvContent.getMaxLines()) {
                    helper.setGone(R.id.bt_all, true);
                } else {
                    helper.setGone(R.id.bt_all, false);
                }
            }
        });

        //内容图片
        ImageView ivPicture = helper.getView(R.id.iv_picture);

        // Each of these branches sets every media view explicitly, because rows are recycled and
        // would otherwise keep the previous item's visibility.
        if (item.getResourceType() == 0) {//0表示没有图没有视频 隐藏
            ivPicture.setVisibility(View.GONE);
            helper.setGone(R.id.iv_picture_placeholder, false);
            helper.setGone(R.id.rlv_image, false);
        } else if (item.getResourceType() == 1) {//图片
            helper.setGone(R.id.iv_picture_placeholder, false);
            ivPicture.setVisibility(View.GONE);
            List<String> imgs = item.getUrlList();

            if (imgs != null && imgs.size() > 0) {
                helper.setGone(R.id.rlv_image, true);
                RecyclerView rlv = helper.getView(R.id.rlv_image);
                // A new grid adapter and a three-column layout manager are created on every bind,
                // so this item's pictures replace whatever the recycled RecyclerView showed
                // before.
                HomeImageAdapter homeImageAdapter = new HomeImageAdapter(mContext, R.layout.item_rlv_newhome_image, imgs);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rlv.setLayoutManager(gridLayoutManager);
                // The tapped position is not used; any picture opens the detail page of the whole
                // post, passed under BUNDLE_POST_ID.
                homeImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle b = new Bundle();
                        b.putInt("BUNDLE_POST_ID", item.getPostId());
                        Intent i = new Intent();
                        i.putExtras(b);
                        i.setClass(mContext, SeekHelpDetailActivity.class);
                        mContext.startActivity(i);
                    }
                });
                rlv.setAdapter(homeImageAdapter);
            } else {
                helper.setGone(R.id.rlv_image, false);
            }
        } else if (item.getResourceType() == 2) {//视频
            helper.setGone(R.id.rlv_image, false);
            String pic = null;
            List<String> imgs = item.getUrlList();
            // Only the first URL is used as the source of the video preview.
            if (imgs != null && imgs.size() > 0) {
                pic = imgs.get(0);
            }

            if (pic != null) {
                helper.setGone(R.id.iv_picture_placeholder, true);
                ivPicture.setVisibility(View.VISIBLE);
                // Glide's frame option takes microseconds, so 1000000 asks for the frame one
                // second into the video. It is center-cropped to fill the view, with a placeholder
                // shown while loading.
                Glide.with(mContext).load(pic).apply(new RequestOptions().frame(1000000).centerCrop().placeholder(R.drawable.icon_placeholder)).into(ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
                helper.setGone(R.id.iv_picture_placeholder, false);
            }
        }

        //用户认证等
        TextView tv_auth_realName = helper.getView(R.id.tv_auth_real_name);
        // INVISIBLE rather than GONE keeps the badge's space reserved, so the row layout stays the
        // same for certified and uncertified authors.
        if (item.getRealNameAuthState() == 1) {//已经认证
            tv_auth_realName.setVisibility(View.VISIBLE);
        } else {
            tv_auth_realName.setVisibility(View.INVISIBLE);
        }

        TextView tv_auth_bindCar = helper.getView(R.id.tv_auth_bind_car);
        if (item.getBindCarState() == 1) {
            tv_auth_bindCar.setVisibility(View.VISIBLE);
        } else {
            tv_auth_bindCar.setVisibility(View.INVISIBLE);
        }

        TextView tv_state = helper.getView(R.id.tv_state);
        // Status 1, 2 and 3 map to unresolved, closed and resolved; any other value leaves
        // tv_state unchanged.
        if (item.getPostStatus() == 1) {
            tv_state.setText("未解决");
        } else if (item.getPostStatus() == 2) {
            tv_state.setText("已关闭");
        } else if (item.getPostStatus() == 3) {
            tv_state.setText("已解决");
        }

        //类型
        TextView tv_infoType = helper.getView(R.id.tv_info_type);
        tv_infoType.setText(item.getFirstName());
        tv_infoType.setBackground(mContext.getResources().getDrawable(R.drawable.green_corner_button));

        TextView tv_helpType = helper.getView(R.id.tv_help_type);
        tv_helpType.setText(item.getSecondName());
        tv_helpType.setTextColor(mContext.getResources().getColor(R.color.green));

        // Registers these three views for child clicks; the listener set on this adapter from
        // outside does the handling.
        helper.addOnClickListener(R.id.iv_share, R.id.tv_content, R.id.tv_share_num);

    }

    /**
     * Nested adapter for the picture grid; each cell loads one URL through ImageLoader with its
     * default image.
     */
    class HomeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private Context mContext;

        public HomeImageAdapter(Context context, int layoutResId, List<String> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivPicture = helper.getView(R.id.iv_picture);
            ImageLoader.LoadImageWithDefalt(mContext, item, ivPicture);
        }
    }

}
