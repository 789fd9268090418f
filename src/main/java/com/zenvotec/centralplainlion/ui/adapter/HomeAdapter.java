/*
 * Binds one home-feed post row: the avatar, a media preview chosen by resource type, a friendly
 * post time, type, location, like and comment counts, real-name and car-binding badges, the like
 * icon and a text body. The media branch sets the visibility of both the picture and a separate
 * placeholder overlay. Static pictures load through ImageLoader, while gifs load with Glide as a
 * single still frame. The body shows the title when there is one, otherwise the content, and
 * parses it as HTML unless the HTML flag is 0.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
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
import com.zenvotec.centralplainlion.bean.HomePostBean;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomePostBean, BaseViewHolder> {
    private Context mContext;

    public HomeAdapter(Context context, int layoutResId, List<HomePostBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePostBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), ivHead);
        // 0 文本 1 图片 2 gif
        String resourceUrl = item.getImageUrl();
        // setGone(id, true) shows a view and false removes it from layout, so only the gif branch
        // shows the placeholder overlay. A resource type other than 0, 1 or 2 leaves both views as
        // they are.
        if (item.getResourceType() == 0) {
            // 文本
            ivPicture.setVisibility(View.GONE);
            helper.setGone(R.id.iv_picture_placeholder, false);
        } else if (item.getResourceType() == 1) {
            // 图片
            helper.setGone(R.id.iv_picture_placeholder, false);
            // Only a null URL hides the picture; an empty string still goes to the loader.
            if (resourceUrl != null) {
                ivPicture.setVisibility(View.VISIBLE);
                ImageLoader.LoadImageWithDefalt(mContext, resourceUrl, ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
            }

        } else if (item.getResourceType() == 2) {
            // gif图
            if (resourceUrl != null) {
                helper.setGone(R.id.iv_picture_placeholder, true);
                ivPicture.setVisibility(View.VISIBLE);
                // frame takes microseconds, so 1000000 asks for the frame one second in. The
                // options apply to this request only.
                Glide.with(mContext).load(resourceUrl).apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.drawable.icon_placeholder))
                        .into(ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
                helper.setGone(R.id.iv_picture_placeholder, false);
            }
        }
        // TimeUtils turns the raw post time into display text.
        String postTime = TimeUtils.getFriendlyTime(item.getPostTime());
        // The counts are joined to "" so setText receives a string and not an int, which it would
        // read as a string resource id.
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, postTime)
                .setText(R.id.tv_post_type, item.getType())
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_like_num, "" + item.getLikeNum())
                .setText(R.id.tv_comment_num, "" + item.getCommentNum());
        // setVisible(false) makes the view INVISIBLE, so it keeps its space in the row.
        if (TextUtils.isEmpty(item.getLocation())) {
            helper.setVisible(R.id.tv_location, false);
        } else {
            helper.setVisible(R.id.tv_location, true);
        }
        TextView tvRealName = helper.getView(R.id.tv_auth_real_name);
        TextView tvBindCar = helper.getView(R.id.tv_auth_bind_car);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivLike = helper.getView(R.id.iv_like);

        int realNameAuthState = item.getRealNameAuthState();
        int bindCarAuthState = item.getBindCarState();
        int isLike = item.getIsLike();


        // 是否显示实名认证标签
        if (realNameAuthState == 1) {
            tvRealName.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge slots, so neighbouring views stay in the
            // same place from row to row.
            tvRealName.setVisibility(View.INVISIBLE);
        }

        // 是否显示绑车认证标签
        if (bindCarAuthState == 1) {
            tvBindCar.setVisibility(View.VISIBLE);
        } else {
            tvBindCar.setVisibility(View.INVISIBLE);
        }

        // An isLike of 1 selects icon_like_2; any other value selects icon_like_1.
        if (isLike == 1) {
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_2));
        } else {
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_1));
        }

        // 帖子标题，没有标题时显示内容
        if (TextUtils.isEmpty(item.getTitle())) {
            // An htmlFormat of 0 shows the text as it is, so tags in such a post appear as
            // written; any other value parses the text with Html.fromHtml.
            if (item.getHtmlFormat() == 0) {
                tvContent.setText(item.getContent());
            } else {
                tvContent.setText(Html.fromHtml(item.getContent()));
            }
        } else {
            if (item.getHtmlFormat() == 0) {
                tvContent.setText(item.getTitle());
            } else {
                tvContent.setText(Html.fromHtml(item.getTitle()));
            }
        }

    }
}
