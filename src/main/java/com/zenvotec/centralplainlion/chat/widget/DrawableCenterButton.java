/*
 * Centers a compound drawable together with its text inside the view. onLayout picks a gravity
 * that pushes the drawable and text against the side where the drawable sits. onDraw then shifts
 * the canvas by half the space left free, so both steps must run in that order for the content to
 * end up centered. With no drawable set, neither step changes anything.
 */
package com.zenvotec.centralplainlion.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 图文居中
 */
public class DrawableCenterButton extends AppCompatTextView {

    /**
     * Compound drawables in left, top, right, bottom order, refreshed on every layout and read by
     * onDraw.
     */
    private Drawable[] drawables;

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        drawables = getCompoundDrawables();
        // Side drawables take priority: with a left or right drawable the top and bottom ones are
        // ignored, and left wins over right. Top likewise wins over bottom. With no drawable at
        // all the gravity is left as it was.
        if (drawables[0] == null && drawables[2] == null) {
            if (drawables[1] != null || drawables[3] != null) {
                setGravity((drawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
            }
        } else {
            setGravity((drawables[0] != null ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content length is the drawable size, plus the padding and text size when there is text.
        // The canvas moves by half the space the content leaves free. Example: width 200, left
        // drawable 24, padding 8 and text 88 give 120, so the shift is (200 - 120) / 2 = 40.
        int drawablePadding = getCompoundDrawablePadding();
        float moveLength;
        if (drawables[0] != null) {
            int drawableWidth = drawables[0].getIntrinsicWidth();
            if (TextUtils.isEmpty(getText())) {
                moveLength = drawableWidth;
            } else {
                Paint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                moveLength = drawableWidth + drawablePadding + textWidth;
            }
            // Gravity START parked the content at the left edge, so a positive shift moves it
            // right to the middle.
            canvas.translate((getWidth() - moveLength) / 2, 0);
        } else if (drawables[2] != null) {
            int drawableWidth = drawables[2].getIntrinsicWidth();
            if (TextUtils.isEmpty(getText())) {
                moveLength = drawableWidth;
            } else {
                Paint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                moveLength = drawableWidth + drawablePadding + textWidth;
            }
            // With gravity END the content sits at the right edge, so the shift is negative and
            // moves it left by the same half of the free space.
            canvas.translate((moveLength - getWidth()) / 2, 0);
        } else if (drawables[1] != null) {
            int drawableHeight = drawables[1].getIntrinsicHeight();
            if (TextUtils.isEmpty(getText())) {
                moveLength = drawableHeight;
            } else {
                Paint.FontMetrics fm = getPaint().getFontMetrics();
                // Line height comes from the font metrics, rounded up; ascent is negative, so
                // ascent -30.2 and descent 7.9 give ceil(38.1) = 39.
                float textHeight = (float) Math.ceil(fm.descent - fm.ascent);
                moveLength = drawableHeight + drawablePadding + textHeight;
            }
            canvas.translate(0, (getHeight() - moveLength) / 2);
        } else if (drawables[3] != null) {
            int drawableHeight = drawables[3].getIntrinsicHeight();
            if (TextUtils.isEmpty(getText())) {
                moveLength = drawableHeight;
            } else {
                Paint.FontMetrics fm = getPaint().getFontMetrics();
                float textHeight = (float) Math.ceil(fm.descent - fm.ascent);
                moveLength = drawableHeight + drawablePadding + textHeight;
            }
            // Bottom gravity put the content at the bottom edge, so the negative shift lifts it to
            // the middle.
            canvas.translate(0, (moveLength - getHeight()) / 2);
        }
        // Drawing after the translate lets TextView paint the drawable and text at their usual
        // positions, offset as a whole.
        super.onDraw(canvas);
    }
}
