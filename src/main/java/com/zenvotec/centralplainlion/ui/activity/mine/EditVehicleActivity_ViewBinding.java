/*
 * Butterknife binding for EditVehicleActivity. It looks up the device label, province label, plate
 * field, province grid container and its mask, and sends clicks on the province label and the
 * confirm button to onViewClicked with the clicked view. Both clicked views are kept in fields so
 * unbind can remove their listeners.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class EditVehicleActivity_ViewBinding implements Unbinder {
    private EditVehicleActivity target;

    private View view2131297966;
    private View view2131296532;

    @UiThread
    public EditVehicleActivity_ViewBinding(EditVehicleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditVehicleActivity_ViewBinding(final EditVehicleActivity target, View source) {
        this.target = target;

        View view;
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'tvDeviceId'", TextView.class);
        // The province label is both a field and a click target, so it is found once as a plain
        // view and then cast, which throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        view2131297966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the two targets apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        target.etLpn = Utils.findRequiredViewAsType(source, R.id.et_lpn, "field 'etLpn'", EditText.class);
        target.layoutLpnArray = Utils.findRequiredViewAsType(source, R.id.layout_lpn_array, "field 'layoutLpnArray'", LinearLayout.class);
        target.layoutProvinceMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'layoutProvinceMask'", RelativeLayout.class);
        // The confirm button has no field in the activity, so this held reference is the only way
        // unbind can reach it.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditVehicleActivity target = this.target;
        // Calling unbind twice throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceId = null;
        target.tvProvince = null;
        target.etLpn = null;
        target.layoutLpnArray = null;
        target.layoutProvinceMask = null;

        // Listeners are detached before the references are dropped, so the views stop pointing
        // back at the activity through them.
        view2131297966.setOnClickListener(null);
        view2131297966 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
    }
}
