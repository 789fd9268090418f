/*
 * Connects GoodsInfoFragment to its inflated layout. The constructor looks up the name and type
 * labels, the packaging RecyclerView and the four weight and volume inputs by id and stores them
 * in the fragment. It also routes clicks on the finish and confirm views through debouncing
 * listeners to the fragment's single onViewClicked handler. unbind nulls the fragment's view
 * fields and detaches both listeners.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
    private GoodsInfoFragment target;

    private View tvFinishView;
    private View tvConfirmView;

    public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the id is absent or the view has
        // another type, so a layout change fails at bind time rather than later.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlvPack = Utils.findRequiredViewAsType(source, R.id.rlv_pack, "field 'mRlvPack'", RecyclerView.class);
        target.mEtWeight1 = Utils.findRequiredViewAsType(source, R.id.et_weight_1, "field 'mEtWeight1'", EditText.class);
        target.mEtWeight2 = Utils.findRequiredViewAsType(source, R.id.et_weight_2, "field 'mEtWeight2'", EditText.class);
        target.mEtVolume1 = Utils.findRequiredViewAsType(source, R.id.et_volume_1, "field 'mEtVolume1'", EditText.class);
        target.mEtVolume2 = Utils.findRequiredViewAsType(source, R.id.et_volume_2, "field 'mEtVolume2'", EditText.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // Finish and confirm share onViewClicked, which tells them apart by the id of the view
        // passed as v.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        tvFinishView = view;
        // DebouncingOnClickListener ignores a repeat tap arriving before the previous click is
        // handled, so a quick double tap on confirm posts the result once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsInfoFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mRlvPack = null;
        target.mEtWeight1 = null;
        target.mEtWeight2 = null;
        target.mEtVolume1 = null;
        target.mEtVolume2 = null;
        target.mTvType = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the fragment.
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
