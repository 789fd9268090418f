/*
 * Collects order search criteria (a keyword, a creation date range and a completed-trade flag) and
 * opens SearchOrderResultActivity with them. The date range comes either from the 7, 30 or 90 day
 * buttons, which count back from today and highlight the chosen button, or from a calendar popup
 * that is created once and reused. The completed toggle flips isTran and its check icon. query
 * refuses to run until both dates are non-empty, then packs everything into a QueryOrderBean
 * passed as an intent extra.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.freight.driver.QueryOrderBean;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.ui.popupwindow.CalendarPop;

/**
 * <p>
 * 订单查询界面
 *
 */
public class SearchOrderActivity extends BaseActivity {
    EditText mEdtInput;
    Button mBtnMonth;
    Button mBtnWeek;
    Button mBtnThreeMonth;
    ImageView mIvTrans;
    TextView mTxtDate;
    LinearLayout mLiRoot;

    /**
     * Sent as state 2 in the query when true and 1 when false.
     */
    private boolean isTran;//交易是否完成
    private String startDate;
    private String endDate;
    private CalendarPop mCalendarPopupWindow;

    @Override
    protected String getHeaderTitle() {
        return "订单搜索";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.isTran = false;
        // Empty strings, not null, so query's length check shows a prompt before any date has been
        // chosen.
        this.startDate = "";
        this.endDate = "";
    }

    @Override
    protected void initUI() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                query();
                break;
            case R.id.btn_month:
                // setDate does not touch the buttons, so calling it before or after setBtnNormal
                // gives the same result.
                setDate(30);

                setBtnNormal();
                mBtnMonth.setBackgroundResource(R.color.orange);
                break;
            case R.id.btn_week:
                setBtnNormal();
                setDate(7);
                mBtnWeek.setBackgroundResource(R.color.orange);
                break;
            case R.id.btn_three_month:
                setDate(90);

                setBtnNormal();
                mBtnThreeMonth.setBackgroundResource(R.color.orange);
                break;
            case R.id.rv_date:
                showCalendarPopupWindow();
                break;
            case R.id.rv_trans:
                // The icon is chosen from the old value before it flips: false shows the checked
                // icon and then becomes true.
                if (isTran) {
                    mIvTrans.setImageResource(R.drawable.icon_uncheck);
                } else {
                    mIvTrans.setImageResource(R.drawable.icon_check);
                }
                isTran = !isTran;
                break;
        }
    }

    private void setBtnNormal() {
        mBtnMonth.setBackgroundResource(R.color.backgroundColorPress);
        mBtnWeek.setBackgroundResource(R.color.backgroundColorPress);
        mBtnThreeMonth.setBackgroundResource(R.color.backgroundColorPress);
    }

    private void showCalendarPopupWindow() {
        // Built on first use only, so the listener is registered once and later taps reuse the
        // same popup.
        if (null == mCalendarPopupWindow) {
            mCalendarPopupWindow = new CalendarPop(this);
            mCalendarPopupWindow.setOnConfirmClickListener(new CalendarPop.OnConfirmClickListener() {
                @Override
                public void onConfirm(String startTime, String endDate) {
                    startDate = startTime;
                    // The parameter endDate hides the field, so the qualified name is needed to
                    // store it.
                    SearchOrderActivity.this.endDate = endDate;
                    mTxtDate.setText(startTime + "-" + endDate);
                }
            });
        }
        mCalendarPopupWindow.show(mLiRoot);
    }

    private void setDate(int days) {
        endDate = GpsUtils.getDate();
        // For setDate(7), endDate is today's date from GpsUtils and startDate is the date seven
        // days before it.
        startDate = GpsUtils.getBeforeDateString(endDate, days);
        mTxtDate.setText(startDate + "-" + endDate);
    }

    //查询
    private void query() {
        // An empty date on either end stops the search; the keyword may be empty and is sent as
        // typed.
        if (startDate.length() == 0 || endDate.length() == 0) {
            ToastUtil.showToast("请选择订单创建日期");
            return;
        }

        QueryOrderBean queryOrderBean = new QueryOrderBean();
        queryOrderBean.setKeyWord(mEdtInput.getText().toString());
        queryOrderBean.setEndDate(endDate);
        queryOrderBean.setStartDate(startDate);
        queryOrderBean.setState(isTran ? 2 : 1);

        Intent intent = new Intent();
        intent.setClass(this, SearchOrderResultActivity.class);
        // QueryOrderBean must be Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("QueryOrderBean", queryOrderBean);
        startActivity(intent);
    }
}
