/*
 * Connects the complaint screen's view fields to its layout and routes its clicks. The constructor
 * looks up each view by id under a root view and stores it in the activity's field. It gives the
 * back button, submit button, open and close toggles and type selector a click listener that calls
 * onViewClicked. Those five views are also kept here so unbind can null every field and remove
 * each listener; unbind may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class ShipperComplaintActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private ShipperComplaintActivity target;

    /**
     * The five clickable views, kept so unbind can drop their click listeners.
     */
    private View view2131296456;
    private View view2131296459;
    private View view2131297921;
    private View view2131297744;
    private View view2131298015;

    public ShipperComplaintActivity_ViewBinding(ShipperComplaintActivity target) {
        // Binds against the activity's window decor view, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent under source or the view has another type; the text
     * argument names the field and method for that error.
     */
    public ShipperComplaintActivity_ViewBinding(final ShipperComplaintActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up, cast, kept and given a listener that forwards to the
        // activity's single onViewClicked, which dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
        target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
        view2131296456 = view;
        // DebouncingOnClickListener drops a click that arrives too soon after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener and need no field of their own here.
        target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
        target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
        target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
        view2131297921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
        target.mLayoutOrderClose = Utils.findRequiredViewAsType(source, R.id.layout_order_close, "field 'mLayoutOrderClose'", RelativeLayout.class);
        target.mTvOpenPhone = Utils.findRequiredViewAsType(source, R.id.tv_open_phone, "field 'mTvOpenPhone'", TextView.class);
        target.mTvLogisticsLine = Utils.findRequiredViewAsType(source, R.id.tv_logistics_line, "field 'mTvLogisticsLine'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvOpenOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_open_orderNo, "field 'mTvOpenOrderNo'", TextView.class);
        target.mTvOpenOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_order_status, "field 'mTvOpenOrderStatus'", TextView.class);
        target.mTvOpenOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_open_orderTime, "field 'mTvOpenOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
        target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
        view2131297744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutOrderOpen = Utils.findRequiredViewAsType(source, R.id.layout_order_open, "field 'mLayoutOrderOpen'", LinearLayout.class);
        target.mTvCommentTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_num, "field 'mTvCommentTotalNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'mTvSortType' and method 'onViewClicked'");
        target.mTvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'mTvSortType'", TextView.class);
        view2131298015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvComplaintsContnet = Utils.findRequiredViewAsType(source, R.id.tv_complaints_contnet, "field 'mTvComplaintsContnet'", TextView.class);
        target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
        target.mTvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'mTvUploadImg'", TextView.class);
        // The photo layout must be a BGASortableNinePhotoLayout; the activity registers itself as
        // its delegate in initUI.
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
    }

    @Override
    public void unbind() {
        ShipperComplaintActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.mButtonLeft = null;
        target.mTitleContentText = null;
        target.mButtonRight = null;
        target.mTvPhone = null;
        target.mTvOpen = null;
        target.mTvOrderNo = null;
        target.mLayoutOrderClose = null;
        target.mTvOpenPhone = null;
        target.mTvLogisticsLine = null;
        target.mTvName = null;
        target.mTvOpenOrderNo = null;
        target.mTvOpenOrderStatus = null;
        target.mTvOpenOrderTime = null;
        target.mTvClose = null;
        target.mLayoutOrderOpen = null;
        target.mTvCommentTotalNum = null;
        target.mTvSortType = null;
        target.mTvComplaintsContnet = null;
        target.mEdContent = null;
        target.mTvUploadImg = null;
        target.mPhotoLayout = null;

        // Each listener is removed so the views no longer hold the anonymous listeners, which
        // reference target.
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131297921.setOnClickListener(null);
        view2131297921 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131298015.setOnClickListener(null);
        view2131298015 = null;
    }
}
