/*
 * Binds one topic post per row: author name, post time, title, participant count, avatar, and
 * content rendered as rich text into the content view.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.HomePostBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<HomePostBean, BaseViewHolder> {

    private Context mContext;

    public TopicAdapter(Context context, int layoutResId, List<HomePostBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePostBean bean) {
        helper.setText(R.id.tv_name,bean.getName());
        helper.setText(R.id.tv_time,bean.getPostTime());
        helper.setText(R.id.tv_title,bean.getTitle());
        // E.g. a comment count of 8 is placed into the participation sentence as 8.
        helper.setText(R.id.tv_comment_num,"当前已有"+bean.getCommentNum()+"人参与");
        // Empty or null content skips RichText and blanks the view, clearing text that a recycled
        // row would still show.
        if (!TextUtils.isEmpty(bean.getContent())) {
            RichText.from(bean.getContent())
                    .singleLoad(false)
                    .into((TextView) helper.getView(R.id.tv_content));
        }else {
            helper.setText(R.id.tv_content,"");
        }

        ImageView ivHead=helper.getView(R.id.iv_head);
        ImageLoader.LoadProfile(mContext,bean.getProfileUrl(),ivHead);
    }
}
