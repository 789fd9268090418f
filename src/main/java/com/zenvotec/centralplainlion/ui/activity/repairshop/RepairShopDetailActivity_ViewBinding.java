/*
 * Connects RepairShopDetailActivity to its layout. The constructor looks up each view by id under
 * a root view, stores it in the matching activity field, and wires the back, navigation and
 * contact views to the activity's onViewClicked. unbind undoes this by nulling the fields and
 * removing the listeners, and it may run only once per instance.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;
import com.youth.banner.Banner;

public class RepairShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private RepairShopDetailActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewButtonLeft;
    private View viewDaohangIv;
    private View viewBtnContactshop;

    public RepairShopDetailActivity_ViewBinding(RepairShopDetailActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public RepairShopDetailActivity_ViewBinding(final RepairShopDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so a layout mismatch shows up as soon as the binding is created.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
        target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
        target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
        target.mIvStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'mIvStar4'", ImageView.class);
        target.mServicesTv = Utils.findRequiredViewAsType(source, R.id.services_tv, "field 'mServicesTv'", TextView.class);
        target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
        target.mTvShopDes = Utils.findRequiredViewAsType(source, R.id.tv_shop_des, "field 'mTvShopDes'", TextView.class);
        target.mRlvEvaluateRlv = Utils.findRequiredViewAsType(source, R.id.rlv_evaluate, "field 'mRlvEvaluateRlv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mstarLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'mstarLayout'", LinearLayout.class);

        viewButtonLeft = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that comes right after an earlier one. Its
        // debounce state is shared by all such listeners, so tapping two of these views together
        // runs only the first.
        viewButtonLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        viewDaohangIv = Utils.findRequiredView(source, R.id.daohang_iv, "method 'onViewClicked'");
        viewDaohangIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnContactshop = Utils.findRequiredView(source, R.id.btn_contactshop, "method 'onViewClicked'");
        viewBtnContactshop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RepairShopDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mTitleTv = null;
        target.mIvStar1 = null;
        target.mIvStar2 = null;
        target.mIvStar3 = null;
        target.mIvStar4 = null;
        target.mServicesTv = null;
        target.mTvKm = null;
        target.mTvShopDes = null;
        target.mRlvEvaluateRlv = null;
        target.mRefreshLayout = null;
        target.mstarLayout = null;

        // Removing each listener drops the anonymous class that holds a reference to the activity.
        viewButtonLeft.setOnClickListener(null);
        viewButtonLeft = null;
        viewDaohangIv.setOnClickListener(null);
        viewDaohangIv = null;
        viewBtnContactshop.setOnClickListener(null);
        viewBtnContactshop = null;
    }
}
