/*
 * Binds a post's comments: author avatar and first medal, friendly time, content, like, reply and
 * dislike counts, icons for the viewer's own like and dislike state, and verification badges. A
 * delete action appears only on the viewer's own comments, and child replies are shown in a nested
 * list. Deleting first asks for confirmation in a CommonDialog, then passes the comment id to the
 * DeleteCommentListener registered with setDeleteComentLister. Taps on the reply count, like and
 * dislike views go to the owner's item-child click listener. CommentChildAdapter draws each reply
 * as one styled line with a coloured name and a greyed time.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.PostDetailCommentBean;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 动态界面评论
 */
public class PostDetailCommentAdapter extends BaseQuickAdapter<PostDetailCommentBean, BaseViewHolder> {
    /**
     * mDelListner is only called when a delete is confirmed, so it must be set before a user can
     * confirm one.
     */
    private Context mContext;private DeleteCommentListener mDelListner;

    public void setDeleteComentLister(DeleteCommentListener lister){
        this.mDelListner = lister;
    }
    public PostDetailCommentAdapter(Context context, int layoutResId, List<PostDetailCommentBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final PostDetailCommentBean item) {
        ImageView imageView = helper.getView(R.id.iv_head_img);
        TextView tvLike = helper.getView(R.id.tv_comment_like);
        TextView tvUnlike = helper.getView(R.id.tv_comment_unlike);
        final TextView tv_del_content = helper.getView(R.id.tv_del_content);
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), imageView);
        ImageView iv_medal = helper.getView(R.id.iv_medal);
        // Only the first medal url is shown. Without medals, the icon is removed so it takes no
        // space.
        if (item.getMedalList() != null && item.getMedalList().size() > 0){
            ImageLoader.LoadImage(mContext, item.getMedalList().get(0), iv_medal);
            iv_medal.setVisibility(View.VISIBLE);
        } else {
            iv_medal.setVisibility(View.GONE);
        }

        String time = TimeUtils.getFriendlyTime(item.getPostTime());
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_like, "赞" + item.getLikeNum())
                .setText(R.id.tv_comment_num, "评" + item.getCommentNum())
                .setText(R.id.tv_comment_unlike, "踩" + item.getUnLikeNum());
        View realNameAuth = helper.getView(R.id.iv_auth_real_name);
        View bindCarAuth = helper.getView(R.id.iv_auth_bind_car);
        int realNameState = item.getRealNameAuthState();
        int bindCarState = item.getBindCarState();
        // Badges are hidden for state 0 and shown for any other value.
        realNameAuth.setVisibility(realNameState == 0? View.GONE : View.VISIBLE);
        bindCarAuth.setVisibility(bindCarState == 0? View.GONE : View.VISIBLE);

        //本人的留言显示删除按钮
        String mUsrId = UserUtils.getUid();
        // The delete button appears when the comment's author id equals the logged-in id parsed
        // from UserUtils.getUid().
        final int userId = item.getUserId();
        // This stays 0 when no uid is stored, and then only a comment with userId 0 matches.
        int mLoginId = 0;
        if (!TextUtils.isEmpty(mUsrId)) {
            mLoginId = GpsUtils.strToInt(mUsrId);
        }

        if (mLoginId == userId) {
            tv_del_content.setVisibility(View.VISIBLE);
            tv_del_content.setOnClickListener(new YXOnClickListener() {
                @Override
                public void onNewClick(View v) {
                    CommonDialog dialog = new CommonDialog(mContext);
                    dialog.initDialog(new CommonDialog.ConfirmListener(){
                        @Override
                        public void onClick() {
                            // The comment id comes from this row's bean, so confirming deletes the
                            // comment that was tapped.
                            mDelListner.deleteComment(item.getCommentId());
                        }
                    });
                    dialog.setDialogTitle("确认删除留言？");
                    dialog.setConfirmBtnText("确定");
                    dialog.setCancelBtnText("取消");
                    dialog.show();
                }
            });
        } else {
            // The button is hidden with INVISIBLE, so it keeps its space and rows stay aligned.
            tv_del_content.setVisibility(View.INVISIBLE);
        }
        if (item.getIsLike() == 1) {
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized
            // first. The minimum width is used for both sides, which gives a square icon.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_2);
            drawable.setBounds(0, 0,
                                        drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_1);
            drawable.setBounds(0, 0,
                                        drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        }
        // The dislike icon follows the same pattern, using isUnLike instead of isLike.
        if (item.getIsUnLike() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_unlike_2);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tvUnlike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_unlike_1);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumWidth());
            tvUnlike.setCompoundDrawables(drawable, null, null, null);
        }
        // These ids are registered so the owner can handle reply, like and dislike taps by view
        // id.
        helper.addOnClickListener(R.id.tv_comment_num, R.id.tv_comment_like, R.id.tv_comment_unlike);

        //子评论
        RecyclerView rlvChildComments = helper.getView(R.id.rlv_child_comments);
        if (item.getChildCommentList() != null && item.getChildCommentList().size() > 0) {
            rlvChildComments.setVisibility(View.VISIBLE);
            // The adapter keeps the list it was given, so filling the list after setAdapter and
            // then notifying shows the replies. A new adapter and list are built on every bind.
            List<PostDetailCommentBean.ChildCommentBean> list = new ArrayList<>();
            CommentChildAdapter adapter = new CommentChildAdapter(R.layout.item_rlv_child_comment, list);
            rlvChildComments.setLayoutManager(new LinearLayoutManager(mContext));
            rlvChildComments.setAdapter(adapter);
            list.addAll(item.getChildCommentList());
            adapter.notifyDataSetChanged();
        } else {
            rlvChildComments.setVisibility(View.GONE);
        }

    }

    public interface DeleteCommentListener{
        void deleteComment(int commentId);
    }

    class CommentChildAdapter extends BaseQuickAdapter<PostDetailCommentBean.ChildCommentBean, BaseViewHolder> {

        CommentChildAdapter(int layoutResId, List<PostDetailCommentBean.ChildCommentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostDetailCommentBean.ChildCommentBean item) {
            TextView tvCommentContent = helper.getView(R.id.tv_comment_child_content);
            String content = item.getContent();
            String name = item.getName();
            // The fallback makes sure name is never null when its length is taken for the name
            // span.
            if (TextUtils.isEmpty(name)){
                name = "未知用户";
            }
            String time = TimeUtils.getFriendlyTime(item.getTime());

            // For example, name "A", content "hi" and time "1分钟前" build "A : hi  1分钟前".
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(name);
            style.append(" : ");
            style.append(content);
            style.append("  ");
            style.append(time);

            // The ClickableSpan does nothing when tapped. It only colours characters 0 to
            // name.length(), which is the name, and removes the underline.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(Color.parseColor("#4fc3f7"));
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The time was appended last, so the last time.length() characters are exactly the
            // time.
            style.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#90a4ae")),
                    style.length() - time.length(),
                    style.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCommentContent.setText(style);
            // LinkMovementMethod lets the ClickableSpan in the text receive touches.
            tvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
