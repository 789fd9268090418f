/*
 * This screen is the last step of posting a freight order. It receives the order as a DeliverBean
 * and lets the shipper pick a loading day and time slot, service requirements and remarks, a
 * deposit and an expected price. It then sends all of these to the server. initData reads the
 * extras and fills the day and slot option lists; initUI uses that bean to prefill the form. The
 * picker and the remarks popup overwrite the selected day, slot, requirement and remark fields
 * that confirmDeliver reads. In edit mode the goods id is included and the edit endpoint is called
 * instead of the create one.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.ServiceRemarksPop;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmWaybillActivity extends BaseActivity {

    @BindView(R.id.tv_load_time)
    TextView mTvLoadTime;
    @BindView(R.id.layout_load_time)
    LinearLayout mLayoutLoadTime;
    @BindView(R.id.tv_service_remarks)
    TextView mTvServiceRemarks;
    @BindView(R.id.layout_service_remarks)
    LinearLayout mLayoutServiceRemarks;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_deposit)
    EditText mEtDeposit;
    @BindView(R.id.et_expect_money)
    EditText mEtExpectMoney;
    @BindView(R.id.btn_driver)
    Button mBtnDriver;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    /**
     * Order data passed in by the caller. When the extra is absent it is null, so initUI fills
     * nothing and confirmDeliver stops after its checks without sending.
     */
    private DeliverBean mDeliverBean;
    private OptionsPickerView mTimePickDialog;
    /**
     * 0全天、1凌晨、2上午、3下午、4晚上
     */
    private String[] mHourMinus = {"全天【00:00-24:00】", "凌晨【00:00-06:00】", "上午【06:00-12:00】"
            , "下午【12:00-18:00】", "晚上【18:00-24:00】"};
    /**
     * Second picker column: the five range labels followed by 24 hourly labels, 29 entries in all.
     */
    private List<String> mHourMinusList = new ArrayList<>();
    /**
     * First picker column: seven day labels, starting with today.
     */
    private List<String> mMonthDayList = new ArrayList<>();

    private String mSelectHourMinus;
    private String mSelectMonthDay;

    private ServiceRemarksPop mServiceRemarksPop;

    /**
     * Both start empty; initUI replaces them with the bean's values, and the popup's confirm
     * listener replaces them again.
     */
    private String mServiceRequire = "";
    private String mRemarks = "";
    /**
     * The first format is the yyyy-MM-dd form of loadDate in the bean and in the request; the
     * second is the month-day form of the picker's day labels.
     */
    private static SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static SimpleDateFormat mDateFormat2 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000, which fits in int arithmetic before it
     * is stored as a long.
     */
    private long mOneDay = 24 * 3600 * 1000;
    /**
     * True when an existing order is opened for editing; it chooses the endpoint and whether
     * goodsId is sent.
     */
    private boolean mEditMode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_waybill;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initUI relies on mDeliverBean being set here.
        mDeliverBean = (DeliverBean) getIntent().getSerializableExtra("BUNDLE_ORDER_DETAIL");
        mEditMode = getIntent().getBooleanExtra("BUNDLE_EDIT_MODE", false);

        // 今天往后7天的日期列表
        for (int i = 0; i < 7; i++) {
            // The first two days use fixed labels and the rest are formatted from the clock; for
            // example, i = 2 gives the date two days ahead in month-day form.
            if (i == 0) {
                mMonthDayList.add("今天");
            } else if (i == 1) {
                mMonthDayList.add("明天");
            } else {
                Date date = new Date(new Date().getTime() + mOneDay * i);
                String monthDay = mDateFormat2.format(date);
                mMonthDayList.add(monthDay);
            }
        }
        // The range labels go first, at indexes 0 to 4; the hourly labels follow from index 5.
        Collections.addAll(mHourMinusList, mHourMinus);
        for (int i = 0; i < 24; i++) {
            // Each label is i + 1, so the labels run from 01:00 to 24:00. i = 8 gives "09:00" with
            // a zero pad; i = 9 gives "10:00" without one.
            if (i < 9) {
                mHourMinusList.add("0" + (i + 1) + ":00");
            } else {
                mHourMinusList.add((i + 1) + ":00");
            }
        }
    }

    @Override
    protected void initUI() {
        if (mDeliverBean != null) {
            String loadDate = mDeliverBean.getLoadDate();
            String today = TimeUtils.getDate(new Date());
            String tomorrow = mDateFormat1.format(new Date(System.currentTimeMillis() + mOneDay));
            String dayLabel = "";
            // The stored date is matched against today and tomorrow first, so those days get the
            // same labels as the picker. Other dates are reformatted to month-day. A missing or
            // unparseable date leaves the label empty.
            if (today.equals(loadDate)) {
                dayLabel = "今天";
            } else if (tomorrow.equals(loadDate)) {
                dayLabel = "明天";
            } else {
                Date date = null;
                try {
                    if (loadDate != null) {
                        date = mDateFormat1.parse(loadDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    dayLabel = mDateFormat2.format(date);
                }
            }
            mSelectMonthDay = dayLabel;
            mSelectHourMinus = mDeliverBean.getLoadTimeRange();
            // A prefilled order starts with the agreement accepted, so the agreement check in
            // confirmDeliver passes unless the user unticks the box.
            mCbAgreement.setChecked(true);
            // The load time text is set only when a time range exists, because confirmDeliver
            // treats empty text as no time chosen.
            if (!TextUtils.isEmpty(mDeliverBean.getLoadTimeRange())) {
                mTvLoadTime.setText(dayLabel + mDeliverBean.getLoadTimeRange());
            }
            mServiceRequire = mDeliverBean.getServiceRequire();
            mRemarks = mDeliverBean.getRemark();
            // Adds a comma only when both parts are present: "A" and "B" give "A,B", and an empty
            // requirement with "B" gives "B".
            mTvServiceRemarks.setText((TextUtils.isEmpty(mServiceRequire) ? "" : mServiceRequire + (TextUtils.isEmpty(mRemarks) ? "" : ","))
                    + (TextUtils.isEmpty(mRemarks) ? "" : mRemarks));
            // A zero amount leaves the field empty; confirmDeliver then sends an empty deposit or
            // expected price as "0.00".
            if (mDeliverBean.getDeposit() != 0) {
                mEtDeposit.setText(mDeliverBean.getDeposit() + "");
            }
            if (mDeliverBean.getExpectMoney() != 0) {
                mEtExpectMoney.setText(mDeliverBean.getExpectMoney() + "");
            }
        }

    }

    /**
     * All five click targets from the binding arrive here, and the view id picks the action.
     */
    @OnClick({R.id.layout_load_time, R.id.layout_service_remarks, R.id.tv_agreement, R.id.btn_driver, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_load_time:
                showTimePickDialog();
                break;
            case R.id.layout_service_remarks:
                showServiceRemarksPop();
                break;
            case R.id.tv_agreement:
                startActivity(WebViewAgreementActivity.class);
                break;
            case R.id.btn_driver:
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_GOODS_ID", mDeliverBean.getGoodsId());
                startActivity(SelectDriverActivity.class, bundle);
                break;
            case R.id.btn_confirm:
                confirmDeliver();
                break;
        }
    }

    private void showServiceRemarksPop() {
        if (mDeliverBean != null) {
            mDeliverBean.getServiceRequire();
            mDeliverBean.getRemark();
        }

        // The popup is built once, with the values current at first open, and later opens reuse
        // it. Its confirm listener writes the new values back into the fields that confirmDeliver
        // sends.
        if (mServiceRemarksPop == null) {
            mServiceRemarksPop = new ServiceRemarksPop(this, mServiceRequire, mRemarks);
            mServiceRemarksPop.setConfirmListener(new ServiceRemarksPop.ConfirmListener() {
                @Override
                public void onConfirmFinish(String serviceRequire, String remark) {
                    mServiceRequire = serviceRequire;
                    mRemarks = remark;
                    // Refreshes the summary line; confirmDeliver requires this line to be
                    // non-empty.
                    mTvServiceRemarks.setText((TextUtils.isEmpty(serviceRequire) ? "" : serviceRequire + (TextUtils.isEmpty(remark) ? "" : ","))
                            + remark);
                }
            });
            mServiceRemarksPop.setPopupGravity(Gravity.BOTTOM);
            mServiceRemarksPop.setBackgroundColor(Color.TRANSPARENT);
            mServiceRemarksPop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        mServiceRemarksPop.showPopupWindow();
    }

    private void showTimePickDialog() {
        // The picker is built on first open and then kept, so its day labels stay as they were
        // computed in initData.
        if (mTimePickDialog == null) {
            List<String> options1Items = new ArrayList<>();
            options1Items.addAll(mMonthDayList);
            List<List<String>> options2Items = new ArrayList<>();
            for (int i = 0; i < options1Items.size(); i++) {
                // Every day gets the same hour list, so the second column does not change with the
                // chosen day.
                options2Items.add(mHourMinusList);
            }
            mTimePickDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the chosen labels. For example, options1 = 1 and options2 = 2 give
                    // "明天" and "上午【06:00-12:00】", shown joined in the load time field.
                    mSelectMonthDay = options1Items.get(options1);
                    mSelectHourMinus = options2Items.get(options1).get(options2);
                    mTvLoadTime.setText(mSelectMonthDay + mSelectHourMinus);
                }
            }).setLayoutRes(R.layout.popup_time_pick, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                    Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    tvTitle.setText("装货时间");
                    // Confirm passes the wheel positions through returnData to the select listener
                    // above and then closes. Cancel only closes, so the earlier choice stays.
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定按钮
                            mTimePickDialog.returnData();
                            mTimePickDialog.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消按钮
                            mTimePickDialog.dismiss();
                        }
                    });
                }
            }).build();
            mTimePickDialog.setPicker(options1Items, options2Items);
        }
        mTimePickDialog.show();
    }

    /**
     * Turns a picker day label into "yyyy-MM-dd". "今天" and "明天" use the current clock. Other
     * labels get the current year prefixed before parsing; a picker day that then falls before
     * today belongs to the next year. If parsing fails, the result is an empty string.
     */
    private String changeDate(String day) {
        String fullDate = "";
        if ("今天".equals(day)) {
            fullDate = mDateFormat1.format(new Date());
        } else if ("明天".equals(day)) {
            fullDate = mDateFormat1.format(new Date(System.currentTimeMillis() + mOneDay));
        } else {
            // Built on each call. The year comes from TimeUtils.getYear(), because the day labels
            // carry only month and day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String startDate = TimeUtils.getYear() + "年" + day;
            Date date = null;
            try {
                date = format.parse(startDate);
                // The one-day margin keeps a label for the current day from being moved a year
                // ahead. Only list labels more than a day in the past get a year added, as happens
                // when the seven-day list crosses into a new year. Labels not in the list, such as
                // one from a saved order, keep the current year.
                if (mMonthDayList.contains(day) && date.getTime() < System.currentTimeMillis() - mOneDay) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    date = calendar.getTime();
                }
                fullDate = mDateFormat1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return fullDate;
    }

    private void confirmDeliver() {
        // The checks run in order and stop at the first failure with a toast: load time, service
        // text, then agreement.
        if (TextUtils.isEmpty(mTvLoadTime.getText().toString())) {
            ToastUtil.showToast("请选择装货时间");
            return;
        }
        if (TextUtils.isEmpty(mTvServiceRemarks.getText().toString())) {
            ToastUtil.showToast("请选择服务要求和备注");
            return;
        }
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showToast("请勾选货运运输协议");
            return;
        }
        String depositS = mEtDeposit.getText().toString();
        // An empty deposit counts as zero and is sent as "0.00".
        if (TextUtils.isEmpty(depositS)) {
            depositS = "0";
        }
        // Without order data there is nothing to send, so the method returns silently after the
        // checks.
        if (mDeliverBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // goodsId is sent only when editing, which goes with the editGoods call below; a new order
        // is sent without it.
        if (mEditMode){
            map.put("goodsId", mDeliverBean.getGoodsId());
        }
        map.put("uid", UserUtils.getUid());
        map.put("load", mDeliverBean.getLoad());
        map.put("unLoad", mDeliverBean.getUnload());
        map.put("distance", mDeliverBean.getDistance());
        map.put("goodsName", mDeliverBean.getGoodsName());
        map.put("packType", mDeliverBean.getPackType());
        map.put("goodsWeightStart", mDeliverBean.getGoodsWeightStart());
        map.put("goodsWeightEnd", mDeliverBean.getGoodsWeightEnd());
        map.put("goodsVolumeStart", mDeliverBean.getGoodsVolumeStart());
        map.put("goodsVolumeEnd", mDeliverBean.getGoodsVolumeEnd());
        map.put("carUseType", mDeliverBean.getCarUseType());
        map.put("carLength", mDeliverBean.getCarLength());
        map.put("occupyLength", mDeliverBean.getOccupyLength());
        map.put("carType", mDeliverBean.getCarType());
        map.put("loadType", mDeliverBean.getLoadType());

        // The day label becomes a yyyy-MM-dd date here, while the time slot is sent as its display
        // label.
        map.put("loadDate", changeDate(mSelectMonthDay));
        map.put("loadTimeRange", mSelectHourMinus);
        map.put("serviceRequire", mServiceRequire);
        map.put("remark", mRemarks);
        try {
            // Amounts are sent as two-decimal strings; for example, "12.5" becomes "12.50". Text
            // that is not a number ends the method with a toast before any request is made.
            map.put("deposit", String.format("%.2f", Float.parseFloat(depositS)));
            String moneyS = mEtExpectMoney.getText().toString();
            map.put("expectMoney", String.format("%.2f", TextUtils.isEmpty(moneyS)?0F:Float.parseFloat(moneyS)));
        } catch (NumberFormatException e) {
            ToastUtil.showToast("请输入正确的金额");
            return;
        }
        map.put("unit", "");
        map.put("refundDeposit", mDeliverBean.getRefundDeposit());

        // Both callbacks clear the loading indicator.
        showLoading("发货中...");
        addDisposable(mEditMode ? ApiManager.getApiService().editGoods(map)
                : ApiManager.getApiService().deliverGoods(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // A message from the server replaces the default success text, but the rest of the
                // success path still runs.
                if (!TextUtils.isEmpty(baseBean.errMsg)) {
                    showToast(baseBean.errMsg);
                }else {
                    showToast("发货成功");
                }

                // Posts a refresh event on the event bus, then returns RESULT_OK to the caller and
                // closes the screen.
                EventBus.getDefault().post(new RefreshGoodsEvent(1));
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "确认运单";
    }
}
