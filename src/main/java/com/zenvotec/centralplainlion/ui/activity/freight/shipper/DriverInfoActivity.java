/*
 * Shows a driver's profile. On start it reads the driver id from the launching intent, requests
 * the driver's details, fills the header views, and, when the driver has trades, builds two tabbed
 * trade pages with a title indicator. Only after the details request succeeds does it request the
 * evaluation labels, and it shows at most nine of them in a three-column grid. The details
 * callback fills tabList and fragments, so createTitle must run before initTab. Two click targets
 * either open the full evaluation list or ask for call permission and then open the dialer.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverTradeBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.EvaluateInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.freight.shipper.DriverTradePagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.DriverTradeFragment;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DriverInfoActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_know_car)
    TextView mTvKnowCar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_authentication_days)
    TextView mTvAuthenticationDays;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_car_length)
    TextView mTvCarLength;
    @BindView(R.id.tv_car_weight)
    TextView mTvCarWeight;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_trade_num)
    TextView mTvTradeNum;
    @BindView(R.id.tv_assess_num)
    TextView mTvAssessNum;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.btn_phone)
    Button mBtnPhone;
    @BindView(R.id.tv_good_rate)
    TextView mTvGoodRate;
    @BindView(R.id.tv_bad_num)
    TextView mTvBadNum;
    @BindView(R.id.rlv_assess)
    RecyclerView mRlvAssess;
    @BindView(R.id.tv_check_more)
    TextView mTvCheckMore;
    /**
     * Tab titles and types, filled by createTitle. Both initTab and the indicator adapter read it,
     * so the same index names the same page in the pager and in the title strip.
     */
    private List<OrderTabTitleBean> tabList;
    /**
     * Pager pages, added in tabList order so that page i matches title i.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Driver id from the intent, or 0 when the extra is absent. It is sent as driverId and as
     * personId in the two requests and passed on to the evaluation list.
     */
    private int mDriverId;
    /**
     * Backing list shared with mAssessLabelAdapter. Each label response clears and refills it,
     * capped at nine items.
     */
    private ArrayList<EvaluateInfoBean.SecondItem> mDataList = new ArrayList<>();
    private AssessLabelAdapter mAssessLabelAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDriverId = getIntent().getIntExtra("BUNDLE_DRIVER_ID", 0);
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        // Starts a chain of two requests; the label request is sent only from this request's
        // success callback.
        getDriverInfo();
    }

    @Override
    protected void initUI() {
        // The adapter wraps mDataList itself, so the label callback changes this list and then
        // calls replaceData to refresh the grid.
        mAssessLabelAdapter = new AssessLabelAdapter(R.layout.item_rlv_assess_label, mDataList);
        // Three columns, so the nine-label cap fills at most three rows.
        mRlvAssess.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRlvAssess.setAdapter(mAssessLabelAdapter);
    }

    @Override
    protected String getHeaderTitle() {
        return "司机简介";
    }

    /**
     * Creates one DriverTradeFragment per tab, giving each its tab type and the full, unfiltered
     * trade list. It then attaches the pager and the indicator. It depends on createTitle having
     * filled tabList first.
     */
    private void initTab(List<DriverTradeBean> tradeBeans) {
        for (int i = 0; i < tabList.size(); i++) {
            fragments.add(DriverTradeFragment.newInstance(tabList.get(i).getType(), tradeBeans));
        }
        DriverTradePagerAdapter mFragAdapter = new DriverTradePagerAdapter(getSupportFragmentManager(), fragments, tabList);
        mViewpager.setAdapter(mFragAdapter);
        initIndicator();
    }

    private void initIndicator() {
        // The navigator adapter reads tab count and titles from tabList. ViewPagerHelper.bind
        // keeps the highlighted title and underline in step with pager scrolling, and each title's
        // click moves the pager to that title's index.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; this returns zero titles.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    public void createTitle(int myTrade, int trade) {
        // Adds two tabs: type 0 counts trades with the current user and type 1 counts all trades.
        // For example, 5 trades of which 2 have myTrade 1 give the counts 2 and 5. tabList is
        // never cleared, so a second call would append duplicate tabs.
        OrderTabTitleBean tabBean = new OrderTabTitleBean("与我交易（" + myTrade + "）", 0);
        tabList.add(tabBean);
        OrderTabTitleBean tabBean1 = new OrderTabTitleBean("交易记录（" + trade + "）", 1);
        tabList.add(tabBean1);
    }

    /**
     * 获取司机简介
     */
    private void getDriverInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("driverId", mDriverId);
        // Sends the current user's uid together with the driver id.
        addDisposable(ApiManager.getApiService().getDriverInfo(params), new BaseObserver<BaseBean<DriverInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<DriverInfoBean> response) {
                // With a null response or null data nothing is shown, and the label request is
                // never made.
                if (null != response && null != response.data) {
                    DriverInfoBean driverInfoBean = response.data;
                    setValue(driverInfoBean);
                    // Tabs are built only when the trade list is non-empty; otherwise the pager
                    // gets no adapter and the indicator no navigator.
                    if (driverInfoBean.getTradeList() != null && driverInfoBean.getTradeList().size() > 0) {
                        List<DriverTradeBean> beans = new ArrayList<>();
                        for (DriverTradeBean bean : driverInfoBean.getTradeList()) {
                            // Counts the trades flagged with myTrade 1 for the first tab's title.
                            if (bean.getMyTrade() == 1) {
                                beans.add(bean);
                            }
                        }
                        createTitle(beans.size(), driverInfoBean.getTradeList().size());
                        initTab(driverInfoBean.getTradeList());
                    }
                    // Chained here so labels load only after the details succeed, whether or not
                    // the driver had trades.
                    getDriverAssessLabelNum();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure only a toast is shown; the label request is not made.
                showToast(msg);
            }
        });
    }

    /**
     * 获取评价标签
     */
    private void getDriverAssessLabelNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("personId", mDriverId);
        params.put("userType", 1); //1:司机
        addDisposable(ApiManager.getApiService().getDriverAssessLabelNum(params), new BaseObserver<BaseBean<EvaluateInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<EvaluateInfoBean> response) {
                if (null != response && null != response.data) {
                    EvaluateInfoBean bean = response.data;
                    if (null != bean) {
                        // Cleared first so that a repeated response does not add to the labels
                        // already shown.
                        mDataList.clear();
                        if (bean.getFirstList() != null && bean.getFirstList().size() > 0) {
                            boolean isFinish = false;
                            // 最多显示9个标签
                            all:
                            for (EvaluateInfoBean.FirstItem item : bean.getFirstList()) {
                                if (item != null) {
                                    for (EvaluateInfoBean.SecondItem secondItem : item.getSecondList()) {
                                        // The size is checked before each add, so the tenth label
                                        // causes the break with exactly nine in the list. For
                                        // example, groups of 4, 4 and 3: eight labels come from
                                        // the first two groups, the ninth from the third, and that
                                        // group's second label breaks out of both loops.
                                        if (mDataList.size() == 9) {
                                            isFinish = true;
                                            // Refreshes the grid before the labelled break skips
                                            // the refresh after the loops.
                                            mAssessLabelAdapter.replaceData(mDataList);
                                            break all;
                                        } else {
                                            mDataList.add(secondItem);
                                        }
                                    }
                                }
                            }
                            // Covers running out of labels at nine or fewer, when the break never
                            // happened.
                            if (!isFinish) {
                                mAssessLabelAdapter.replaceData(mDataList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * Stores the phone number for the dial button and fills every header view. The two badges are
     * only switched to visible when their flag is 1; nothing here hides them. The avatar is loaded
     * with a circular crop and uses the default person icon while loading and on error.
     */
    private void setValue(DriverInfoBean bean) {
        mPhone = bean.getDriverPhone();
        mTvName.setText(bean.getDriverName());
        if (bean.getAuthentication() == 1) {
            mTvAuthentication.setVisibility(View.VISIBLE);
        }
        if (bean.getKnowCar() == 1) {
            mTvKnowCar.setVisibility(View.VISIBLE);
        }
        mTvPhone.setText(bean.getDriverPhone());
        mTvAuthenticationDays.setText("已认证" + bean.getAuthenticationDay() + "天");
        Glide.with(this).load(bean.getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default)).into(mIvHead);
        mTvCarNum.setText(bean.getCarNum());
        mTvCarLength.setText(bean.getCarLength() + "米");
        mTvCarWeight.setText(bean.getWeight() + "吨");
        mTvCarType.setText(bean.getCarType());
        mTvYear.setText(bean.getDriverYear() + "车龄");
        mTvTradeNum.setText(bean.getTradeNum() + "");
        mTvAssessNum.setText(bean.getAssessNum() + "");
        mTvGoodRate.setText(bean.getGoodRate() + "");
        mTvBadNum.setText(bean.getBadAssessNum() + "");
    }

    /**
     * Stays empty until the details arrive, so a dial tap before then builds a bare "tel:" URI.
     */
    private String mPhone = "";

    /**
     * One handler for both bound click targets, dispatched by view id.
     */
    @OnClick({R.id.btn_phone, R.id.tv_check_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_more:
                Bundle bundle = new Bundle();
                // Passes the same person id and user type 1 that the label request uses.
                bundle.putInt("BUNDLE_PERSON_ID", mDriverId);
                bundle.putInt("BUNDLE_USER_TYPE", 1);
                startActivity(AssessListActivity.class, bundle);
                break;
            case R.id.btn_phone:
                callPhone(mPhone);
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        // Asks for CALL_PHONE before dialing. If granted, it starts the dial action with a tel:
        // URI; the isAll flag is not checked. If the denial is permanent (quick is true), it shows
        // a toast and opens the app's permission settings; otherwise it shows a failure toast.
        XXPermissions.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        phoneIntent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(phoneIntent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(DriverInfoActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Grid adapter for the evaluation labels. Each cell shows the label name, a space, and that
     * label's count.
     */
    class AssessLabelAdapter extends BaseQuickAdapter<EvaluateInfoBean.SecondItem, BaseViewHolder> {

        AssessLabelAdapter(int layoutResId, List<EvaluateInfoBean.SecondItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateInfoBean.SecondItem item) {
            helper.setText(R.id.tv_name, item.getSecondName() + " " + item.getAssessNum());
        }
    }
}
