/*
 * Draws 27 index labels in rows of equal height and maps the vertical position of a touch to a
 * row. It reports that row's label through the callback each time the finger enters a new row.
 * mSelected holds the row last reported in the current gesture and is cleared when the gesture
 * ends.
 */
package com.zenvotec.centralplainlion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) index beside a list. Touching or sliding over a letter reports it once.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack mCallBack;
    /**
     * -1 means nothing has been reported in this gesture yet, so the first row touched always
     * reports.
     */
    private int mSelected = -1;

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is 1.5 times the text size: 12sp at scaled density 2 gives 24px text and 36px
        // rows, so the wanted height is 972px plus padding.
        int cell = (int) (mPaint.getTextSize() * 1.5f);
        setMeasuredDimension(resolveSize(cell + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(cell * LETTERS.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits half a text size below the middle of the row, which roughly
            // centres the letter in its row.
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + cell * i + (cell + mPaint.getTextSize()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSelected = -1;
            return true;
        }
        // For example, with 36px rows a touch 80px below the top padding gives row 2, which is C.
        // Because the cast truncates toward zero, a touch less than one row above the padding also
        // maps to A.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        // While the finger slides, repeated touches in the same row are dropped.
        if (index >= 0 && index < LETTERS.length && index != mSelected) {
            mSelected = index;
            if (mCallBack != null) {
                mCallBack.onSelectStr(index, LETTERS[index]);
            }
        }
        return true;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }
}
