// Stand-in for Android-PickerView 4.1.x (not served in a fitting version): a two-column linked options picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog with the custom layout (handed to the CustomListener) above two wheels: the first lists
 * the first-level options, the second the options that belong to the chosen first one.
 * returnData() reports the two chosen indexes (the third is 0).
 */
public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
        mListener = listener;
        // Always shown in a Dialog, whereas PickerView by default adds its view over the
        // activity's decor view and uses a dialog only when set to.
        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Without a custom layout only the wheels show, with none of the confirm or cancel buttons
        // of PickerView's default layout.
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        mWheel1 = new NumberPicker(context);
        mWheel2 = new NumberPicker(context);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, -2, 1f));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(wheels);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(mWheel2, mOptions2 == null ? null : mOptions2.get(newVal)));
        mDialog.setContentView(root);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        int n = items == null ? 0 : items.size();
        if (n == 0) {
            wheel.setMaxValue(0);
            return;
        }
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(n - 1);
        wheel.setDisplayedValues(labels);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions2 = options2;
        fill(mWheel1, options1);
        fill(mWheel2, options2 == null || options2.isEmpty() ? null : options2.get(0));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, null);
        }
    }
}
