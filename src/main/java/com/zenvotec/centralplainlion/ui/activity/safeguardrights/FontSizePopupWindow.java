/*
 * Builds the popup's whole content in the constructor: one white vertical LinearLayout holding a
 * TextView for each entry of IDS, wrapped to its content size.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;

/**
 * The heading sizes H1 to H6 (views action_heading1..6, built here in code) for the rights
 * editor; the screen wires their clicks. A tap outside closes it.
 */
public class FontSizePopupWindow extends PopupWindow {
    private static final int[] IDS = {R.id.action_heading1, R.id.action_heading2, R.id.action_heading3,
            R.id.action_heading4, R.id.action_heading5, R.id.action_heading6};

    public FontSizePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is 8 dp in pixels. At density 3.0 it gives 24 px, so each item gets 48 px side
        // padding and 24 px top and bottom padding.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = new TextView(activity);
            item.setId(IDS[i]);
            item.setText("H" + (i + 1));
            // Sizes step down by 2 sp per level: H1 is 22 sp, and H6 (i = 5) is 12 sp.
            item.setTextSize(22 - 2 * i);
            item.setTextColor(Color.BLACK);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            list.addView(item);
        }
        setContentView(list);
        // The transparent background leaves the white list as the only visible surface. Together
        // with outside-touchable and focusable, it lets a tap outside dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
