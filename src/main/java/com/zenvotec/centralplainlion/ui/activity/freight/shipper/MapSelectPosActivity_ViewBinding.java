/*
 * Connects MapSelectPosActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field type and writes it straight into the activity's fields, and it sends
 * clicks on the four clickable ids to onViewClicked. A lookup fails with an exception naming the
 * field or method when an id is missing or has the wrong type. unbind undoes all of this once: it
 * nulls the activity fields, detaches the listeners and throws on a second call.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MapSelectPosActivity_ViewBinding implements Unbinder {
    private MapSelectPosActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners; views that are only
     * read into fields need no reference here.
     */
    private View viewButtonLeft;
    private View viewBtnOk;
    private View viewSearchLayout;
    private View viewButtonLeft2;

    public MapSelectPosActivity_ViewBinding(MapSelectPosActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's content view
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MapSelectPosActivity_ViewBinding(final MapSelectPosActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
        target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
        viewButtonLeft = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back, confirm or
        // search is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.btn_ok, "field 'confirmBtn'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlvData = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'mRlvData'", RecyclerView.class);
        target.mRlHead2 = Utils.findRequiredViewAsType(source, R.id.rl_head2, "field 'mRlHead2'", RelativeLayout.class);
        target.mLlytPos = Utils.findRequiredViewAsType(source, R.id.llyt_pos, "field 'mLlytPos'", LinearLayout.class);
        target.mTvPosTitle = Utils.findRequiredViewAsType(source, R.id.tv_pos_title, "field 'mTvPosTitle'", TextView.class);
        target.mTvPosContent = Utils.findRequiredViewAsType(source, R.id.tv_pos_content, "field 'mTvPosContent'", TextView.class);
        // The search area and the second back button have no field; they are only wired for
        // clicks.
        view = Utils.findRequiredView(source, R.id.serarch_layout, "method 'onViewClicked'");
        viewSearchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_left2, "method 'onViewClicked'");
        viewButtonLeft2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapSelectPosActivity target = this.target;
        // Guards against a second unbind, since the fields and listener references below are
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonLeft = null;
        target.mRlHead = null;
        target.mapView = null;
        target.confirmBtn = null;
        target.mRefreshLayout = null;
        target.mRlvData = null;
        target.mRlHead2 = null;
        target.mLlytPos = null;
        target.mTvPosTitle = null;
        target.mTvPosContent = null;

        // Removing the listeners drops their references to the activity, so it can be collected
        // after unbinding.
        viewButtonLeft.setOnClickListener(null);
        viewButtonLeft = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;
        viewButtonLeft2.setOnClickListener(null);
        viewButtonLeft2 = null;
    }
}
