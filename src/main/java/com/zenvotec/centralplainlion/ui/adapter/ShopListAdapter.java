/*
 * Binds one shop per row: image, name, order and review counts, total score, distance in
 * kilometres and city, each with a fixed text prefix. The shop's second-level strings are shown as
 * labels in a nested four-column grid that is built fresh on each bind. Tapping any label opens
 * the shop detail screen for this row's shop id.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.ShopDetailActivity;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    private Context mContext;

    public ShopListAdapter(Context context, int layoutResId, List<ShopBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopBean item) {
        ImageLoader.LoadImageWithDefalt(mContext,item.getShopImg(),(ImageView) helper.getView(R.id.iv_head));
        // Values are inserted as given with no rounding; e.g. a distance of 3.2 shows as about 3.2
        // km from the located point.
        helper.setText(R.id.tv_name,item.getShopName())
                .setText(R.id.tv_order_num,"订单 "+item.getOrderNum())
                .setText(R.id.tv_evaluate_num,"评价 "+item.getEvaluateNum())
                .setText(R.id.tv_total_score,"总评分 "+item.getScore())
                .setText(R.id.tv_distance,"距离定位点约"+item.getDistance()+"km")
                .setText(R.id.tv_location,item.getCity());


        RecyclerView rlvSecond = helper.getView(R.id.rlv_second);

        ShopListSecondAdapter secondAdapter = new ShopListSecondAdapter(R.layout.item_rlv_shop_list_second,item.getSecondList());
        // Four columns, so eight labels fill two rows.
        rlvSecond.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        rlvSecond.setAdapter(secondAdapter);


        // The listener captures this bind's item, so whichever label is tapped, the detail opens
        // for the shop that owns the grid, with its id passed under BUNDLE_ID.
        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("BUNDLE_ID",item.getShopId());
                mContext.startActivity(intent);
            }
        });

    }
}
