/*
 * Shows the home screen as one vertical list of freight listings, with a banner and a four-column
 * grid of feature shortcuts added above it as header views. The lazy-load hook fires four
 * independent requests: banner, shortcuts, the first page of goods and browse types. Banner and
 * shortcuts fall back to JSON cached in AppSpUtil when their request fails, and a successful
 * shortcut load then fetches union broadcasts to set an unread badge. Paging state lives in
 * isRefresh and startIndex, which the refresh, load-more, event and activity-result paths set
 * before calling getGoodsList; its callback reads isRefresh to choose between replacing the list
 * and appending to it. Taps on listings, their call button, shortcuts and the floating button are
 * gated by login, authentication and driver role, with MessagePop prompts when a check fails. One
 * shortcut runs a chain of server checks that ends in a camera scan, and a result of the expected
 * device-code shape opens the add-vehicle screen.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.HomeFunctionBean;
import com.zenvotec.centralplainlion.bean.KzhUidBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.PublishSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshRadioNoticeEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.chat.WebViewTalkActivity;
import com.zenvotec.centralplainlion.constant.ApplyRole;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.SelectPostTypeActivity;
import com.zenvotec.centralplainlion.ui.activity.activate.AddVehicleActivity;
import com.zenvotec.centralplainlion.ui.activity.activate.MyZxingActivity;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.CarRepairHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.energybeanmall.EnergyBeanMallActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.GoodsDetailInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MotorcadeListActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.safeguardrights.SafeGuardRightsMainActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UinonTeamListActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UnionRadioActivity;
import com.zenvotec.centralplainlion.ui.adapter.HomeFunctionAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.ServiceCenterPop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Overrides hooks declared by BaseLazyFragment. setListener dereferences both adapters and the
 * type selector built in initUI, so it depends on initUI having run before it.
 */
public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.rlv_home)
    RecyclerView mRlvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.float_btn_main)
    FloatingActionButton mFloatBtnMain;

    private List<NewHomePostBean> homeList;
    private RecyclerView mRlvHomeFunction;
    private List<HomeFunctionBean> mFunctionList;
    private HomeFunctionAdapter mHomeFunctionAdapter;
    /**
     * Set only at the end of setBanner, after mBanner has been configured and started. onStart and
     * onStop check it, so autoplay is never started or stopped on a banner that setBanner has not
     * set up.
     */
    private boolean mBannerIsReady = false;
    private Banner mBanner;
    /**
     * Paging state read by getGoodsList. startIndex is sent as the "start" offset, and isRefresh
     * decides in the callback whether the page replaces or extends the list. The defaults describe
     * a first-page refresh, which is what the first call from onLazyLoad relies on, because it
     * sets neither value.
     */
    private boolean isRefresh = true;
    private int startIndex = 0;
    /**
     * Options for the type menu. getBrowseType replaces the whole list and puts a "全部" entry at
     * index 0; createMenuData adds that entry only when the list is still empty.
     */
    private List<TypeBean> mTypeList;
    /**
     * Last type picked from the menu, stored by typeChange before it triggers a refresh.
     */
    private int curType = 0;
    private TextView mPostType;
    private MenuPop mMenuPop;
    /**
     * Milliseconds in one day, 1000 × 60 × 60 × 24 = 86,400,000. The adapter adds it to the
     * current time to get tomorrow's date.
     */
    private static final long mOneDay = 1000L * 60 * 60 * 24;
    /**
     * Static, so the static GoodsListAdapter can use them. The first reads and writes load dates
     * in year-month-day form; the second renders a parsed date as month and day with Chinese
     * markers.
     */
    private static SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static SimpleDateFormat mDateFormat2 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private GoodsListAdapter mGoodsListAdapter;
    /**
     * Request code that lets onActivityResult tell a scanner result apart from a dialer return.
     */
    private static final int REQUEST_SCANCODE = 1002;
    private NewHomePostBean mSelectPost;
    private SharePop mSharePop;
    private boolean mShareState = false;
    private int mStartProvinceId;
    private int mStartCityId;
    private int mStartAreaId;
    private int mEndProvinceId;
    private int mEndCityId;
    private int mEndAreaId;
    private double mLon;
    private double mLat;
    /**
     * Request code for the dialer. A RESULT_OK return with this code reloads the goods list from
     * the first page.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Sort order, sent unchanged as "sort" in every goods request.
     */
    private int mSort = 1;
    /**
     * Backing list handed to GoodsListAdapter. It is created at field initialisation because
     * initUI builds the adapter from it before any request has returned.
     */
    private List<DeliverBean> mDataList = new ArrayList<>();

    /**
     * Factory that attaches an empty argument Bundle. No method in this class reads the arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the "home_home" event name through CommonUtil each time the fragment resumes,
        // including returns from screens opened here.
        CommonUtil.onEventObject("home_home");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These lists start empty. getFunctionData adds to mFunctionList and getBrowseType
        // replaces mTypeList once their requests return.
        homeList = new ArrayList<>();
        mFunctionList = new ArrayList<>();
        mTypeList = new ArrayList<>();

    }

    @Override
    protected void initUI() {
        // The adapter wraps mDataList, so replaceData and addData in getGoodsList change what this
        // RecyclerView shows.
        mGoodsListAdapter = new GoodsListAdapter(mActivity, R.layout.item_rlv_goods_list, mDataList);

        mRlvHome.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvHome.addItemDecoration(dividerItemDecoration);
        mRlvHome.setAdapter(mGoodsListAdapter);
        // Headers are added in this order, so the banner sits above the shortcut grid.
        // getFunctionView also assigns mRlvHomeFunction, which the next lines configure; running
        // them before it would dereference a null field.
        mGoodsListAdapter.addHeaderView(getBannerView());
        mGoodsListAdapter.addHeaderView(getFunctionView());
        mHomeFunctionAdapter = new HomeFunctionAdapter(getAttachActivity(), R.layout.item_rlv_home_funtion, mFunctionList);
        // Four shortcuts per row.
        mRlvHomeFunction.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        mRlvHomeFunction.setAdapter(mHomeFunctionAdapter);
    }

    /**
     * Binds one DeliverBean per row and builds its display strings from numeric, date and location
     * fields. Each text is set on every bind, so recycled rows do not keep values from an earlier
     * item.
     */
    static class GoodsListAdapter extends BaseQuickAdapter<DeliverBean, BaseViewHolder> {
        private Context mContext;

        GoodsListAdapter(Context context, int layoutResId, @Nullable List<DeliverBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliverBean item) {
            // Registers the call button as a child-click target, so the child listener in
            // setListener receives its taps with the row position.
            helper.addOnClickListener(R.id.tv_call);

            String friendlyTime = TimeUtils.getFriendlyTime(item.getTime());

            String type = "";
            // Maps load type 1 to 4 to the number of loading and unloading stops. Any other value
            // leaves the label empty, and it still joins the goods-name text.
            switch (item.getLoadType()) {
                case 1:
                    type = "一装一卸";
                    break;

                case 2:
                    type = "一装两卸";
                    break;

                case 3:
                    type = "两装一卸";
                    break;

                case 4:
                    type = "两装两卸";
                    break;

                default:
                    break;
            }

            String linkNum = "";
            // Caps the shown contact count: 12 gives "10+人联系", while 10 or less is shown as is,
            // e.g. 3 gives "3人联系".
            if (item.getLinkNums() > 10) {
                linkNum = "10+人联系";
            } else {
                linkNum = item.getLinkNums() + "人联系";
            }
            TextView tvVip = helper.getView(R.id.tv_vip);

            // The VIP tag shows only when vip is exactly 1; any other value hides it.
            if (item.getVip() == 1) {
                tvVip.setVisibility(View.VISIBLE);
            } else {
                tvVip.setVisibility(View.GONE);
            }

            String loadDate = item.getLoadDate();

            // The "today" match depends on TimeUtils.getDate giving the same text form as
            // loadDate, because the check below is a plain string compare.
            String curDate = TimeUtils.getDate(new Date());

            // Adds one day of milliseconds to the current time and formats the result the way load
            // dates are stored, so a string compare can detect tomorrow.
            String tomorrow = mDateFormat1.format(System.currentTimeMillis() + mOneDay);

            String finalDate = "";
            //日期显示
            if (curDate.equals(loadDate)) {
                finalDate = "今天";
            } else if (tomorrow.equals(loadDate)) {
                finalDate = "明天";
            } else {
                Date date = null;
                try {
                    date = mDateFormat1.parse(loadDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    finalDate = mDateFormat2.format(date.getTime());

                }
            }

            String timeRange = item.getLoadTimeRange();

            String finalTimeRange = "";
            // Keeps only the first two characters of a dashed range, so "08-12" shows as "08". A
            // range without a dash is shown whole, and an empty or null one adds nothing.
            if (!TextUtils.isEmpty(timeRange)) {
                if (timeRange.contains("-") && timeRange.length() > 1) {
                    finalTimeRange = timeRange.substring(0, 2);
                } else {
                    finalTimeRange = timeRange;
                }
            }

            // Joins vehicle length and type with the weight and volume ranges. For example, a 2 to
            // 5 ton, 10 to 20 cubic-metre load ends in "|2~5吨|10~20方".
            helper.setText(R.id.tv_goods_info, item.getCarLength() + "|" + item.getCarType() + "|" + item.getGoodsWeightStart() + "~" +
                    item.getGoodsWeightEnd() + "吨|" + item.getGoodsVolumeStart() + "~" + item.getGoodsVolumeEnd()
                    + "方")
                    .setText(R.id.tv_goods_name, item.getGoodsName() + " " + item.getPackType() + " " + finalDate + finalTimeRange + "装货 " + type)
                    .setText(R.id.tv_time, friendlyTime)
                    .setText(R.id.tv_distance, "约" + item.getDistance() + "km装货")
                    .setText(R.id.tv_call, linkNum)
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_trade_num, "交易" + item.getTradeNums())
                    .setText(R.id.tv_good_rate, "好评率" + item.getGoodRate())
                    .setText(R.id.tv_assess_num, "评价" + item.getAssessNums());

            ImageView ivHead = helper.getView(R.id.iv_head);
            // The avatar is cropped to a circle, and the default person icon is shown while it
            // loads and when loading fails.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.icon_person_default)
                            .placeholder(R.drawable.icon_person_default))
                    .into(ivHead);

            // The origin shows only the first loading point. A null or empty list clears the text,
            // so a recycled row does not show the previous origin.
            if (item.getLoad() != null && item.getLoad().size() > 0) {
                PositionBean start = item.getLoad().get(0);
                helper.setText(R.id.tv_start, start.getCity() + " " + start.getArea());
            } else {
                helper.setText(R.id.tv_start, "");
            }

            // The destination uses the second unloading point when there are two or more,
            // otherwise the first. A null or empty list clears the field.
            if (item.getUnload() != null) {
                if (item.getUnload().size() > 1) {
                    PositionBean end = item.getUnload().get(1);
                    helper.setText(R.id.tv_end, end.getCity() + " " + end.getArea());
                } else if (item.getUnload().size() > 0) {
                    PositionBean end = item.getUnload().get(0);
                    helper.setText(R.id.tv_end, end.getCity() + " " + end.getArea());
                } else {
                    helper.setText(R.id.tv_end, "");
                }
            } else {
                helper.setText(R.id.tv_end, "");
            }

            ImageView ivMedal = helper.getView(R.id.iv_medal);
            //设置 勋章
            if (TextUtils.isEmpty(item.getMedalUrl())) {
                ivMedal.setVisibility(View.GONE);
            } else {
                ImageLoader.LoadImage(mContext, item.getMedalUrl(), ivMedal);
                ivMedal.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Asks for up to 1000 union broadcasts from offset 0 and counts those with status 0. That
     * count becomes the badge of the shortcut whose link code is "LMGB", and every other
     * shortcut's badge is set to 0. mFunctionList holds the same bean objects given to the adapter
     * in getFunctionData, so notifyDataSetChanged shows the new badges.
     */
    private void getUnionRadioList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", 0);
        map.put("length", 1000);
        addDisposable(ApiManager.getApiService().getMyUnionRadioList(map), new BaseObserver<BaseBean<List<UnionRadioBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<UnionRadioBean>> unionRadioBean) {
                showComplete();
                int size = 0;
                // Example: statuses 0, 1 and 0 give a badge of 2.
                for (int i = 0; i < unionRadioBean.data.size(); i++) {
                    if (unionRadioBean.data.get(i).getStatus() == 0) {
                        size++;
                    }
                }
                //设置 首页功能未读消息数
                for (int i = 0; i < mFunctionList.size(); i++) {
                    HomeFunctionBean data = mFunctionList.get(i);
                    if (data.getLinkUrl().equals("LMGB")) {
                        data.setBadgeNum(size);
                    } else {
                        data.setBadgeNum(0);
                    }
                }
                mHomeFunctionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        getBannerData();
        getFunctionData();
        getGoodsList();
        getBrowseType();
    }

    @Override
    protected void setListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page so the callback replaces the list rather than appending
                // to it.
                isRefresh = true;
                startIndex = 0;
                getGoodsList();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The next offset is the number of listings already loaded, e.g. 20 after two full
                // pages of 10, so the server returns the page that follows.
                startIndex = mGoodsListAdapter.getData().size();
                getGoodsList();
            }
        });
        //首页 功能点击
        mHomeFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeFunctionBean item = (HomeFunctionBean) adapter.getItem(position);
                if (item != null) {
                    if (item.getLinkUrl().contains("http")) {
                        // If the viewer cannot be started, for example when no app handles the
                        // URI, the exception is caught and only printed.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(item.getLinkUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    switch (item.getLinkUrl()) {
                        case "FWZX":
                            ServiceCenterPop serviceCenterPop = new ServiceCenterPop(getContext());
                            serviceCenterPop.showPopupWindow();
                            break;
                        case "SYS":
                            // Starts the chain checkKZHUserInfo, then checkKZHDeviceActivate, then
                            // generalScan, ending in onActivityResult.
                            checkKZHUserInfo();
                            break;
                        case "KYWQ":
                            goToSafeGuardRightsMainActivity();
                            break;
                        case "NLDSC":
                            goToEnergyBeanMallActivity();
                            break;
                        //车队
                        case "FDSQ":
                            goToMyRudderActivity();
                            break;
                        //物流 货源
                        case "LMHY":
                            goToFreightHomeActivity();
                            break;
                        //邀请
                        case "邀请":
                            goToInvited();
                            break;
                        //车队
                        case "LMCD":
                            startActivity(UinonTeamListActivity.class);
                            break;
                        //联盟广播
                        case "LMGB":
                            CommonUtil.onEventObject("home_radio");
                            startActivity(UnionRadioActivity.class);
                            break;
                        //全行检优享权益
                        case "QXJY":
                            startActivity(CarRepairHomeActivity.class);
                            break;

                        default:
                            showToast("功能建设中，敬请期待");
                            break;
                    }
                }
            }
        });
        //点击货源详情
        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //车主/司机身份
                if (UserUtils.isUserRoleDriver()) {
                    DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                    if (deliverBean != null) {
                        // 检查货源详情
                        uploadCheckGoodsDetail(deliverBean.getGoodsId());
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_GOODS_ID", deliverBean.getGoodsId());
                        bundle.putFloat("BUNDLE_DISTANCE", deliverBean.getDistance());
                        bundle.putDouble("BUNDLE_ADDRESS_LON",
                                mLon);
                        bundle.putDouble("BUNDLE_ADDRESS_LAT",
                                mLat);
                        startActivity(GoodsDetailInfoActivity.class, bundle);
                    }
                } else {
                    //非车主用户认证
                    if (UserUtils.isUserAuthentication()) {
                        //已认证
                        new MessagePop(getAttachActivity())
                                .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(MyAuthenticationActivity.class);
                                    }
                                })
                                .show();
                    } else {
                        //未认证
                        new MessagePop(getAttachActivity())
                                .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(AuthenticationActivity.class);
                                    }
                                })
                                .show();
                    }

                }
            }
        });
        //子控件 点击
        mGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Uses the same role gate as the row click. For the call button it reports the contact
            // to the server and then starts the dial-permission flow without waiting for that
            // report.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isUserRoleDriver()) {
                    DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                    if (deliverBean != null) {
                        switch (view.getId()) {
                            //点击打电话
                            case R.id.tv_call:
                                //联系货主
                                uploadLinkShipper(deliverBean.getGoodsId());
                                callPhone(deliverBean.getPhone());
                                break;
                        }
                    }
                } else {
                    //非车主用户认证
                    if (UserUtils.isUserAuthentication()) {
                        //已认证
                        new MessagePop(getAttachActivity())
                                .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(MyAuthenticationActivity.class);
                                    }
                                })
                                .show();
                    } else {
                        //未认证
                        new MessagePop(getAttachActivity())
                                .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(AuthenticationActivity.class);
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }


    /**
     * Chooses the freight home by role: ApplyRole.WLGS opens the shipper side and any other role
     * the driver side. Without stored user info nothing opens.
     */
    private void goToFreightHomeActivity() {
        MyInfoBean myInfo = UserUtils.getUserInfo();
        if (myInfo != null) {
            if (myInfo.getRoleId() == ApplyRole.WLGS) {
                startActivity(ShipperHomeActivity.class);
            } else {
                startActivity(DriverHomeActivity.class);
            }
        }
    }

    //进入能量商城
    private void goToEnergyBeanMallActivity() {
        startActivity(EnergyBeanMallActivity.class);
    }

    //进入我的车队
    private void goToMyRudderActivity() {
        startActivity(MotorcadeListActivity.class);
    }

    //进入我的权益维护
    private void goToSafeGuardRightsMainActivity() {
        startActivity(SafeGuardRightsMainActivity.class);
    }

    // 跳转 帖子详情
    private void goToPostDetail(NewHomePostBean newHomePostBean) {
        // Passes the post id and type, and asks the detail screen to allow comments.
        Bundle bundle = new Bundle();
        //添加 帖子id
        bundle.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
        //添加 帖子类型
        bundle.putString("BUNDLE_POST_TYPE", newHomePostBean.getType());
        //设置 需要评论
        bundle.putBoolean("BUNDLE_POST_COMMENT", true);
        //跳转到 帖子详情
        startActivity(PostDetailActivity.class, bundle);
    }

    @OnClick(R.id.float_btn_main)
    public void onViewClicked() {
        CommonUtil.onEventObject("home_publishPost");
        if (UserUtils.isUserAuthentication()) {
            goToPost();
        } else if (AppSpUtil.getIdentityAuthed()) {
            new MessagePop(getAttachActivity())
                    .setTitle("您已经提交认证，请查看认证进度！")
                    .setCancelable(false)
                    .setCancel("取消", new MessagePop.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .setConfirm("前往查看", new MessagePop.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            startActivity(MyAuthenticationActivity.class);
                        }
                    })
                    .show();
        } else {
            new MessagePop(getAttachActivity())
                    .setTitle("您还未认证，请先认证！")
                    .setCancelable(false)
                    .setCancel("取消", new MessagePop.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            startActivity(AuthenticationActivity.class);
                        }
                    })
                    .show();
        }
    }

    /**
     * 跳转 发布帖子
     */
    public void goToPost() {
        // Opens the post-type picker only for logged-in users; otherwise a prompt leads to the
        // login screen.
        if (UserUtils.isUserLogin()) {
            startActivity(SelectPostTypeActivity.class);
        } else {
            new MessagePop(getAttachActivity())
                    .setTitle("您还未登录，请先登录！")
                    .setCancelable(false)
                    .setCancel("取消", new MessagePop.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .setConfirm("前往登录", new MessagePop.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            startActivity(LoginActivity.class);
                        }
                    })
                    .show();
        }
    }

    //首页banner
    private View getBannerView() {
        // Inflated without a parent, because the adapter adds it as a header view. Keeps the
        // Banner reference used by setBanner, onStart and onStop.
        LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_banner, null);
        mBanner = v.findViewById(R.id.banner);
        return v;
    }

    private View getFunctionView() {
        // Builds the shortcut header and stores the grid and type-selector views as fields, which
        // initUI and showPopMenu use later.
        LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_home_function, null);
        mRlvHomeFunction = v.findViewById(R.id.rlv_home_function);
        mPostType = v.findViewById(R.id.tv_post_type);
        mPostType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu();
            }
        });
        // The type selector is hidden but keeps its click handler, and the section title is set to
        // "找货".
        mPostType.setVisibility(View.INVISIBLE);
        TextView kantie = v.findViewById(R.id.kantie_tv);
        kantie.setText("找货");
        return v;
    }

    //类型选择
    private void showPopMenu() {
        // The popup is created once and reused. Only its data is set again on each show, so the
        // select listener is attached a single time.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(getAttachActivity());
            mMenuPop.setBackgroundColor(0x00000000);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    mPostType.setText(typeBean.getName());
                    typeChange(typeBean.getType());
                }
            });
        }
        mMenuPop.setData(createMenuData());
        mMenuPop.showPopupWindow(mPostType);
    }

    private List<TypeBean> createMenuData() {
        // Guarantees at least the "全部" option when getBrowseType has not filled the list. It is
        // added only while the list is empty, so repeated opens do not duplicate it.
        if (mTypeList.size() == 0) {
            mTypeList.add(0, new TypeBean("全部", 0));
        }

        return mTypeList;
    }

    //类型切换
    private void typeChange(int type) {
        // autoRefresh fires the pull-to-refresh listener, which resets paging and reloads the
        // goods.
        curType = type;
        mRefreshLayout.autoRefresh();
    }

    //获取首页中间功能
    private void getFunctionData() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getHomeFunction(map), new BaseObserver<BaseBean<List<HomeFunctionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<HomeFunctionBean>> result) {
                if (result.data != null) {
                    mHomeFunctionAdapter.setNewData(result.data);
                    mFunctionList.addAll(result.data);
                    AppSpUtil.setFunction(GsonUtils.toJsonString(mFunctionList));
                    getUnionRadioList();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                List<HomeFunctionBean> functionList = GsonUtils.fromJson(AppSpUtil.getFunction(),
                        new com.google.gson.reflect.TypeToken<List<HomeFunctionBean>>() {
                        }.getType());
                mHomeFunctionAdapter.setNewData(functionList);
            }
        });
    }

    //获取banner
    private void getBannerData() {
        // Success shows and caches the banner list. Failure rebuilds it from the cached JSON, and
        // setBanner accepts a null list, which gives an empty banner.
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getHomeBanner(map), new BaseObserver<BaseBean<List<BannerBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> registerBeanResult) {
                if (registerBeanResult.data != null) {
                    final List<BannerBean> beanList = registerBeanResult.data;
                    setBanner(beanList);
                    AppSpUtil.setBanner(GsonUtils.toJsonString(beanList));
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                List<BannerBean> bannerList = GsonUtils.fromJson(AppSpUtil.getBanner(),
                        new com.google.gson.reflect.TypeToken<List<BannerBean>>() {
                        }.getType());
                setBanner(bannerList);
            }
        });
    }

    /**
     * Replaces mTypeList with the server list and puts "全部" with type 0 at the front. A null body
     * or a failure keeps the previous list.
     */
    private void getBrowseType() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getBrowseType(map),
                new BaseObserver<BaseBean<List<TypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TypeBean>> result) {
                        if (result.data != null) {
                            mTypeList = result.data;
                            //        增加 全部
                            mTypeList.add(0, new TypeBean("全部", 0));
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {

                    }
                });
    }

    //设置banner
    private void setBanner(final List<BannerBean> beanList) {
        // Images and titles are collected at the same index, so each title pairs with its image.
        List<String> images = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (beanList != null) {
            for (BannerBean bean : beanList) {
                images.add(bean.getImageUrl());
                titleList.add(bean.getTitle());
            }
        }
        // Skips the banner setup when the host activity is finishing or destroyed, because this
        // callback can arrive after the screen has gone.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mActivity.isDestroyed()) {
            return;
        }
        // Auto-plays with a 10000 ms (10 s) delay per page. Clicks go to onBannerClick with the
        // same list used to build the pages, so click positions match list indexes.
        mBanner.setImageLoader(new BannerImageLoader())
                .setBannerStyle(1)
                .setImages(images)
                .setBannerAnimation(Transformer.Default)
                .setBannerTitles(titleList)
                .isAutoPlay(true)
                .setDelayTime(10000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        onBannerClick(position, beanList);
                    }
                })
                .start();
        mBannerIsReady = true;
    }

    //点击Banner
    private void onBannerClick(int position, List<BannerBean> beanList) {
        // An empty link does nothing. Each keyword branch matches when the link is contained in
        // the keyword, so the whole keyword or a part of it selects that branch. Any other link
        // opens as a web page in WebViewTalkActivity.
        String weburl = beanList.get(position).getLinkUrl();

        if (TextUtils.isEmpty(weburl)) {
            return;
        }


        if ("雄狮物流".contains(weburl)) {
            goToFreightHomeActivity();

        } else if ("雄狮客服".contains(weburl)) {
            goToSafeGuardRightsMainActivity();
        } else if ("话题".contains(weburl)) {
            // Switches the parent MainFragment to page 2. A null parent is skipped, but a parent
            // of another type fails the cast.
            MainFragment parentFragment = (MainFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.setSelectPage(2);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("weburl", weburl);
            startActivity(WebViewTalkActivity.class, intent);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true, opting this fragment into the event bus used by the three @Subscribe
        // handlers below.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay resumes when the fragment becomes visible and stops in onStop, but only once
        // setBanner has run.
        if (mBannerIsReady) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerIsReady) {
            mBanner.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSuccessEvent event) {
        // Only resets paging state. The list reloads as a fresh first page on the next
        // getGoodsList call.
        isRefresh = true;
        startIndex = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        // Refetches the profile and stores it through UserUtils. A failure is ignored, and the
        // stored profile stays as it was.
        getMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRadioNotice(RefreshRadioNoticeEvent event) {
        // Recomputes the broadcast badge on the shortcut grid.
        getUnionRadioList();
    }

    /**
     * 获取个人信息
     */
    private void getMyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyInfo(map),
                new BaseObserver<BaseBean<MyInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyInfoBean> registerBeanResult) {
                        if (registerBeanResult != null && registerBeanResult.data != null) {
                            UserUtils.setUserInfo(registerBeanResult.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                    }
                });
    }

    //进入邀请界面
    private void goToInvited() {
        // Casts the host to MainActivity and switches it to tab 2, so it needs that host.
        MainActivity mainActivity = (MainActivity) getAttachActivity();
        if (mainActivity != null) {
            mainActivity.setSelectedTab(2);
        }
    }

    //全行检 扫码
    private void generalScan() {
        //1.权限检测
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        //开始扫码
                        Intent intent = new Intent(getActivity(), MyZxingActivity.class);
                        startActivityForResult(intent, REQUEST_SCANCODE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    //检查 卡智汇 用户信息
    private void checkKZHUserInfo() {
        // Caches the returned uidk in AppSpUtil before calling checkKZHDeviceActivate, which reads
        // it back from there, so this order is required. A null body stops the chain without a
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().checkKZHUserInfo(map),
                new BaseObserver<BaseBean<KzhUidBean>>() {
                    @Override
                    public void onSuccess(BaseBean<KzhUidBean> kzhUid) {
                        if (kzhUid != null && kzhUid.data != null) {
                            //缓存 uidk
                            AppSpUtil.setUidk(kzhUid.data.getUidk());
                            //检查 卡之汇 设备激活状态
                            checkKZHDeviceActivate();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        showToast(msg);
                    }
                });
    }

    //检查 卡之汇 设备激活状态
    private void checkKZHDeviceActivate() {
        // A successful activation check is the only path to generalScan. A failure shows the
        // server message in a dialog whose confirm button is hidden, leaving only a close button.
        Map<String, Object> map = new HashMap<>();
        map.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().checkKZHDeviceActivate(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean kzhUid) {
                        generalScan();
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        new MessagePop(getAttachActivity())
                                .setConfirmGone()
                                .setTitle("温馨提示")
                                .setContent(msg)
                                .setCancel("关闭", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                    }
                                })
                                .show();
                    }
                });
    }

    //联系货主
    private void uploadLinkShipper(int goodsId) {
        // Reports a contact with the shipper. Success is ignored and failure shows a toast; the
        // dial flow has already started by then.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().uploadLinkShipper(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
            }
        });
    }

    // 检查货源详情
    private void uploadCheckGoodsDetail(int goodsId) {
        // Reports that a listing's details were viewed. Success is ignored and failure shows a
        // toast; the detail screen opens without waiting for it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().uploadCheckGoodsDetail(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
            }
        });
    }

    //打电话
    public void callPhone(final String phoneNum) {
        //1.权限检测
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        //2.启动系统拨号界面
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled. A scan result is parsed into a device code and opens
        // the add-vehicle screen if it passes isDevice. A dialer return reloads the goods from the
        // first page.
        if (resultCode == Activity.RESULT_OK) {
            //接收 扫码结果
            if (requestCode == REQUEST_SCANCODE) {
                // A scan with no result Intent ends here without any message.
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("SCAN_RESULT");
                //弹出 添加车辆弹窗
                String imei = CommonUtil.parserDeviceCode(result);

                if (isDevice(imei)) {
                    showBindCarDialog(imei);
                }

            }
            if (requestCode == REQUEST_CODE) {
                isRefresh = true;
                startIndex = 0;
                getGoodsList();
            }
        }
    }

    private boolean isDevice(String code) {
        // Accepts only a 34-character code that splits on ',' into a 13-character part and a
        // 20-character part, since 13 + 1 comma + 20 = 34. Any other length returns false without
        // splitting.
        boolean isOneNetStandard = false;
        if (code.length() == 34) {
            String[] yxCode = CommonUtil.yxStringSplit(code, ',');
            if (yxCode != null) {
                if (yxCode.length > 1) {
                    if (yxCode[0].length() == 13 && yxCode[1].length() == 20) {
                        isOneNetStandard = true;
                    }
                }
            }
        }
        return isOneNetStandard;
    }

    private void showBindCarDialog(String code) {
        // A null code becomes empty, and BUNDLE_NEED_SCAN is true only for an empty code. From
        // onActivityResult the code has already passed isDevice, so the flag is false there.
        String qrCodeInfo = code;
        if (qrCodeInfo == null) {
            qrCodeInfo = "";
        }
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_NEED_SCAN", qrCodeInfo.length() == 0);
        intent.putExtra("BUNDLE_QRCODE_INFO", qrCodeInfo);
        startActivity(AddVehicleActivity.class, intent);
    }

    private void getGoodsList() {
        // Requests 10 listings from startIndex with the stored coordinates, region ids and sort
        // order. Vehicle, time, weight, length, type and goods filters are sent as their no-limit
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        map.put("lon", mLon + "");
        map.put("lat", mLat + "");
        map.put("startProvinceId", mStartProvinceId);
        map.put("startCityId", mStartCityId);
        map.put("startAreaId", mStartAreaId);
        map.put("endProvinceId", mEndProvinceId);
        map.put("endCityId", mEndCityId);
        map.put("endAreaId", mEndAreaId);
        map.put("sort", mSort);
        map.put("userCarType", 0);
        map.put("loadTime", 0);
        map.put("weight", "不限");
        map.put("carLength", "不限车长");
        map.put("carType", "不限车型");
        map.put("goodsType", "不限");
        addDisposable(ApiManager.getApiService().getGoodsList(map),
                new BaseObserver<BaseBean<List<DeliverBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DeliverBean>> result) {
                        showComplete();
                        // A refresh clears the no-more flag and replaces the rows. A null body
                        // keeps the old rows, but the spinner still finishes.
                        if (isRefresh) {
                            mRefreshLayout.setNoMoreData(false);
                            if (result.data != null) {

                                mGoodsListAdapter.replaceData(result.data);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (result.data != null) {
                                // Load-more treats a short page as the end: 7 rows set the no-more
                                // flag, while 10 rows keep loading enabled.
                                if (result.data.size() < 10) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                                mGoodsListAdapter.addData(result.data);
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        // A failure still ends whichever spinner is active, so the layout does not
                        // stay in a loading state, and then shows the message.
                        showComplete();
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        showToast(msg);
                    }
                });
    }
}
