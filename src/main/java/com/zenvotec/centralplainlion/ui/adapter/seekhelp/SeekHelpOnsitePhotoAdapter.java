/*
 * Lists on-site photo posts, each with author avatar, name, friendly time, badges and a nine-cell
 * photo grid built from the post's URL list. The adapter acts as every grid's delegate. A tapped
 * photo therefore comes back here and is handed to the hosting SeekHelpOnsitePhotoListActivity,
 * which previews the whole grid it belongs to.
 */
package com.zenvotec.centralplainlion.ui.adapter.seekhelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpOnsitePhotoBean;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpOnsitePhotoListActivity;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeekHelpOnsitePhotoAdapter extends BaseQuickAdapter<SeekHelpOnsitePhotoBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate{

    /**
     * The grid that was last tapped; it is set in onClickNinePhotoItem and reset to null at the
     * end of each bind.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;

    private Context mContext;

    public SeekHelpOnsitePhotoAdapter(Context context, int layoutResId, List<SeekHelpOnsitePhotoBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekHelpOnsitePhotoBean item) {

        ImageView iv_head = helper.getView(R.id.iv_head_img);

        //加载头像
        ImageLoader.LoadProfile(mContext, item.getProfileUrl(), iv_head);

        //设置名字和发布时间
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getPostTime()));


        //界面认证标识
        View iv_auth_real_name = helper.getView(R.id.iv_auth_real_name);

        iv_auth_real_name.setVisibility(
                item.getRealNameAuthState() == 0 ? View.GONE : View.VISIBLE);


        View iv_auth_bind_car = helper.getView(R.id.iv_auth_bind_car);

        iv_auth_bind_car.setVisibility(
                item.getBindCarState() == 0 ? View.GONE : View.VISIBLE);

        //初始化nine_photolayout控件
        final BGANinePhotoLayout photoLayout = helper.getView(R.id.photoLayout);

        // Every grid reports taps back to this adapter through onClickNinePhotoItem.
        photoLayout.setDelegate(this);

        List<SeekHelpOnsitePhotoBean.UrlListBean> listUrls = item.getUrlList();
        ArrayList<String> list = new ArrayList<>();
        // A null or empty URL list produces an empty list, so setData always receives a non-null
        // list.
        if (listUrls != null && !listUrls.isEmpty()) {
            for (SeekHelpOnsitePhotoBean.UrlListBean bean : listUrls) {
                list.add(bean.getUrl());
            }
        }
        // The grid is made visible on every bind, even when it has no photos.
        photoLayout.setData(list);
        photoLayout.setVisibility(View.VISIBLE);
        mCurrentClickPhoto = null;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // mContext must be a SeekHelpOnsitePhotoListActivity, because it is cast to that type to
        // start the preview; any other Context makes the cast throw ClassCastException. The tapped
        // position and URLs are not used, and the whole grid is passed on.
        mCurrentClickPhoto = ninePhotoLayout;
        ((SeekHelpOnsitePhotoListActivity) mContext).photoPreview(mCurrentClickPhoto);
    }
}
