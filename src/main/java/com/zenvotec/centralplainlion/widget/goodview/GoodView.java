/*
 * Shows a text label in a popup above an anchor view. It then moves the text upward while fading
 * it out, and dismisses the popup when the animation ends. setTextInfo and setTranslateY only
 * store settings. show() measures the text, makes the popup tall enough for the rise and runs the
 * animation.
 */
package com.zenvotec.centralplainlion.widget.goodview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that floats up from a like button and fades away.
 */
public class GoodView extends PopupWindow {
    private static final int DURATION_MS = 800;
    private final TextView mText;
    private final float mDensity;
    private int mFromY = 0;
    /**
     * Rise distances in dp, converted to pixels with mDensity in show(). By default the text rises
     * 40dp.
     */
    private int mToY = 40;

    public GoodView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(mText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // With touch turned off, the popup does not take taps.
        setTouchable(false);
    }

    /** @param textSize in sp */
    public void setTextInfo(String text, int textColor, int textSize) {
        mText.setText(text);
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Rises from {@code fromY} to {@code toY} dp above where it starts. */
    public void setTranslateY(int fromY, int toY) {
        mFromY = fromY;
        mToY = toY;
    }

    /** Plays above the middle of {@code anchor}, then closes itself. */
    public void show(View anchor) {
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the popup horizontally: a 100px anchor and 40px of text give an xOff of 30.
        int xOff = (anchor.getWidth() - mText.getMeasuredWidth()) / 2;
        // Adds room for the longer of the two rises above the text, which sits at the popup's
        // bottom. At density 2, a 40dp rise adds 80px.
        int height = mText.getMeasuredHeight() + (int) Math.ceil(Math.max(mFromY, mToY) * mDensity);
        setHeight(height);
        // showAsDropDown places the popup below the anchor. Moving it up by the anchor's height
        // plus the popup's own height puts the popup's bottom on the anchor's top.
        int yOff = -anchor.getHeight() - height;
        showAsDropDown(anchor, xOff, yOff);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, -mFromY * mDensity, -mToY * mDensity));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION_MS);
        // Keeps the text faded at its end position until the posted dismiss runs.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted, so it runs after this animation callback returns.
                mText.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(set);
    }
}
