/*
 * Abstract view binding for the activity_color_picker layout that exposes six views of that layout
 * as final fields, filled once by the constructor. Static factories create an instance either by
 * inflating the layout or by binding a view that is already inflated. Each short overload fills in
 * DataBindingUtil's default component and forwards to a longer one. The longer one hands the
 * layout resource id to ViewDataBinding, so the binding built matches that layout.
 */
package com.zenvotec.centralplainlion.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;

public abstract class ActivityColorPickerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionbarActionContainer;
    @NonNull
    public final ImageView actionbarBack;
    @NonNull
    public final TextView actionbarTitle;
    @NonNull
    public final GridView colorPicker;
    @NonNull
    public final TextView messageRed;
    @NonNull
    public final RelativeLayout topPanel;
    /**
     * Subclasses pass in the views already looked up from the layout; because the fields are
     * final, these references are fixed for the binding's lifetime.
     */
    protected ActivityColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actionbarActionContainer, ImageView actionbarBack, TextView actionbarTitle,
        GridView colorPicker, TextView messageRed, RelativeLayout topPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbarActionContainer = actionbarActionContainer;
        this.actionbarBack = actionbarBack;
        this.actionbarTitle = actionbarTitle;
        this.colorPicker = colorPicker;
        this.messageRed = messageRed;
        this.topPanel = topPanel;
    }

    @NonNull
    public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_color_picker into root, attaching it only
        // when attachToRoot is true, and returns the binding created for that layout.
        return ViewDataBinding.<ActivityColorPickerBinding>inflateInternal(inflater, R.layout.activity_color_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated detached, the same as passing a null root
        // and false.
        return ViewDataBinding.<ActivityColorPickerBinding>inflateInternal(inflater, R.layout.activity_color_picker, null, false, component);
    }

    public static ActivityColorPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id; the cast expects the view to have
        // been inflated from activity_color_picker.
        return (ActivityColorPickerBinding)bind(component, view, R.layout.activity_color_picker);
    }
}
