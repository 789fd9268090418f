/*
 * Shows an existing freight order as an editable transport agreement and submits the edited terms.
 * initData reads the order id, role and order bean from the intent. When only the list bean is
 * passed, it is converted into a detail bean. initData also builds the day and time lists for the
 * picker, and setValue then fills the views from mOrderDetailBean. Each picker, popup and address
 * screen writes its choice both to a view and into mOrderDetailBean, which acts as the shared form
 * state. submitAgreement validates the views and then sends mostly the bean's fields, plus the
 * fee, remark, payment days and plate read directly from the views.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.CarTypeResult;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.CarTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.InputWeightVolumePop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.HardWare;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.OnClick;

/**
 * 货物运输协议
 */
public class AgreementInfoEditActivity extends BaseActivity {

    /**
     * Form views. The ...2 variants show the second load or unload stop. Their rows sit in
     * mLayoutLoadInfo2 and mLayoutUnloadInfo2, which setValue makes visible only when the order
     * has more than one stop of that kind.
     */
    TextView mTvAgreement, mTvWeight, mTvRule, mTvVolume,
            mTvCarTypeLength, mTvGoodsName, mTvLoadDate, mTvUnloadDate, mTvLoadTime, mTvUnloadTime;
    TextView mTvLoad, mTvUnload, mTvLoadDetail, mTvUnloadDetail, mTvDays, mTvLoad2,
            mTvUnload2, mTvLoadDetail2, mTvUnloadDetail2;
    CheckBox mCbAgreement;
    Button mBtnSubmit, mButtonRight;
    EditText mEtTotalFee, mEtAppoint, mEtLastDay;
    LinearLayout mLayoutLoad, mLayoutUnload, mLayoutLoadDetail, mLayoutUnloadDetail,
            mLayoutLoadDetail2, mLayoutUnloadDetail2,
            mLayoutLoad2, mLayoutUnload2,
            mLayoutLoadInfo2, mLayoutUnloadInfo2,
            mLayoutLoadTime, mLayoutUnloadTime, mLayoutServiceRemarks;
    RelativeLayout mRlHead;

    /**
     * Both come from intent extras and default to 0 when an extra is missing. They are sent
     * unchanged as orderId and applyRole. mOrderId is overwritten by the list bean's id when only
     * that bean is passed.
     */
    private int mOrderId, mApplyRole;
    /**
     * Second picker column: the five range labels of mHourMinus followed by 24 hourly entries from
     * "01:00" to "24:00", 29 items in all. It is filled once in initData.
     */
    private List<String> mHourMinusList = new ArrayList<>();
    /**
     * First picker column: "今天", "明天", then MM月dd日 labels for 2 to 6 days ahead, seven entries in
     * all.
     */
    private List<String> mMonthDayList = new ArrayList<>();
    private String[] mHourMinus = { "全天【00:00-24:00】", "凌晨【00:00-06:00】",
            "上午【06:00-12:00】", "下午【12:00-18:00】", "晚上【18:00-24:00】"};
    /**
     * The order being edited. Pickers and popups write into it, and submitAgreement reads most
     * request fields from it. If it stays null, edits only change the views and submit stops
     * before sending anything.
     */
    private ShipperOrderDetailBean mOrderDetailBean;
    private ShipperOrderListBean mOrderListBean;

    /**
     * One request code per address slot. 100 and 200 are load stops 0 and 1, and 300 and 400 are
     * unload stops 0 and 1. onActivityResult uses the code to decide where the returned address
     * goes.
     */
    private static final int REQUEST_CODE_1 = 100;
    private static final int REQUEST_CODE_2 = 200;
    private static final int REQUEST_CODE_3 = 300;
    private static final int REQUEST_CODE_4 = 400;

    /**
     * Each popup is created on first use and then reused, so its listener is registered only once.
     */
    private InputWeightVolumePop mInputWeightVolumePop;
    private CarTypePop mCarTypePop;
    /**
     * Numbered to match mCurrentCityPickType: 1 and 2 are the load stops, 3 and 4 the unload
     * stops. A slot with no entry in the order and no city picked stays null.
     */
    private String city1, city2, city3, city4;
    private CityPickPop mCityPop;
    /**
     * Plate entry. tvLpn shows the province character tapped in the grid inside
     * layoutProvinceMask, and etLpn holds the rest of the plate. submitAgreement joins the two
     * into carNum.
     */
    RelativeLayout layoutProvinceMask;
    EditText etLpn;
    LinearLayout tvCarNumLayout;
    TextView tvLpn;
    
    /**
     * Which slot (1 to 4) the shared city popup fills. onViewClicked sets it right before
     * showCityPick, and setCityPick switches on it to route the result.
     */
    private int mCurrentCityPickType;


    @Override
    protected String getHeaderTitle() {
        return "货物运输协议";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agreement_info_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mDateFormat and mOneDay, used below, are declared later in the class but are instance
        // fields set at construction, so they are ready by the time this runs.
        mOrderId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        mApplyRole = getIntent().getIntExtra("BUNDLE_USER_TYPE", 0);
        mOrderDetailBean = (ShipperOrderDetailBean)
                getIntent().getSerializableExtra("BUNDLE_ORDER_DETAIL");
        mOrderListBean = (ShipperOrderListBean)
                getIntent().getSerializableExtra("BUNDLE_ORDER_DETAIL2");
        // Only the list bean arrived. It is copied into a detail bean by a JSON round trip through
        // GsonUtils, and the order id is taken from it.
        if (null == mOrderDetailBean && null != mOrderListBean) {
            mOrderId = mOrderListBean.getOrderId();
            mOrderDetailBean = GsonUtils.strToJavaBean(GsonUtils.toJsonString(mOrderListBean),
                    ShipperOrderDetailBean.class);
        }
        // Index i is i days from now. The first two days are shown as words; for example, i = 3
        // yields the MM月dd日 of three days ahead.
        for (int i = 0; i < 7; i++) {
            String dateStr;
            if (i == 0) {
                dateStr = "今天";
            } else if (i == 1) {
                dateStr = "明天";
            } else {
                dateStr = mDateFormat.format(new Date().getTime() + i * mOneDay);
            }
            mMonthDayList.add(dateStr);
        }
        for (String str : mHourMinus) {
            mHourMinusList.add(str);
        }
        // Using i + 1 makes the hours run from 01:00 to 24:00. The i < 9 branch pads single
        // digits: i = 8 gives "09:00" and i = 9 gives "10:00".
        for (int i = 0; i < 24; i++) {
            String dateStr;
            if (i < 9){
                dateStr = "0" + (i + 1) + ":00";
            } else {
                dateStr = (i + 1) + ":00";
            }
            mHourMinusList.add(dateStr);
        }
    }

    @Override
    protected void initUI() {
        // The header's right button becomes the customer-service dial action handled in
        // onViewClicked.
        mButtonRight.setVisibility(View.VISIBLE);
        mButtonRight.setText("联系客服");
        setValue();

        mEtTotalFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fee typed as a lone "." is rewritten to "0." with the cursor at the end, so
                // Float.parseFloat accepts it at submit. The rewritten text is two characters
                // long, so the re-entrant call to this watcher changes nothing.
                if (s != null) {
                    String str = s.toString();
                    if (str != null && str.length() == 1 && str.contains(".")) {
                        mEtTotalFee.setText("0" + str);
                        mEtTotalFee.setSelection(mEtTotalFee.getText().toString().length());
                    }
                }
            }
        });
        
        // Tapping the plate prefix shows the province grid and hides the soft keyboard from this
        // window.
        tvCarNumLayout.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                layoutProvinceMask.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        
        // The grid is built after setValue, which may already have put the order's first plate
        // character into tvLpn.
        initChooseProvinceView();
    }

    
    
    /**
     * Fills the form from mOrderDetailBean and seeds the unload date and time from the load ones.
     * The load date is read as yyyy-MM-dd and shown as "今天", "明天" or MM月dd日. The unload label is
     * the day after the load date: a load date of today shows "今天" and "明天", and a load date of
     * tomorrow shows "明天" and the MM月dd日 of the day after.
     */
    private void setValue() {
        if (mOrderDetailBean != null) {
            String buildName = "";
            String loadDate = mOrderDetailBean.getLoadDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String currentDate = TimeUtils.getDate(new Date());
            String tomDate = format.format(System.currentTimeMillis() + mOneDay);
            if (currentDate.equals(loadDate)) {
                buildName = "今天";
                tomDate = "明天";
            } else if (tomDate.equals(loadDate)) {
                buildName = "明天";
                Date date = null;
                try {
                    date = format.parse(loadDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An unparsable load date leaves the unload label empty instead of failing.
                if (date != null) {
                    tomDate = mDateFormat.format(date.getTime() + mOneDay);
                } else {
                    tomDate = "";
                }
            } else {
                Date date = null;
                try {
                    date = format.parse(loadDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    buildName = mDateFormat.format(date.getTime());
                    tomDate = mDateFormat.format(date.getTime() + mOneDay);
                } else {
                    buildName = "";
                    tomDate = "";
                }
            }
            mTvLoadDate.setText(buildName);
            // mLoadDate and mUnloadDate keep the shown labels for the day count in the time
            // picker. The bean keeps its original yyyy-MM-dd load date, which changeDate passes
            // through unchanged.
            mLoadDate = buildName;
            mTvLoadTime.setText(mOrderDetailBean.getLoadTimeRange());
            mUnloadDate = tomDate;
            mTvUnloadDate.setText(tomDate);
            mTvUnloadTime.setText(mOrderDetailBean.getLoadTimeRange());

            // The bean's unload fields take the label form and the load time range.
            // submitAgreement later converts the date back with changeDate.
            mOrderDetailBean.setUnloadDate(tomDate);
            mOrderDetailBean.setUnloadTimeRange(mOrderDetailBean.getLoadTimeRange());

            // Only the first two entries of each stop list are read, and a second entry also
            // reveals its row. The label is city plus area, and the city id is kept as a string so
            // it can be handed to the address screen.
            if (mOrderDetailBean.getLoad() != null && mOrderDetailBean.getLoad().size() > 0) {
                PositionBean loadBean = mOrderDetailBean.getLoad().get(0);
                String loadName = "", loadDetail = "";
                if (loadBean != null) {
                    loadName = loadBean.getCity() + loadBean.getArea();
                    city1 = String.valueOf(loadBean.getCityId());
                    loadDetail = loadBean.getDetailAddress();
                }
                mTvLoad.setText(loadName);
                mTvLoadDetail.setText(loadDetail);
                if (mOrderDetailBean.getLoad().size() > 1) {
                    mLayoutLoadInfo2.setVisibility(View.VISIBLE);
                    PositionBean loadBean2 = mOrderDetailBean.getLoad().get(1);
                    String loadName2 = "", loadDetail2 = "";
                    if (loadBean2 != null) {
                        loadName2 = loadBean2.getCity() + loadBean2.getArea();
                        city2 = String.valueOf(loadBean2.getCityId());
                        loadDetail2 = loadBean2.getDetailAddress();
                    }
                    mTvLoad2.setText(loadName2);
                    mTvLoadDetail2.setText(loadDetail2);
                }
            }
            if (mOrderDetailBean.getUnload() != null && mOrderDetailBean.getUnload().size() > 0) {
                PositionBean loadBean = mOrderDetailBean.getUnload().get(0);
                String loadName = "", loadDetail = "";
                if (loadBean != null) {
                    loadName = loadBean.getCity() + loadBean.getArea();
                    city3 = String.valueOf(loadBean.getCityId());
                    loadDetail = loadBean.getDetailAddress();
                }
                mTvUnload.setText(loadName);
                mTvUnloadDetail.setText(loadDetail);
                if (mOrderDetailBean.getUnload().size() > 1) {
                    mLayoutUnloadInfo2.setVisibility(View.VISIBLE);
                    PositionBean loadBean2 = mOrderDetailBean.getUnload().get(1);
                    String loadName2 = "", loadDetail2 = "";
                    if (loadBean2 != null) {
                        loadName2 = loadBean2.getCity() + loadBean2.getArea();
                        city4 = String.valueOf(loadBean2.getCityId());
                        loadDetail2 = loadBean2.getDetailAddress();
                    }
                    mTvUnload2.setText(loadName2);
                    mTvUnloadDetail2.setText(loadDetail2);
                }
            }
            mTvGoodsName.setText(mOrderDetailBean.getGoodsName());
            mTvCarTypeLength.setText(mOrderDetailBean.getCarType() + "/" +
                    mOrderDetailBean.getCarLenth());
            mTvWeight.setText(mOrderDetailBean.getGoodsWeightStart() + "-" +
                    mOrderDetailBean.getGoodsWeightEnd());
            mTvVolume.setText(mOrderDetailBean.getGoodsVolumStart() + "-" +
                    mOrderDetailBean.getGoodsVolumEnd());

            // A plate of at least two characters is split into its first character for tvLpn and
            // the rest for etLpn. A shorter plate leaves both fields as laid out.
            if (CommonUtil.isNullString(mOrderDetailBean.getCarNum()).length() > 1) {
                tvLpn.setText(CommonUtil.isNullString(mOrderDetailBean.getCarNum().substring(0, 1)));
                etLpn.setText(CommonUtil.isNullString(mOrderDetailBean.getCarNum().substring(1)));
            }
        }
    }

    @OnClick({R.id.tv_agreement, R.id.tv_volume, R.id.tv_rule, R.id.btn_submit,
            R.id.layout_load_time, R.id.layout_unload_time, R.id.button_right,
            R.id.tv_car_type_length, R.id.tv_weight, R.id.layout_load, R.id.layout_unload,
            R.id.layout_load_detail, R.id.layout_unload_detail, R.id.layout_service_remarks,
            R.id.layout_load2, R.id.layout_unload2,
            R.id.layout_load_detail2, R.id.layout_unload_detail2
            })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent();
                // The agreement and rule texts are bundled HTML assets, opened in the in-app web
                // view.
                intent.putExtra("weburl", "file:///android_asset/shipperAgreement.html");
                startActivity(WebViewAgreementActivity.class, intent);
                break;
            case R.id.tv_rule:
                Intent intent2 = new Intent();
                intent2.putExtra("weburl", "file:///android_asset/transactionRule.html");
                startActivity(WebViewAgreementActivity.class, intent2);
                break;
            case R.id.tv_car_type_length:
                showCarTypePop();
                break;
            case R.id.tv_weight:
            case R.id.tv_volume:
                showWeightVolumePop();
                break;
            // Both time rows share one picker builder; the type constant decides which fields the
            // selection writes.
            case R.id.layout_load_time:
                showTimePickDialog(mLoadTimeType);
                break;
            case R.id.layout_unload_time:
                showTimePickDialog(mUnloadTimeType);
                break;
            // The four city rows share one popup. The slot number is stored first so that
            // setCityPick knows where the result belongs.
            case R.id.layout_load:
                mCurrentCityPickType = 1;
                showCityPick();
                break;
            case R.id.layout_load2:
                mCurrentCityPickType = 2;
                showCityPick();
                break;
            case R.id.layout_unload:
                mCurrentCityPickType = 3;
                showCityPick();
                break;
            case R.id.layout_unload2:
                mCurrentCityPickType = 4;
                showCityPick();
                break;
            case R.id.btn_submit:
                submitAgreement();
                break;
            case R.id.button_right:
                callPhone("4000000000");
                break;
            // A detailed address needs a city first. The address screen receives the shown city
            // name, the slot's city id, 1 for load or 2 for unload, and the current stop bean,
            // which is null when the order has no such stop.
            case R.id.layout_load_detail:
                String loadName = mTvLoad.getText().toString().trim();
                if (TextUtils.isEmpty(loadName)) {
                    showToast("请选择装货城市");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_ADDRESS", loadName);
                // city1..city4 hold the slot's city id (an adcode), from the order or the popup.
                bundle.putString("BUNDLE_CITY_CODE", city1);
                bundle.putInt("BUNDLE_INT", 1);
                bundle.putSerializable("BUNDLE_BEAN", slot(true, 0));
                startActivityForResult(LoadingAddressActivity.class, bundle, REQUEST_CODE_1);
                break;
            case R.id.layout_load_detail2:
                String loadName2 = mTvLoad2.getText().toString().trim();
                if (TextUtils.isEmpty(loadName2)) {
                    showToast("请选择装货城市");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("BUNDLE_ADDRESS", loadName2);
                bundle2.putString("BUNDLE_CITY_CODE", city2);
                bundle2.putInt("BUNDLE_INT", 1);
                bundle2.putSerializable("BUNDLE_BEAN", slot(true, 1));
                startActivityForResult(LoadingAddressActivity.class, bundle2, REQUEST_CODE_2);
                break;
            case R.id.layout_unload_detail:
                String unloadName = mTvUnload.getText().toString().trim();
                if (TextUtils.isEmpty(unloadName)) {
                    showToast("请选择卸货城市");
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("BUNDLE_ADDRESS", unloadName);
                bundle3.putString("BUNDLE_CITY_CODE", city3);
                bundle3.putInt("BUNDLE_INT", 2);
                bundle3.putSerializable("BUNDLE_BEAN", slot(false, 0));
                startActivityForResult(LoadingAddressActivity.class, bundle3, REQUEST_CODE_3);
                break;
            case R.id.layout_unload_detail2:
                String unloadName2 = mTvUnload2.getText().toString().trim();
                if (TextUtils.isEmpty(unloadName2)) {
                    showToast("请选择卸货城市");
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("BUNDLE_ADDRESS", unloadName2);
                bundle4.putString("BUNDLE_CITY_CODE", city4);
                bundle4.putInt("BUNDLE_INT", 2);
                bundle4.putSerializable("BUNDLE_BEAN", slot(false, 1));
                startActivityForResult(LoadingAddressActivity.class, bundle4, REQUEST_CODE_4);
                break;
            default:
                break;
        }
    }

    /**
     * Held as a field so the custom confirm and cancel buttons can reach the dialog while it is
     * still being built.
     */
    private OptionsPickerView mTimePickDialog;
    /**
     * Short label format for day labels, also used by initData and setValue.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * One day in milliseconds, 86,400,000. This fits in an int and is stored as a long, so i *
     * mOneDay is computed in long arithmetic.
     */
    private final long mOneDay = 24 * 60 * 60 * 1000;
    private static final int mLoadTimeType = 0x01;
    private static final int mUnloadTimeType = 0x02;
    /**
     * The last chosen load and unload labels. The day count is shown only once both are non-empty.
     */
    private String mLoadDate = "", mUnloadDate = "";
    /**
     * Builds a fresh two-column picker on every call: the day labels form the first column, and
     * each day shares the same time list as its second column. type picks the title and decides
     * whether the selection goes to the load or the unload views and bean fields. After either
     * pick, mTvDays shows the whole days between the two dates.
     */
    private void showTimePickDialog(int type) {
        final List<String> options1Items = new ArrayList<>();
        options1Items.addAll(mMonthDayList);
        final List<List<String>> options2Items = new ArrayList<>();

        // Every day gets the same list object, so every day offers identical times.
        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(mHourMinusList);
        }
        mTimePickDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes the time list that belongs to the chosen day options1.
                String date = options1Items.get(options1);
                String time = options2Items.get(options1).get(option2);
                if (type == mLoadTimeType) {
                    mTvLoadDate.setText(date);
                    mTvLoadTime.setText(time);
                    if (mOrderDetailBean != null) {
                        // The bean stores the label form, such as "今天" or an MM月dd日 string;
                        // changeDate turns it back into yyyy-MM-dd at submit.
                        mOrderDetailBean.setLoadDate(date);
                        mOrderDetailBean.setLoadTimeRange(time);
                    }
                    mLoadDate = date;
                } else if (type == mUnloadTimeType) {
                    mTvUnloadDate.setText(date);
                    mTvUnloadTime.setText(time);
                    if (mOrderDetailBean != null) {
                        mOrderDetailBean.setUnloadDate(date);
                        mOrderDetailBean.setUnloadTimeRange(time);
                    }
                    mUnloadDate = date;
                }

                // Both labels are converted to yyyy-MM-dd, parsed to midnight, and their absolute
                // difference is divided by one day. For example, "今天" and "明天" give 1天 in either
                // order. If either label fails to convert, changeDate returns "", parse throws, c
                // stays 0 and 0天 is shown.
                if (!TextUtils.isEmpty(mLoadDate) && !TextUtils.isEmpty(mUnloadDate)) {
                    long c = 0;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        long a = format.parse(changeDate(mLoadDate)).getTime();
                        long b = format.parse(changeDate(mUnloadDate)).getTime();
                        c = Math.abs(b - a) / mOneDay;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mTvDays.setText(c + "天");
                }
            }
        }).setLayoutRes(R.layout.popup_time_pick, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own confirm and cancel buttons. Confirm hands the
                // current selection to onOptionsSelect through returnData before dismissing;
                // cancel only dismisses.
                Button btnConfirm = v.findViewById(R.id.btn_confirm);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                if (type == mLoadTimeType) {
                    tvTitle.setText("装货时间");
                } else if (type == mUnloadTimeType) {
                    tvTitle.setText("卸货时间");
                }
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTimePickDialog.returnData();
                        mTimePickDialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTimePickDialog.dismiss();
                    }
                });
            }
        }).build();
        // Passing the nested list makes the second column follow the selected day.
        mTimePickDialog.setPicker(options1Items, options2Items);
        mTimePickDialog.show();
    }

    /**
     * Converts a picker label back to yyyy-MM-dd. "今天" and "明天" are taken relative to the current
     * time, and any other label is read as MM月dd日 in the year (previous, current or next) that
     * puts it nearest to the current time. A date already in
     * yyyy-MM-dd (the order's own, when the time was not picked again) is kept. Returns "" when the
     * label cannot be parsed.
     */
    private String changeDate(String a) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String b = "";
        if (a != null && a.matches("\\d{4}-\\d{2}-\\d{2}")) {
            b = a;
        } else if ("今天".equals(a)) {
            b = format.format(new Date());
        } else if ("明天".equals(a)) {
            b = format.format(new Date(System.currentTimeMillis() + mOneDay));
        } else {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            // The label is parsed with the year from TimeUtils.getYear() prefixed, then shifted
            // one year forward or back if that lands nearer to now. For example, a label for early
            // January picked in late December resolves to the following January.
            String c = TimeUtils.getYear() + "年" + a;
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(format2.parse(c));
                long now = System.currentTimeMillis();
                Calendar next = (Calendar) cal.clone();
                next.add(Calendar.YEAR, 1);
                Calendar prev = (Calendar) cal.clone();
                prev.add(Calendar.YEAR, -1);
                // next is tried first; prev is checked only when next is not nearer, and a tie
                // keeps the parsed year.
                if (Math.abs(next.getTimeInMillis() - now) < Math.abs(cal.getTimeInMillis() - now)) {
                    cal = next;
                } else if (Math.abs(prev.getTimeInMillis() - now) < Math.abs(cal.getTimeInMillis() - now)) {
                    cal = prev;
                }
                b = format.format(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast. An empty fee is sent
     * as 0, while the payment-days field is required.
     */
    private void submitAgreement() {
        String totalFee = mEtTotalFee.getText().toString();
        if (TextUtils.isEmpty(totalFee)) {
            totalFee = "0";
        }
        String lastPayDay = mEtLastDay.getText().toString();
        if (TextUtils.isEmpty(lastPayDay)) {
            ToastUtil.showToast("请输入卸货后多少天付运费");
            return;
        }
        if (TextUtils.isEmpty(mTvLoad.getText().toString())) {
            ToastUtil.showToast("请选择装货地址");
            return;
        }
        if (TextUtils.isEmpty(mTvUnload.getText().toString())) {
            ToastUtil.showToast("请选择卸货地址");
            return;
        }
        if (TextUtils.isEmpty(mTvCarTypeLength.getText().toString())) {
            ToastUtil.showToast("请选择车型车长");
            return;
        }
        // Only the typed part of the plate is checked; the province character in tvLpn is
        // prepended further down.
        if (TextUtils.isEmpty(etLpn.getText().toString())) {
            ToastUtil.showToast("请输入车牌");
            return;
        }
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showToast("请勾选货运运输协议和联盟货运平台货物运输交易规则");
            return;
        }
        // Without a bean there is nothing to read the order fields from, so submit stops silently
        // after the form checks pass.
        if (mOrderDetailBean == null) {
            return;
        }
        String appointStr = "";
        if (!TextUtils.isEmpty(mEtAppoint.getText().toString())) {
            appointStr = mEtAppoint.getText().toString();
        }
        String lpn = tvLpn.getText().toString()+etLpn.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("applyRole", mApplyRole);
        params.put("orderId", mOrderId);
        // Stops are sent as JSON strings of the bean's PositionBean lists. They carry the ids
        // written by setCityPick and the detail addresses written by onActivityResult.
        params.put("load", GsonUtils.toJsonString(mOrderDetailBean.getLoad()));
        params.put("unLoad", GsonUtils.toJsonString(mOrderDetailBean.getUnload()));
        params.put("goodsName", mOrderDetailBean.getGoodsName());
        params.put("goodsWeightStart", mOrderDetailBean.getGoodsWeightStart());
        params.put("goodsWeightEnd", mOrderDetailBean.getGoodsWeightEnd());
        params.put("goodsVolumStart", mOrderDetailBean.getGoodsVolumStart());
        params.put("goodsVolumEnd", mOrderDetailBean.getGoodsVolumEnd());
        params.put("carUseType", mOrderDetailBean.getCarUseType());
        params.put("carLength", mOrderDetailBean.getCarLenth());
        params.put("occupyLength", mOrderDetailBean.getOccupyLength());
        params.put("carType", mOrderDetailBean.getCarType());
        // Both the order's own yyyy-MM-dd date and a picker label arrive here, and changeDate
        // sends either one as yyyy-MM-dd, or as "" when it cannot be read.
        params.put("loadDate", changeDate(mOrderDetailBean.getLoadDate()));
        params.put("loadTimeRange", mOrderDetailBean.getLoadTimeRange());
        params.put("unLoadDate", changeDate(mOrderDetailBean.getUnloadDate()));
        params.put("unLoadTimeRange", mOrderDetailBean.getUnloadTimeRange());
        params.put("appoint", appointStr);
        params.put("fee", Float.parseFloat(totalFee));
        params.put("lastPayDay", Integer.parseInt(lastPayDay));
        params.put("carNum", lpn);

        // The loading indicator is cleared explicitly only on failure. On success the activity
        // returns RESULT_OK to its caller and finishes.
        showLoading("提交中...");
        addDisposable(ApiManager.getApiService().submitAgreement(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("提交成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Returns the load or unload stop at index, or null when the bean, the list or that index is
     * missing. For example, slot(false, 1) on an order with one unload stop gives null.
     */
    private PositionBean slot(boolean load, int index) {
        List<PositionBean> slots = mOrderDetailBean == null ? null
                : load ? mOrderDetailBean.getLoad() : mOrderDetailBean.getUnload();
        return slots != null && slots.size() > index ? slots.get(index) : null;
    }

    //切换城市
    private void showCityPick() {
        // Built once and reused. A missing city or area is turned into an empty name and id "0",
        // so setCityPick gets a number string for those two.
        if (mCityPop == null) {
            mCityPop = new CityPickPop(this, 3);
            mCityPop.setPopupGravity(Gravity.BOTTOM);
            mCityPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
                @Override
                public void CitySelect(AddressBean province, AddressBean.CityListBeanX city,
                                       AddressBean.CityListBeanX.CityListBean area) {
                    String provinceName = province.getName();
                    String provinceId = province.getId();
                    String cityName = "", cityId = "0";
                    if (city != null) {
                        cityName = city.getName();
                        cityId = city.getId();
                    }
                    String areaName = "", areaId = "0";
                    if (area != null) {
                        areaName = area.getName();
                        areaId = area.getId();
                    }
                    setCityPick(provinceName, cityName, areaName,
                            provinceId, cityId, areaId);
                }
            });
        }
        mCityPop.showPopupWindow(mRlHead);
    }

    /**
     * Writes the picked region into the slot chosen by mCurrentCityPickType. It sets the slot's
     * city id string and label, and clears the detail address on screen and in the bean so an
     * address from the previous city is not kept. The bean's stop is updated only when that index
     * exists, so picking a second stop on an order without one changes the view alone.
     */
    private void setCityPick(String provinceName, String cityName, String areaName,
                             String provinceId, String cityId, String areaId) {
        // A province-only pick gives the province name followed by two spaces, which trim removes
        // before display.
        String cityStr = provinceName + " " + cityName + " " + areaName;
        switch (mCurrentCityPickType) {
            case 1:
                city1 = cityId;
                mTvLoadDetail.setText("");
                mTvLoad.setText(cityStr.trim());

                if (mOrderDetailBean != null && mOrderDetailBean.getLoad() != null &&
                        mOrderDetailBean.getLoad().size() > 0) {
                    // The ids must be numeric strings for Integer.parseInt; the listener supplies
                    // "0" for a missing city or area.
                    mOrderDetailBean.getLoad().get(0).setProvinceId(Integer.parseInt(provinceId));
                    mOrderDetailBean.getLoad().get(0).setCityId(Integer.parseInt(cityId));
                    mOrderDetailBean.getLoad().get(0).setAreaId(Integer.parseInt(areaId));
                    mOrderDetailBean.getLoad().get(0).setDetailAddress("");
                }
                break;
            case 2:
                city2 = cityId;
                mTvLoadDetail2.setText("");
                mTvLoad2.setText(cityStr.trim());

                if (mOrderDetailBean != null && mOrderDetailBean.getLoad() != null &&
                        mOrderDetailBean.getLoad().size() > 1) {
                    mOrderDetailBean.getLoad().get(1).setProvinceId(Integer.parseInt(provinceId));
                    mOrderDetailBean.getLoad().get(1).setCityId(Integer.parseInt(cityId));
                    mOrderDetailBean.getLoad().get(1).setAreaId(Integer.parseInt(areaId));
                    mOrderDetailBean.getLoad().get(1).setDetailAddress("");
                }
                break;

            case 3:
                city3 = cityId;
                mTvUnloadDetail.setText("");
                mTvUnload.setText(cityStr.trim());

                if (mOrderDetailBean != null && mOrderDetailBean.getUnload() != null &&
                        mOrderDetailBean.getUnload().size() > 0) {
                    mOrderDetailBean.getUnload().get(0).setProvinceId(Integer.parseInt(provinceId));
                    mOrderDetailBean.getUnload().get(0).setCityId(Integer.parseInt(cityId));
                    mOrderDetailBean.getUnload().get(0).setAreaId(Integer.parseInt(areaId));
                    mOrderDetailBean.getUnload().get(0).setDetailAddress("");
                }
                break;
            case 4:
                city4 = cityId;
                mTvUnloadDetail2.setText("");
                mTvUnload2.setText(cityStr.trim());

                if (mOrderDetailBean != null && mOrderDetailBean.getUnload() != null &&
                        mOrderDetailBean.getUnload().size() > 1) {
                    mOrderDetailBean.getUnload().get(1).setProvinceId(Integer.parseInt(provinceId));
                    mOrderDetailBean.getUnload().get(1).setCityId(Integer.parseInt(cityId));
                    mOrderDetailBean.getUnload().get(1).setAreaId(Integer.parseInt(areaId));
                    mOrderDetailBean.getUnload().get(1).setDetailAddress("");
                }
                break;
        }
    }
    
    /**
     * Requests CALL_PHONE, then opens the dialer with the number filled in, so the user still
     * places the call. A permanent denial sends the user to the app's permission settings; any
     * other denial only shows a toast.
     */
    public void callPhone(String phoneNum) {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(AgreementInfoEditActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Handles results from LoadingAddressActivity. A cancelled result changes nothing. An OK
     * result with no data clears the slot's detail label, because address stays "".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code writes its detail label and, when that stop exists in the bean, the
        // stop's detailAddress, which is what submitAgreement sends.
        if (resultCode == Activity.RESULT_OK) {
            String address = "";
            double lat = 0, lon = 0;
            if (data != null) {
                address = data.getStringExtra("BUNDLE_ADDRESS_DETAIL");
                lat = data.getDoubleExtra("BUNDLE_ADDRESS_LAT", 0);
                lon = data.getDoubleExtra("BUNDLE_ADDRESS_LON", 0);
            }
            switch (requestCode) {
                case REQUEST_CODE_1:
                    mTvLoadDetail.setText(address);
                    if (mOrderDetailBean != null && mOrderDetailBean.getLoad() != null &&
                            mOrderDetailBean.getLoad().size() > 0) {
                        mOrderDetailBean.getLoad().get(0).setDetailAddress(address);
                    }
                    break;
                case REQUEST_CODE_2:
                    mTvLoadDetail2.setText(address);
                    if (mOrderDetailBean != null && mOrderDetailBean.getLoad() != null &&
                            mOrderDetailBean.getLoad().size() > 1) {
                        mOrderDetailBean.getLoad().get(1).setDetailAddress(address);
                    }
                    break;
                case REQUEST_CODE_3:
                    mTvUnloadDetail.setText(address);
                    if (mOrderDetailBean != null && mOrderDetailBean.getUnload() != null &&
                            mOrderDetailBean.getUnload().size() > 0) {
                        mOrderDetailBean.getUnload().get(0).setDetailAddress(address);
                    }
                    break;
                case REQUEST_CODE_4:
                    mTvUnloadDetail2.setText(address);
                    if (mOrderDetailBean != null && mOrderDetailBean.getUnload() != null &&
                            mOrderDetailBean.getUnload().size() > 1) {
                        mOrderDetailBean.getUnload().get(1).setDetailAddress(address);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The popup may return several types and lengths. They are joined with commas, so types [A, B]
     * and lengths [4.2, 6.8] show as "A,B/4.2,6.8米".
     */
    private void showCarTypePop() {
        if (mCarTypePop == null) {
            mCarTypePop = new CarTypePop(this);
            mCarTypePop.setSelectListener(new CarTypePop.SelectListener() {
                @Override
                public void onSelectFinish(CarTypeResult result) {
                    if (result != null) {
                        // The bean keeps the comma-joined strings without the 米 suffix that only
                        // the label carries.
                        String carType = TextUtils.join(",", result.getCarType());
                        String carLength = TextUtils.join(",", result.getCarLength());
                        mTvCarTypeLength.setText(carType + "/" + carLength + "米");
                        if (mOrderDetailBean != null) {
                            mOrderDetailBean.setCarType(carType);
                            mOrderDetailBean.setCarLenth(carLength);
                        }
                    }
                }
            });
        }
        mCarTypePop.showPopupWindow();
    }


    /**
     * Weight and volume share one popup, opened from either row, and its confirm updates both rows
     * at once.
     */
    private void showWeightVolumePop() {
        if (mInputWeightVolumePop == null) {
            mInputWeightVolumePop = new InputWeightVolumePop(this);
            mInputWeightVolumePop.setConfirmListener(new InputWeightVolumePop.ConfirmListener() {
                @Override
                public void onConfirmFinish(String weightStart, String weightEnd,
                                            String volumeStart, String volumeEnd) {
                    // Each range is shown as start-end, and the four values are stored in the bean
                    // as floats for submit.
                    mTvWeight.setText(weightStart + "-" + weightEnd);
                    mTvVolume.setText(volumeStart + "-" + volumeEnd);
                    if (mOrderDetailBean != null) {
                        mOrderDetailBean.setGoodsWeightStart(Float.parseFloat(weightStart));
                        mOrderDetailBean.setGoodsWeightEnd(Float.parseFloat(weightEnd));
                        mOrderDetailBean.setGoodsVolumStart(Float.parseFloat(volumeStart));
                        mOrderDetailBean.setGoodsVolumEnd(Float.parseFloat(volumeEnd));
                    }
                }
            });
            mInputWeightVolumePop.setPopupGravity(Gravity.BOTTOM);
            mInputWeightVolumePop.setBackgroundColor(Color.TRANSPARENT);
            mInputWeightVolumePop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        mInputWeightVolumePop.showPopupWindow();
    }

    
    
    /**
     * Builds the province-prefix grid inside layout_lpn_array: four rows of characters, each cell
     * a TextView inflated from province_item. The rows have eight, eight, eight and seven cells.
     * It also attaches the watcher that upper-cases the typed plate.
     */
    private void initChooseProvinceView() {
        String[][] chars = {
                {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀"},
                {"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂"},
                {"湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津"},
                {"贵", "云", "桂", "琼", "青", "新", "藏"},
        };

        int row1ChildrenCount = chars[0].length;
        int padding = CommonUtil.dip2px(4);
        // Each cell's width is the screen width, minus a padding on each side of the eight
        // first-row cells and 8dp on each side of the grid, divided by eight. If dip2px(4) is 12
        // px and dip2px(8) is 24 px on a 1080 px screen, that is (1080 - 192 - 48) / 8 = 105 px.
        // The seven-cell last row uses the same width and is centred.
        int margin = (HardWare.getScreenWidth() - row1ChildrenCount * 2 * padding - CommonUtil.dip2px(8) * 2) / row1ChildrenCount;
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.layout_lpn_array);
        parentLayout.setOnClickListener(AgreementInfoEditActivity.this);

        for (String[] chars1 : chars) {
            LinearLayout layout = new LinearLayout(AgreementInfoEditActivity.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String s : chars1) {
                final TextView textView = (TextView) LayoutInflater.from(AgreementInfoEditActivity.this)
                        .inflate(R.layout.province_item, layout, false);
                textView.setText(s);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping a cell copies its character into tv_lpn and hides the mask,
                        // which closes the grid.
                        if (view instanceof TextView) {
                            ((TextView) findViewById(R.id.tv_lpn)).setText(((TextView) view).getText());
                            layoutProvinceMask.setVisibility(View.GONE);
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, 0, padding, 100);
                layout.addView(textView, params);
            }
            int topPadding = CommonUtil.dip2px(4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topPadding, 0, topPadding);
            parentLayout.addView(layout, params);
        }
        // Any lowercase ASCII letter makes the whole plate upper-cased, with the cursor moved to
        // the end. The rewritten text has no lowercase left, so the re-entrant call changes
        // nothing.
        etLpn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean needSetUpper = false;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) >= 'a' && s.charAt(i) <= 'z') {
                        needSetUpper = true;
                        break;
                    }
                }
                if(needSetUpper){
                    etLpn.setText(s.toString().toUpperCase());
                    etLpn.setSelection(s.length());
                }
            }
        });
    }
}
