/*
 * Draws a rounded track, green when on and grey when off, with a white knob at the matching end.
 * Without a listener, a click flips the state itself. With a listener, a click only tells the
 * listener which way was asked for. mOpened and the drawing change only through setOpened().
 */
package com.zenvotec.centralplainlion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to turn it on or off; the switch shows the new
 * state once setOpened() is called (so the screen can wait for the server). Without a listener
 * a tap turns it at once.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E3E3E3");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    setOpened(!mOpened);
                } else if (mOpened) {
                    mListener.toggleToOff(SwitchView.this);
                } else {
                    mListener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        // Copies the state into the view's selected flag, so drawables and queries that use the
        // selected state follow it.
        setSelected(opened);
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp unless the parent's measure spec says otherwise.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The width is never less than the height, so the track is never narrower than the knob.
        float w = Math.max(getWidth(), h);
        float r = h / 2f;
        mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob's radius is 2px less than half the height, which leaves a rim. At 100x60px the
        // knob is centred at x=30 when off and x=70 when on, with radius 28.
        canvas.drawCircle(mOpened ? w - r : r, r, r - 2, mPaint);
    }
}
