// Stand-in for AndroidPicker's OptionPicker (not served in a fitting version): a dialog to pick one option.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/** A bottom dialog with a title, "取消"/"确定" and a wheel of the options; "确定" reports the shown option. */
public class OptionPicker {
    private final Activity mActivity;
    private final List<String> mItems;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final NumberPicker mWheel;
    private boolean mHalfScreen;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, List<String> items) {
        mActivity = activity;
        mItems = items;
        mDialog = new Dialog(activity);
        mWheel = new NumberPicker(activity);
        mWheel.setMinValue(0);
        if (!items.isEmpty()) {
            mWheel.setMaxValue(items.size() - 1);
            mWheel.setDisplayedValues(items.toArray(new String[0]));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        mTitle = new TextView(activity);
        mTitle.setGravity(Gravity.CENTER);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null && !mItems.isEmpty()) {
                mListener.onOptionPicked(mWheel.getValue(), mItems.get(mWheel.getValue()));
            }
        });
        bar.addView(cancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(ok);
        root.addView(bar);
        root.addView(mWheel);
        mDialog.setContentView(root);
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText(title);
    }

    /** The wheel always shows one option on each side of the chosen one. */
    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        mWheel.setValue(index);
    }

    public void setTextSize(int sizeSp) {
        mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, mActivity.getResources().getDisplayMetrics()));
    }

    public void setTextColor(int color) {
        mWheel.setTextColor(color);
    }

    public void setHalfScreen(boolean halfScreen) {
        mHalfScreen = halfScreen;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int height = mHalfScreen ? mActivity.getResources().getDisplayMetrics().heightPixels / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
