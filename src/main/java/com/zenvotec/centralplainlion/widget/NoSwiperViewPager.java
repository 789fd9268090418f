/*
 * Blocks paging by the user by refusing all touch events while the flag is false.
 */
package com.zenvotec.centralplainlion.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes (pages change only through setCurrentItem) until
 * setScrollable(true).
 */
public class NoSwiperViewPager extends ViewPager {
    /**
     * False by default, so a newly inflated pager does not respond to swipes.
     */
    private boolean mScrollable;

    public NoSwiperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the pager is not scrollable, the superclass never sees the event, so no drag can
        // start and touches go on to the child views.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
