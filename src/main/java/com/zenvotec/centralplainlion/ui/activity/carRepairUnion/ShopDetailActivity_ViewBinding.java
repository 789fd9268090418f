/*
 * Wires ShopDetailActivity's view fields to views found under a root view, and sends clicks from
 * four of those views to the activity's one onClick(View) method. Every lookup is required, so the
 * constructor fails if the layout lacks any of the ids. The four clickable views are kept in
 * fields so that unbind() can detach their listeners later. unbind() then clears every bound field
 * and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    /**
     * Kept only so unbind() can remove the click listener each of these views carries.
     */
    private View mTvCheckMoreView;
    private View mBtnGoPayView;
    private View mLayoutPhoneView;
    private View mLlLocationView;

    /**
     * Searches from the window's decor view, so ids are found anywhere in the activity's window.
     */
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlvFirst = Utils.findRequiredViewAsType(source, R.id.rlv_first, "field 'mRlvFirst'", RecyclerView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRlvSecond = Utils.findRequiredViewAsType(source, R.id.rlv_second, "field 'mRlvSecond'", RecyclerView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'mTvSuccessNum'", TextView.class);
        target.mRlvAssess = Utils.findRequiredViewAsType(source, R.id.rlv_assess, "field 'mRlvAssess'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a missing-view error says which
        // binding needs the view.
        view = Utils.findRequiredView(source, R.id.tv_check_more, "field 'mTvCheckMore' and method 'onClick'");
        target.mTvCheckMore = Utils.castView(view, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
        mTvCheckMoreView = view;
        // Clicks are debounced and then forwarded with the clicked view, so the activity's onClick
        // can tell the controls apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onClick'");
        target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", Button.class);
        mBtnGoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only a field binding: no click listener is attached to the photo layout.
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGANinePhotoLayout.class);
        // This view and ll_location have no field on the activity; they are looked up only to
        // attach the click handler.
        view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
        mLayoutPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        mLlLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is nulled right after the check, so a second unbind() finds null and throws.
        ShopDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mRlvFirst = null;
        target.mTvTime = null;
        target.mRlvSecond = null;
        target.mTvLocation = null;
        target.mTvDistance = null;
        target.mTvSuccessNum = null;
        target.mRlvAssess = null;
        target.mTvCheckMore = null;
        target.mBtnGoPay = null;
        target.mPhotoLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // these views.
        mTvCheckMoreView.setOnClickListener(null);
        mTvCheckMoreView = null;
        mBtnGoPayView.setOnClickListener(null);
        mBtnGoPayView = null;
        mLayoutPhoneView.setOnClickListener(null);
        mLayoutPhoneView = null;
        mLlLocationView.setOnClickListener(null);
        mLlLocationView = null;
    }
}
