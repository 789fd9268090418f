/*
 * Renders the on-site responders to a help post, with avatar, name, friendly time, location text,
 * author badges and an on-site marker. The owner of a still-open post can tap a responder's
 * location when a latitude is set, and can call responders who have a valid phone number. On
 * closed or resolved posts, both actions are made unclickable. setmPostStatus changes the status
 * used by rows bound afterwards.
 */
package com.zenvotec.centralplainlion.ui.adapter.seekhelp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class SeekHelpDetailOnsiteAdapter extends BaseQuickAdapter<SeekHelpDetailOnsiteBean, BaseViewHolder> {
    private Context mContext;

    private boolean isMyPost;

    private int mPostStatus;//1表示未解决,2表示关闭,3表示解决

    public int getmPostStatus() {
        return mPostStatus;
    }

    public void setmPostStatus(int mPostStatus) {
        this.mPostStatus = mPostStatus;
    }

    public SeekHelpDetailOnsiteAdapter(Context context, int layoutResId, List<SeekHelpDetailOnsiteBean> data, boolean isMyPost, int mPostStatus) {
        super(layoutResId, data);
        mContext = context;
        this.isMyPost = isMyPost;
        this.mPostStatus = mPostStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekHelpDetailOnsiteBean item) {

        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);

        //头像
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), ivHeadImg);

        //打电话
        helper.setVisible(R.id.tv_call, isMyPost);


        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getPostTime()));

        // An empty location clears the text, so a recycled row does not show the previous
        // responder's place.
        if (!TextUtils.isEmpty(item.getLocation())) {
            helper.setText(R.id.tv_location, item.getLocation());
        } else {
            helper.setText(R.id.tv_location, "");
        }

        //界面认证标识
        View iv_auth_real_name = helper.getView(R.id.iv_auth_real_name);

        iv_auth_real_name.setVisibility(
                item.getRealNameAuthState() == 0 ? View.GONE : View.VISIBLE);


        View iv_auth_bind_car = helper.getView(R.id.iv_auth_bind_car);

        iv_auth_bind_car.setVisibility(
                item.getBindCarState() == 0 ? View.GONE : View.VISIBLE);

        //是否在现场
        View tvOnSite = helper.getView(R.id.tv_onsite);
        // A value of 2 marks the responder as on site; any other value hides the marker.
        if (item.getIsOnsite() == 2) {
            tvOnSite.setVisibility(View.VISIBLE);
        } else {
            tvOnSite.setVisibility(View.GONE);
        }

        //现场位置只能自己查看
        if (!isMyPost||item.getLat()==0||mPostStatus == 2 || mPostStatus == 3) {
            helper.getView(R.id.tv_location).setClickable(false);
        } else {
            helper.addOnClickListener(R.id.tv_location);
        }


        if (mPostStatus == 2 || mPostStatus == 3) {
            helper.getView(R.id.tv_call).setClickable(false);
        } else {
            helper.addOnClickListener(R.id.tv_call);
        }

        // This check sets the final visibility of tv_call, replacing the one set from isMyPost
        // above. It is shown only to the owner, and only for a non-empty phone number that
        // MatcherUtils accepts.
        if (TextUtils.isEmpty(item.getPhone()) || !MatcherUtils.isPhoneNum(item.getPhone()) || !isMyPost) {
            helper.setVisible(R.id.tv_call, false);
        } else {
            helper.setVisible(R.id.tv_call, true);
        }
    }

}
