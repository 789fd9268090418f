/*
 * Binds the views of ServiceShopOrderDetailActivity to its fields and routes clicks on the
 * shop-detail row and the action button to its onClick. The constructor must run after the layout
 * is inflated; unbind undoes the wiring once and throws if it is called again.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ServiceShopOrderDetailActivity_ViewBinding implements Unbinder {
    private ServiceShopOrderDetailActivity target;

    private View mLlShopDetailView;
    private View mBtnGoPayView;

    @UiThread
    public ServiceShopOrderDetailActivity_ViewBinding(ServiceShopOrderDetailActivity target) {
        // With no view given, the lookup searches the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceShopOrderDetailActivity_ViewBinding(final ServiceShopOrderDetailActivity target, View source) {
        this.target = target;

        // A Required lookup fails right away when the id is missing from the layout or the view
        // has the wrong type, instead of leaving a null field.
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_shop_detail, "field 'mLlShopDetail' and method 'onClick'");
        target.mLlShopDetail = Utils.castView(view, R.id.ll_shop_detail, "field 'mLlShopDetail'", LinearLayout.class);
        // The clickable view is kept so that unbind can remove its listener later.
        mLlShopDetailView = view;
        // The debouncing listener swallows a second click that arrives in quick succession, so a
        // double tap cannot start two payments or two completion requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRlvService = Utils.findRequiredViewAsType(source, R.id.rlv_service, "field 'mRlvService'", RecyclerView.class);
        target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onClick'");
        target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", Button.class);
        mBtnGoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceShopOrderDetailActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvState = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mLlShopDetail = null;
        target.mRlvService = null;
        target.mTvTotalFee = null;
        target.mTvOrderNo = null;
        target.mTvOrderTime = null;
        target.mBtnGoPay = null;

        // Removing the listeners drops the listeners' references to the activity along with the
        // field references.
        mLlShopDetailView.setOnClickListener(null);
        mLlShopDetailView = null;
        mBtnGoPayView.setOnClickListener(null);
        mBtnGoPayView = null;
    }
}
