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
 * The choice of what to insert in the rights editor: audio, picture or video (views
 * tv_add_audio, tv_add_picture, tv_add_video, built here in code); the screen wires their
 * clicks. A tap outside closes it.
 */
public class MediaTypePopupWindow extends PopupWindow {

    public MediaTypePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int[] ids = {R.id.tv_add_audio, R.id.tv_add_picture, R.id.tv_add_video};
        String[] names = {"音频", "图片", "视频"};
        for (int i = 0; i < ids.length; i++) {
            TextView item = new TextView(activity);
            item.setId(ids[i]);
            item.setText(names[i]);
            item.setTextSize(16);
            item.setTextColor(Color.BLACK);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            list.addView(item);
        }
        setContentView(list);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
