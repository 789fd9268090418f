/*
 * Click listener that passes a click to onNewClick only when more than 500 ms have passed since
 * the last click it passed on from this instance.
 */
package com.zenvotec.centralplainlion.util;

import android.view.View;

/**
 * 避免快速连续点击
 */

public abstract class YXOnClickListener implements View.OnClickListener {

    public abstract void onNewClick(View v);

    private long mLastClock = 0;

    @Override
    public final void onClick(View v) {
        long curClock = System.currentTimeMillis();
        if (curClock - mLastClock > 500) {
            onNewClick(v);
            mLastClock = curClock;

        }

    }
}
