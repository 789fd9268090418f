/*
 * Binds one card per service order: shop name, a status label and an action-button label both
 * derived from the same state code, the total formatted to two decimals, and a nested vertical
 * list of the order's service lines. Item types 1 to 5 all map to one layout, so every type
 * renders the same way. Taps on the action button go through the base adapter's child-click
 * mechanism to whoever owns this adapter. A tap on any nested service line opens the order detail
 * screen for that order's service id.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.ServiceShopOrderDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceOrderTabAdapter extends BaseMultiItemQuickAdapter<ServiceOrderBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Always two decimal places: 3 becomes "3.00" and 12.5 becomes "12.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private boolean mIsDriver;

    public ServiceOrderTabAdapter(Context context, List<ServiceOrderBean> data,boolean isDriver) {
        super(data);
        mContext = context;
        mIsDriver=isDriver;
        addItemType(1, R.layout.item_rlv_service_order_tab);
        addItemType(2,R.layout.item_rlv_service_order_tab);
        addItemType(3,R.layout.item_rlv_service_order_tab);
        addItemType(4,R.layout.item_rlv_service_order_tab);
        addItemType(5,R.layout.item_rlv_service_order_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceOrderBean bean) {
        bean.getItemType();
        // The status text and the button text both come from the same state code; e.g. state 1
        // sets the awaiting-payment status and the go-pay button label.
        helper.setText(R.id.tv_name,bean.getShopName())
                .setText(R.id.tv_state,getState(bean.getState()))
                .setText(R.id.tv_total_fee,mDecimalFormat.format(bean.getTotal()))
                .setText(R.id.btn_go_pay,getBtnState(bean.getState()));  //tv_state 根据支付状态显示，btn 显示对应按钮及状态
        // Registers the button for child clicks, so the adapter's owner receives the tap through
        // its OnItemChildClickListener; this adapter performs no button action itself.
        helper.addOnClickListener(R.id.btn_go_pay);

        RecyclerView recyclerView=helper.getView(R.id.rlv_service);
        // A new nested adapter is built on every bind from this order's content list; false hides
        // the arrow and delete icons on each service line.
        ShopServiceContentAdapter adapter=new ShopServiceContentAdapter(mContext,R.layout.item_rlv_shop_service_content,bean.getContent(),false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are recycled, so the same RecyclerView returns for other orders; the tag records
        // that the divider is already attached, otherwise each rebind would stack another
        // decoration.
        if (recyclerView.getTag(R.id.rlv_service) == null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable divider = mContext.getResources().getDrawable(R.drawable.divider_recyclerview_gray);
            dividerItemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setTag(R.id.rlv_service, dividerItemDecoration);
        }
        recyclerView.setAdapter(adapter);

        //recycler item 点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener captures this bind's bean, so a tap on any service line opens the
                // detail for the enclosing order, passing its service id under BUNDLE_ORDER_ID.
                Intent intent=new Intent(mContext, ServiceShopOrderDetailActivity.class);
                intent.putExtra("BUNDLE_ORDER_ID",bean.getServiceId());//订单serviceId
                mContext.startActivity(intent);
            }
        });
    }

    //tv_state 订单状态
    private String getState(int state) {
        // Codes 1 to 5 each have their own label; any other code, including 0 or a negative,
        // returns the unknown-state text.
        String mState = "未知状态";
        switch (state){
            case 1:
                mState = "待支付";
                break;
            case 2:
                mState = "待完成";
                break;
            case 3:
                mState = "待评价";
                break;
            case 4:
                mState = "已评价";
                break;
            case 5:
                mState = "已取消";
                break;

        }
        return mState;
    }

    //button 状态
    private String getBtnState(int state) {
        // Mirrors getState for the button: states 1 to 3 give action labels, 4 and 5 repeat the
        // same finished-status text as the status field, and any other code falls back to the
        // unknown-state text.
        String mBtnState = "未知状态";
        switch (state){
            case 1:
                mBtnState = "去支付";
                break;
            case 2:
                mBtnState = "去完成";
                break;
            case 3:
                mBtnState = "去评价";
                break;
            case 4:
                mBtnState = "已评价";
                break;
            case 5:
                mBtnState = "已取消";
                break;

        }
        return mBtnState;
    }
}
