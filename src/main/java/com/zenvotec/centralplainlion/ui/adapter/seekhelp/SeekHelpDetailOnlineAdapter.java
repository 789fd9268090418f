/*
 * Renders the answers to one help post as comment rows, each with author, time, text, like and
 * dislike counts, author badges, a usefulness switch, a call action and a nested list of replies.
 * Two pieces of state shape every row: whether the viewer owns the post, and the post status,
 * which a caller may change through setmPostStatus. Only the owner of a still-open post gets an
 * enabled usefulness switch, and closed or resolved posts register no click handlers. The nested
 * CommentChildAdapter draws each reply as one styled line, with a colored author name and a grey
 * time.
 */
package com.zenvotec.centralplainlion.ui.adapter.seekhelp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnlineBean;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeekHelpDetailOnlineAdapter extends BaseQuickAdapter<SeekHelpDetailOnlineBean, BaseViewHolder> {
    private Context mContext;

    /**
     * True when the viewer owns the post; it gates the switch, its visibility rule and the call
     * action.
     */
    private boolean isMyPost;

    private int mPostStatus;//1表示未解决,2表示关闭,3表示解决

    public int getmPostStatus() {
        return mPostStatus;
    }

    /**
     * The new status affects only rows bound afterwards, so existing rows follow it only after the
     * list is refreshed.
     */
    public void setmPostStatus(int mPostStatus) {
        this.mPostStatus = mPostStatus;
    }

    public SeekHelpDetailOnlineAdapter(Context context, int layoutResId, List<SeekHelpDetailOnlineBean> data, boolean isMyPost, int mPostStatus) {
        super(layoutResId, data);
        mContext = context;
        this.isMyPost = isMyPost;
        this.mPostStatus = mPostStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekHelpDetailOnlineBean item) {

        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);

        TextView tv_comment_like = helper.getView(R.id.tv_comment_like);

        TextView tv_comment_unlike = helper.getView(R.id.tv_comment_unlike);

        Switch sw = helper.getView(R.id.sw_use);

        // An isUseful value of 2 means the answer is marked useful; any other value shows the
        // switch off.
        sw.setChecked(item.getIsUseful() == 2);

        // The double negation reduces to isMyPost and a status other than 2 or 3. For example, the
        // owner viewing a post with status 1 gets true, and anyone viewing a post with status 2
        // gets false.
        boolean isChecked = !(!isMyPost || mPostStatus == 2 || mPostStatus == 3);

        sw.setEnabled(isChecked);

        // Other viewers see the switch only on answers marked useful, as a read-only sign, while
        // the owner always sees it. setVisible uses INVISIBLE, so the space stays reserved.
        if (!isMyPost) {
            helper.setVisible(R.id.sw_use, item.getIsUseful() == 2);
        }else {
            helper.setVisible(R.id.sw_use,true);
        }

        //头像
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), ivHeadImg);

        // Counts get fixed labels; for example, a like count of 3 shows "赞:3" and a comment count
        // of 0 shows "评论:0".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getPostTime()))
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_like, "赞:" + item.getLikeNum())
                .setText(R.id.tv_comment_num, "评论:" + item.getCommentNum())
                .setText(R.id.tv_comment_unlike, "踩:" + item.getUnLikeNum());

        //界面认证标识
        View iv_auth_real_name = helper.getView(R.id.iv_auth_real_name);

        // Any nonzero state shows the badge; only 0 hides it.
        iv_auth_real_name.setVisibility(
                item.getRealNameAuthState() == 0 ? View.GONE : View.VISIBLE);


        View iv_auth_bind_car = helper.getView(R.id.iv_auth_bind_car);

        iv_auth_bind_car.setVisibility(
                item.getBindCarState() == 0 ? View.GONE : View.VISIBLE);

        //是否点赞
        if (item.getIsLike() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tv_comment_like.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tv_comment_like.setCompoundDrawables(drawable, null, null, null);
        }

        //是否点踩
        if (item.getIsUnLike() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_unlike_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tv_comment_unlike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_unlike_1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tv_comment_unlike.setCompoundDrawables(drawable, null, null, null);
        }

        //打电话

        if (TextUtils.isEmpty(item.getPhone()) || !MatcherUtils.isPhoneNum(item.getPhone()) || !isMyPost) {
            // The call action is visible only to the post owner, and only when the answerer's
            // phone is non-empty and accepted by MatcherUtils.isPhoneNum; otherwise it is made
            // INVISIBLE.
            helper.setVisible(R.id.tv_call, false);
        } else {
            helper.setVisible(R.id.tv_call, true);
        }


        // On a closed or resolved post, the five action views are made unclickable and no child
        // click ids are registered. On any other status, all five are routed to this adapter's
        // child click listener.
        if (mPostStatus == 2 || mPostStatus == 3) {
            helper.getView(R.id.tv_comment_num).setClickable(false);
            helper.getView(R.id.tv_comment_like).setClickable(false);
            helper.getView(R.id.tv_comment_unlike).setClickable(false);
            helper.getView(R.id.tv_call).setClickable(false);
            helper.getView(R.id.sw_use).setClickable(false);
        } else {
            helper.addOnClickListener(R.id.tv_comment_num, R.id.tv_comment_like, R.id.tv_comment_unlike,R.id.tv_call,R.id.sw_use);
        }


        //子评论列表
        RecyclerView rlvChildComment = helper.getView(R.id.rlv_child_comments);

        // Replies get a fresh adapter and layout manager on each bind, so a recycled RecyclerView
        // does not keep another row's replies. Rows without replies hide the list.
        if (item.getChildCommentList() != null && item.getChildCommentList().size() > 0) {
            rlvChildComment.setVisibility(View.VISIBLE);
            List<SeekHelpDetailOnlineBean.ChildCommentBean> list = new ArrayList<>();
            CommentChildAdapter childAdapter = new CommentChildAdapter(R.layout.item_rlv_child_comment, list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rlvChildComment.setLayoutManager(manager);
            rlvChildComment.setAdapter(childAdapter);
            // The replies are added to the list the adapter was built with after it is attached,
            // and notifyDataSetChanged makes the nested list redraw with them.
            list.addAll(item.getChildCommentList());
            childAdapter.notifyDataSetChanged();
        } else {
            rlvChildComment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one text line per reply, in the form name, " : ", content, two spaces, then time.
     */
    class CommentChildAdapter extends BaseQuickAdapter<SeekHelpDetailOnlineBean.ChildCommentBean, BaseViewHolder> {

        CommentChildAdapter(int layoutResId, List<SeekHelpDetailOnlineBean.ChildCommentBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekHelpDetailOnlineBean.ChildCommentBean item) {
            TextView tvCommentChildContent = helper.getView(R.id.tv_comment_child_content);

            String content = item.getContent();
            String name = item.getName();
            // Empty names fall back to a fixed label, so the name span below always covers at
            // least one character.
            if (TextUtils.isEmpty(name)) {
                name = "未知用户";
            }
            String time = TimeUtils.getFriendlyTime(item.getTime());
            //设置子评论的内容，包括点击事件，以及时间显示
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The time span is measured from the end. With name "abc", content "ok" and time "2m",
            // the text "abc : ok  2m" has 12 characters, so the grey span covers offsets 10 to 12.
            ssb.append(name);
            ssb.append(" : ");
            ssb.append(content);
            ssb.append("  ");
            ssb.append(time);
            //显示子评论用户的名字，并且设置点击事件
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4fc3f7"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //显示子评论的发布时间
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#90a4ae")), ssb.length() - time.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置子评论内容
            tvCommentChildContent.setText(ssb);
            //开启超链接功能
            tvCommentChildContent.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }
}
