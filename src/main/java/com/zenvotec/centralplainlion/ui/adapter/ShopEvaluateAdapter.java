/*
 * Binds one shop review per row: relative time, reviewer nickname, star score as text and on a
 * rating bar, review content and a circular avatar. When the review has a second-level list of
 * image URLs, they appear in a nested three-column grid. Tapping an image opens a full-screen
 * preview of the whole list, starting at the tapped picture. Without images, the image section is
 * removed from the layout.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopEvaluateBean, BaseViewHolder> {

    private Context mContext;

    public ShopEvaluateAdapter(Context context, int layoutResId, List<ShopEvaluateBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopEvaluateBean item) {
        helper.setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getTime()))
                .setText(R.id.tv_name,item.getUserNick())
                .setText(R.id.tv_star_num,item.getStar()+"分")
                .setText(R.id.tv_content,item.getContent());
        RatingBar mRatingBar = helper.getView(R.id.rb_star);
        // The same star value drives the text and the bar; e.g. 4 shows as 4 followed by the
        // points suffix and as four filled stars.
        mRatingBar.setRating(item.getStar());
        ImageLoader.LoadCircleImageWithDefalt3(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_head));

        // Null and empty lists are treated alike. setGone with true makes the section visible and
        // with false removes it from layout. Both branches set it because the row may be recycled
        // from a review with a different image count.
        if ((item.getSecondList() != null) && (item.getSecondList().size() > 0)) {
            helper.setGone(R.id.layout_assess_second, true);

            RecyclerView recyclerView = helper.getView(R.id.rlv_assess_second);
            ShopEvaluateSecondAdapter adapter = new ShopEvaluateSecondAdapter(mContext, R.layout.item_rlv_shop_assess_second, item.getSecondList());
            // Three columns, so five images fill one full row and two cells of the next.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);


            //recycler childItem 点击事件 （图片预览）
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // ShopEvaluateSecondAdapter registers iv_img for child clicks, hence the id
                    // check; position is the index within the second-level list, so it points at
                    // the same URL the preview opens on.
                    if(view.getId()==R.id.iv_img) {
                        photoPreview(item.getSecondList(), position);
                    }
                }
            });

        } else {
            helper.setGone(R.id.layout_assess_second, false);
        }
    }

    //九宫图预览
    private void photoPreview(List<String> strings,int position){

        // Copied into a fresh ArrayList, the type handed to previewPhotos.
        ArrayList<String> list=new ArrayList<>();
        list.addAll(strings);

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.saveImgDir(null);
        // Tapping the third thumbnail gives position 2, so the preview opens on the third URL and
        // the rest stay reachable by swiping.
        photoPreviewIntentBuilder.previewPhotos(list).currentPosition(position); // 当前预览图片的索引
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }
}
