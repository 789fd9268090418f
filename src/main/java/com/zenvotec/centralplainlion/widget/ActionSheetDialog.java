/*
 * Builds a Dialog pinned to the bottom of the screen entirely in code. builder() creates the
 * dialog, a white column for the items and a cancel row below that column, and each later
 * addSheetItem() adds a row to the column. Calls must start with builder(), because
 * setCancelable(), addSheetItem() and show() all use the dialog and column it creates. A tap on an
 * item dismisses the dialog and then passes that item's position to its listener.
 */
package com.zenvotec.centralplainlion.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;

/**
 * A sheet of choices rising from the bottom, with a cancel row under them:
 * {@code new ActionSheetDialog(ctx).builder().addSheetItem(..).addSheetItem(..).show()}.
 * A tap on an item closes the sheet and reports the item's number, counted from 1.
 */
public class ActionSheetDialog {
    private final Context mContext;
    private Dialog mDialog;
    /**
     * Holds only the item rows, so its child count gives each new item its number.
     */
    private LinearLayout mItems;

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // A minimum width equal to the screen width makes the sheet span the whole display instead
        // of shrinking to its rows.
        root.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackgroundColor(Color.WHITE);
        root.addView(mItems);
        TextView cancel = row("取消", Color.BLACK);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // getWindow() may return null, so bottom gravity is set only when a window exists.
            window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is fixed when the item is added, not when it is tapped: the first item gets 1
        // and the second gets 2.
        final int which = mItems.getChildCount() + 1;
        // A null colour falls back to Blue, and parseColor turns its hex string into an opaque
        // colour int.
        TextView item = row(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        mItems.addView(item);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return view;
    }

    private int dp(int dp) {
        // Converts dp to pixels and rounds half up: 50dp at density 2.75 gives 137.5 + 0.5, which
        // is 138.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
