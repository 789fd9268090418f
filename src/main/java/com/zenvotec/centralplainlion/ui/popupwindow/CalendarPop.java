/*
 * Shows a bottom-anchored date-range picker over a dimmed activity and hands the chosen start and
 * end dates, as strings, to a confirm listener. The range-select callback from CalendarView fills
 * startTime and endTime. The confirm button checks that both are set before it calls
 * OnConfirmClickListener and closes. show dims the host window to half alpha, and the dismiss
 * listener puts alpha back to 1, so every close path restores the screen, including the back key
 * and the close button. The clear button and clear() reset the view's range and both strings
 * together, so the two never disagree.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zenvotec.centralplainlion.R;

public class CalendarPop extends PopupWindow implements View.OnKeyListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {

    /**
     * Host activity: show dims its window and onDismiss restores it, so this must be an Activity
     * and not just any Context.
     */
    private Activity mContext;
    private OnConfirmClickListener listener;
    /**
     * An empty string means no date has been picked; the confirm button relies on this to reject
     * an incomplete range.
     */
    private String startTime = "";
    private String endTime = "";

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year)
    TextView mTvYear;

    public CalendarPop(Activity context) {
        this.mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.popup_calendar, null);
        this.setContentView(v);
        // Binding must come before initCalendarView, which uses mCalendarView and mTvYear.
        ButterKnife.bind(this, v);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the content view receive the back key that onKey handles.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim_style);
        v.setOnKeyListener(this);
        initCalendarView();

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });

    }


    //初始化日历
    private void initCalendarView() {
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // The header starts at the current year and month; onMonthChange keeps it in step when the
        // user pages.
        mTvYear.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
    }
    //开始截至到今日

    public void setLimit() {
        //拦截今日之后的日期
        final Calendar calendarList = new Calendar();
        calendarList.setYear(mCalendarView.getCurYear());
        calendarList.setMonth(mCalendarView.getCurMonth());
        calendarList.setDay(mCalendarView.getCurDay());
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returns true for any day later than today, so only today and earlier can be
                // picked. The limit exists only once a caller runs setLimit.
                return calendar.compareTo(calendarList) > 0;

            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

    }


    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        int month;
        String mm;
        // The month is zero-padded to two digits: 3 becomes "03" and 10 stays "10". The day is
        // appended as is, so day 5 gives a single digit.
        month = calendar.getMonth();
        if (month > 9) {
            mm = month + "";
        } else {
            mm = "0" + month;
        }


        // The first tap of a range sets start and end to the same day, so a single-day range can
        // be confirmed without a second tap. The second tap (isEnd true) moves only endTime.
        if (!isEnd) {
            startTime = calendar.getYear() + "-" + mm + "-" + calendar.getDay();
            endTime = calendar.getYear() + "-" + mm + "-" + calendar.getDay();
        } else {
            endTime = calendar.getYear() + "-" + mm + "-" + calendar.getDay();
        }

    }

    @OnClick({R.id.btn_confirm, R.id.iv_close, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_clear:
                mCalendarView.clearSelectRange();
                startTime = "";
                endTime = "";
                break;
            case R.id.btn_confirm:
                // With no listener set, the confirm button does nothing, not even dismiss.
                if (listener != null) {
                    if (TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
                        Toast.makeText(mContext,"请完善日期选择",Toast.LENGTH_SHORT).show();
                    }else {
                        listener.onConfirm(startTime, endTime);
                        dismiss();
                    }
                }
                break;
        }
    }


    @Override
    public void onMonthChange(int year, int month) {
        mTvYear.setText(year + "年" + month + "月");
    }

    public void show(View parent) {

        //改变背景暗度
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        // Half alpha plus FLAG_DIM_BEHIND darkens the activity behind the popup until onDismiss
        // sets alpha back to 1.
        params.alpha = 0.5f;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(params);

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void clear() {
        mCalendarView.clearSelectRange();
        startTime = "";
        endTime = "";
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // The back key is consumed only while showing; other keys fall through to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String startTime, String endTime);
    }
}
