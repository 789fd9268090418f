/*
 * Binds the vehicle list's RecyclerView to rlvMyattention and sends taps on the add-vehicle button
 * to onViewClicked. The button is kept so unbind can remove its listener. Both views must be
 * present in the layout. unbind sets the field and the listener to null and throws
 * IllegalStateException on a second call.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class VehicleListActivity_ViewBinding implements Unbinder {
    private VehicleListActivity target;

    private View btnAddVehicleView;

    @UiThread
    public VehicleListActivity_ViewBinding(VehicleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleListActivity_ViewBinding(final VehicleListActivity target, View source) {
        this.target = target;

        View view;
        target.rlvMyattention = Utils.findRequiredViewAsType(source, R.id.rlv_myattention, "field 'rlvMyattention'", RecyclerView.class);
        // Only the click method is bound for this id because the activity has no field for the
        // button, so the view is held in btnAddVehicleView.
        view = Utils.findRequiredView(source, R.id.btn_add_vehicle, "method 'onViewClicked'");
        btnAddVehicleView = view;
        // The debouncing listener filters rapid repeated taps, so one double tap does not start
        // BindVehicleActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMyattention = null;

        btnAddVehicleView.setOnClickListener(null);
        btnAddVehicleView = null;
    }
}
