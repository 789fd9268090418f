/*
 * Renders one feed post per row: avatar, author, friendly post time, counts, verification badges,
 * like state, an optional HTML title, rich-text content with a full-text button, a medal strip,
 * and an attachment area chosen by resource type. Image attachments go into a nested three-column
 * HomeImageAdapter, and tapping one opens PostDetailActivity with the post id and type. A video
 * attachment shows a cover frame loaded by Glide. The setIsNotShow flag hides the post-type label
 * on rows bound after it is set. Taps on the like, comment, share, title, content, media and count
 * views go to the owner's item-child click listener.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * @描述 首页动态adapter
 */
public class NewHomeAdapter extends BaseQuickAdapter<NewHomePostBean, BaseViewHolder> {
    /**
     * Comes from the constructor and is used for image loading, resources and starting the detail
     * activity.
     */
    private Context mContext;

    /**
     * This is read on every bind, so a change shows only on rows bound afterwards.
     */
    private boolean mIsNotShow; //为true时隐藏帖子类型

    public NewHomeAdapter(Context context, int layoutResId, List<NewHomePostBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewHomePostBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        ImageView ivVideo = helper.getView(R.id.iv_picture);
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), imageView);
        List<String> list = item.getUrlList();

        // Resource types 0, 1 and 2 each set fl_img_vd, rlv_image and rly_image explicitly. Any
        // other value sets none of them, so those views keep the visibility the recycled row
        // already had.
        if (item.getResourceType() == 0) {
            //0 - 没有附件
            helper.setGone(R.id.fl_img_vd, false);
            helper.setGone(R.id.rlv_image, false);
            helper.setGone(R.id.rly_image, false);
        } else if (item.getResourceType() == 1) {
            //1 - 图片附件
            if (list != null && list.size() > 0) {
                //如果动态有图片，展示图片
                RecyclerView rlvImage = helper.getView(R.id.rlv_image);
                // Each bind creates a new nested adapter and layout manager, so the grid always
                // shows this post's url list.
                HomeImageAdapter adapter = new HomeImageAdapter(mContext, R.layout.item_rlv_newhome_image, list);
                rlvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                // A tap on any image opens the post detail, not an image viewer. The extras go
                // under the keys BUNDLE_POST_ID and BUNDLE_POST_TYPE.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_POST_ID", item.getPostId());
                        bundle.putString("BUNDLE_POST_TYPE", item.getType());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(mContext, PostDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                rlvImage.setAdapter(adapter);
                // For images, the frame and the grid are shown and the video cover container is
                // hidden.
                helper.setGone(R.id.fl_img_vd, true);
                helper.setGone(R.id.rlv_image, true);
                helper.setGone(R.id.rly_image, false);
            } else {
                //如果动态无图片，隐藏控件
                helper.setGone(R.id.fl_img_vd, false);
                helper.setGone(R.id.rlv_image, false);
                helper.setGone(R.id.rly_image, false);
            }
        } else if (item.getResourceType() == 2){
            //2 - 视频附件
            if (list != null && list.size() > 0) {
                //如果动态有视频，展示视频封面
                helper.setGone(R.id.fl_img_vd, true);
                helper.setGone(R.id.rlv_image, false);
                helper.setGone(R.id.rly_image, true);
                // Only the first url is used as the video. Glide's frame option takes
                // microseconds, so 1000000 asks for the frame at one second; it is center-cropped
                // into ivVideo, with a placeholder shown while it loads.
                Glide.with(mContext).load(list.get(0)).apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.drawable.icon_placeholder))
                        .into(ivVideo);
            } else {
                //如果动态无视频，隐藏控件
                helper.setGone(R.id.fl_img_vd, false);
                helper.setGone(R.id.rlv_image, false);
                helper.setGone(R.id.rly_image, false);
            }
        }

        // Each count is prefixed with one character for like, share or comment. For example,
        // likeNum 5 shows as "赞5".
        String time = TimeUtils.getFriendlyTime(item.getPostTime());
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_post_type, item.getType())
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_like_num, "赞" + item.getLikeNum())
                .setText(R.id.tv_share_num, "转" + item.getShareNum())
                .setText(R.id.tv_comment_num, "评" + item.getCommentNum());
        TextView tvRealNameAuth = helper.getView(R.id.tv_auth_real_name);
        TextView tvBindCarAuth = helper.getView(R.id.tv_auth_bind_car);
        ImageView ivLike = helper.getView(R.id.iv_like);
        int realNameState = item.getRealNameAuthState();
        int bindCarState = item.getBindCarState();
        int isLike = item.getIsLike();

        // Badges are hidden with INVISIBLE rather than GONE, so they keep their space and the row
        // does not shift between verified and unverified authors.
        if (realNameState == 1) {
            tvRealNameAuth.setVisibility(View.VISIBLE);
        } else {
            tvRealNameAuth.setVisibility(View.INVISIBLE);
        }

        if (bindCarState == 1) {
            tvBindCarAuth.setVisibility(View.VISIBLE);
        } else {
            tvBindCarAuth.setVisibility(View.INVISIBLE);
        }

        // isLike 1 shows the filled like icon; any other value shows the plain one.
        if (isLike == 1) {
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_2));
        } else {
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_1));
        }

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            helper.setGone(R.id.tv_title, true);
            // htmlFormat 0 shows the title as plain text. Any other value parses it as HTML, so
            // tags are rendered instead of shown literally.
            if (item.getHtmlFormat() == 0) {
                helper.setText(R.id.tv_title, title);
            } else {
                helper.setText(R.id.tv_title, Html.fromHtml(title));  //解析html代码
            }
        } else {
            helper.setGone(R.id.tv_title, false);
        }

        String content = item.getContent();
        TextView mContent = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(content)) {
                RichText.from(content).singleLoad(false).into((TextView) helper.getView(R.id.tv_content));
            } else {
                helper.setText(R.id.tv_content, "");
            }
            // The line count is only known after the text view has been laid out, so the check is
            // posted to run later. The full-text button appears only when the content needs more
            // lines than maxLines allows.
            mContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mContent.getLineCount() > mContent.getMaxLines()) {
                        helper.setGone(R.id.bt_all, true); // 内容超出最大行数时显示全文按钮
                    } else {
                        helper.setGone(R.id.bt_all, false);
                    }
                }
            });
        } else {
            // Empty content clears any text left from a recycled row and hides the full-text
            // button.
            helper.setText(R.id.tv_content, "");
            helper.setGone(R.id.bt_all, false);
        }

        if (mIsNotShow) {
            helper.setVisible(R.id.tv_post_type, false);
        } else {
            helper.setVisible(R.id.tv_post_type, true);
        }

        // Top and elite tags use setVisible when shown but setGone when hidden, so a hidden tag
        // takes no space.
        if (item.getIsTop() == 1) {
            helper.setVisible(R.id.tv_type_top, true);
        } else {
            helper.setGone(R.id.tv_type_top, false);
        }
        if (item.getIsElite() == 1) {
            helper.setVisible(R.id.tv_type_elite, true);
        } else {
            helper.setGone(R.id.tv_type_elite, false);
        }
        RecyclerView rlvMyMedal = helper.getView(R.id.rlv_my_medal);
        //动态勋章
        if (item.getMedalList() != null && item.getMedalList().size() > 0) {
            rlvMyMedal.setVisibility(View.VISIBLE);
            // The medal strip gets a new five-column adapter on each bind. With no medals the
            // strip is removed from the layout.
            MyMedalImageAdapter adapter = new MyMedalImageAdapter(mContext, R.layout.item_rlv_newhome_medal, item.getMedalList());
            rlvMyMedal.setLayoutManager(new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL));
            rlvMyMedal.setAdapter(adapter);
        } else {
            rlvMyMedal.setVisibility(View.GONE);
        }
        // These ids are registered so that taps on them reach the owner's item-child click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.iv_like, R.id.iv_comment, R.id.iv_share, R.id.tv_title, R.id.tv_content, R.id.rly_image,
                R.id.bt_all, R.id.rlv_image, R.id.tv_like_num, R.id.tv_comment_num, R.id.tv_share_num);
    }

    /**
     * This does not refresh any rows itself; the owner must rebind rows for the change to show.
     */
    public void setIsNotShow(boolean isNotShow) {
        mIsNotShow = isNotShow;
    }

    /**
     * Loads each image url of a post into iv_picture through ImageLoader. It is static, so it
     * holds no reference to the outer adapter.
     */
    static class HomeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context mContext;

        HomeImageAdapter(Context context, int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            ImageView imageView = helper.getView(R.id.iv_picture);
            ImageLoader.LoadImageWithDefalt(mContext, item, imageView);
        }
    }
}
