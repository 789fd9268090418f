// Stand-in for CalendarView 3.6.x (not served in a fitting version): a month view with range selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one month (months 1-12) as a grid of days, Sunday first, with "‹" and "›" to page months.
 * A first tap starts a range, a tap on the same or a later day ends it, a tap on an earlier day
 * starts again. Days the intercept listener refuses are grey and only reported as intercepted.
 */
public class CalendarView extends LinearLayout {
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private final GridLayout mDays;
    private int mYear;
    private int mMonth;
    private Calendar mStart;
    private Calendar mEnd;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnMonthChangeListener mMonthListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mYear = getCurYear();
        mMonth = getCurMonth();
        // The arrow bar pages months here; the library's CalendarView has no built-in bar and
        // pages by swiping.
        LinearLayout bar = new LinearLayout(context);
        TextView previous = new TextView(context);
        previous.setText("‹");
        previous.setOnClickListener(v -> page(-1));
        TextView next = new TextView(context);
        next.setText("›");
        next.setOnClickListener(v -> page(1));
        bar.addView(previous, new LayoutParams(0, -2, 1f));
        bar.addView(next, new LayoutParams(0, -2, 1f));
        next.setGravity(Gravity.END);
        addView(bar);
        mDays = new GridLayout(context);
        mDays.setColumnCount(7);
        addView(mDays);
        showMonth();
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        showMonth();
    }

    public void clearSelectRange() {
        mStart = null;
        mEnd = null;
        showMonth();
    }

    private void page(int step) {
        // Months page here without bound, while the library stops at its minimum and maximum
        // range.
        int months = mYear * 12 + mMonth - 1 + step;
        mYear = months / 12;
        mMonth = months % 12 + 1;
        showMonth();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(mYear, mMonth);
        }
    }

    private void showMonth() {
        mDays.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        // The grid has no weekday-name row, which the library shows above the days by default.
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            mDays.addView(cell, params);
            if (i < blanks) {
                continue;
            }
            final Calendar day = new Calendar();
            day.setYear(mYear);
            day.setMonth(mMonth);
            day.setDay(i - blanks + 1);
            cell.setText(String.valueOf(day.getDay()));
            final boolean intercepted = mInterceptListener != null && mInterceptListener.onCalendarIntercept(day);
            if (intercepted) {
                cell.setTextColor(Color.LTGRAY);
            } else if (mStart != null && day.compareTo(mStart) >= 0 && day.compareTo(mEnd != null ? mEnd : mStart) <= 0) {
                cell.setBackgroundColor(Color.parseColor("#2196F3"));
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> onDayClick(day, intercepted));
        }
    }

    private void onDayClick(Calendar day, boolean intercepted) {
        if (intercepted) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        boolean isEnd = mStart != null && mEnd == null && day.compareTo(mStart) >= 0;
        if (isEnd) {
            mEnd = day;
        } else {
            mStart = day;
            mEnd = null;
        }
        showMonth();
        if (mRangeListener != null) {
            mRangeListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    public interface OnCalendarRangeSelectListener {
        /**
         * Neither out-of-range callback is ever called here; the library calls them when a tap
         * falls outside its allowed range.
         */
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
