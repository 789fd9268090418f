/*
 * Binds SeekHelpOnsiteMapActivity's map view, name text and phone text from a root view into the
 * activity's fields, and sends debounced clicks on the phone text to the activity's onViewClicked.
 * unbind undoes this: it clears the three fields and the click listener, and a second call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvotec.centralplainlion.R;

public class SeekHelpOnsiteMapActivity_ViewBinding implements Unbinder {
    private SeekHelpOnsiteMapActivity target;

    private View tvPhoneView;

    public SeekHelpOnsiteMapActivity_ViewBinding(SeekHelpOnsiteMapActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SeekHelpOnsiteMapActivity_ViewBinding(final SeekHelpOnsiteMapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The raw view is kept here so unbind can still detach its click listener after the
        // activity's typed field has been nulled.
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SeekHelpOnsiteMapActivity target = this.target;
        // target doubles as the bound flag; it is nulled before the fields, so a repeated unbind
        // stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvName = null;
        target.tvPhone = null;

        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
    }
}
