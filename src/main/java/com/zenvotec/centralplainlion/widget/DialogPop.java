/*
 * Builds a centred popup's views in onCreateContentView. The constructor then finds those views
 * again by child position, wires the two buttons and keeps the title and message views for the
 * setters. The cancel button calls onCancle and the confirm button calls onSure on the listener,
 * when one is set, and then dismisses the popup. setTitle and setContent write straight into the
 * kept TextViews.
 */
package com.zenvotec.centralplainlion.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A centred dialog with a title, a message and cancel/confirm buttons. Each button calls the
 * listener, if set, and then closes the dialog. Its views are built here in code.
 */
public class DialogPop extends BasePopupWindow {
    private final TextView mTitle;
    private final TextView mContent;
    /**
     * Stays null until setDialogClickListener is called; until then a tap on either button only
     * dismisses the popup.
     */
    private DialogClickListener mListener;

    public interface DialogClickListener {
        void onSure();

        void onCancle();
    }

    public DialogPop(Activity context) {
        super(context);
        // Children are read by index, so the order built in onCreateContentView must match these
        // lookups: title, then message, then the button row with cancel first.
        LinearLayout root = (LinearLayout) getContentView();
        mTitle = (TextView) root.getChildAt(0);
        mContent = (TextView) root.getChildAt(1);
        LinearLayout buttons = (LinearLayout) root.getChildAt(2);
        buttons.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancle();
                }
                dismiss();
            }
        });
        buttons.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSure();
                }
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // 16dp in pixels, with the fraction dropped: at density 3 this is 48.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);
        // The width is four fifths of the screen width: a 1080-pixel screen gives 864.
        root.setLayoutParams(new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = text(17, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        TextView content = text(15, Color.DKGRAY);
        // Vertical padding separates the message from the title above it and the buttons below it.
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        TextView cancel = text(16, Color.GRAY);
        cancel.setText("取消");
        TextView sure = text(16, Color.parseColor("#037BFF"));
        sure.setText("确定");
        for (TextView button : new TextView[]{cancel, sure}) {
            button.setPadding(0, pad, 0, pad);
            // A zero width with weight 1 splits the row into two equal halves, whatever the
            // lengths of the labels.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        return root;
    }

    private TextView text(int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setDialogClickListener(DialogClickListener listener) {
        mListener = listener;
    }
}
