/*
 * Shows a two-column grid of energy-bean mall goods under a header that holds a banner carousel, a
 * sort selector and a "redeemable only" checkbox, with pull-to-refresh and paged loading. Each
 * onResume fetches the banner and the user's balances first, and only a successful banner response
 * starts the first list request, passing along the fetched myCT. Refresh, load-more, sort changes
 * and the checkbox all lead to getMallData, which reads the shared fields mStartIndex and
 * mIsRefresh, so callers set those before calling it. Tapping a good opens its detail screen with
 * the balances cached from the last banner response.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnEnergyBeanMallBanner;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnEnergyBeanMallList;
import com.zenvotec.centralplainlion.bean.energybeanmall.EnergyBeanMall;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.ui.adapter.energybeanmall.EnergyBeanMallAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 能量豆商城
 */

public class EnergyBeanMallActivity extends BaseActivity {

    /**
     * These five views are package-visible because EnergyBeanMallActivity_ViewBinding assigns them
     * directly; they are null until binding runs and again after unbind.
     */
    RecyclerView mRlvMall;
    TextView mTextBeanNum;
    TextView mTextExchangeNum;
    TextView mTvCT;
    SmartRefreshLayout mRefreshLayout;
    /**
     * The banner, sort label and checkbox live in the list header, so they are looked up in
     * getBannerAndFilterView instead of being bound.
     */
    private Banner mBanner;
    private TextView mOrderType;//排序类型
    private Button mBtnCheck;
    private EnergyBeanMallAdapter mEnergyBeanMallAdapter;
    /**
     * Handed to the adapter at construction; the adapter's getData() is what load-more measures to
     * get the next offset.
     */
    private List<EnergyBeanMall> mMallList;
    private List<TypeBean> mTypeList;
    private MenuPop mMenuPop;//排序菜单弹出框
    /**
     * Set only after setBanner has configured and started the banner, so onStart and onStop never
     * touch autoplay on an unconfigured banner.
     */
    private boolean mBannerIsReady = false;
    /**
     * Offset sent as "start": 0 for a fresh query, otherwise the count of items already shown.
     */
    private int mStartIndex = 0;//开始项
    private static final int PAGE_SIZE = 20;//页面大小
    /**
     * True means the next response replaces the list and false means it is appended; getMallData
     * copies it when the request is made.
     */
    private boolean mIsRefresh = true; //是否是刷新操作
    /**
     * Matches the TypeBean codes built in initData (0, 1 or 2) and is sent as "type" on every list
     * request.
     */
    private int mCurType = 0;//排序类型
    private int mMyBugFlag = 0;//是否只显示可兑换的商品   0：全部显示，1：仅显示可以兑换的
    /**
     * Taken from the banner response, sent back as "myCT" on every list request and passed to the
     * detail screen; it stays 0 until a banner request succeeds.
     */
    private int mMyCT;
    private int mEnergyNum;//能量豆数量

    @Override
    protected String getHeaderTitle() {
        return "能量豆商城";
    }

    @Override
    protected int getLayoutResId() {//具体View

        return R.layout.activity_energybean_mall;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {//排序选项
        // mMallList must exist before initUI builds the adapter on it.
        mMallList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mTypeList.add(new TypeBean("按兑换量排序", 0));
        mTypeList.add(new TypeBean("按上架时间排序", 1));
        mTypeList.add(new TypeBean("按能量豆排序", 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到界面时重新查询
        mIsRefresh = true;
        mStartIndex = 0;

        // The list is not requested here; getBannerData starts it once myCT is known.
        getBannerData();
    }

    @Override
    protected void initUI() {//具体View
        DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvMall.addItemDecoration(divider);
        mEnergyBeanMallAdapter = new EnergyBeanMallAdapter(getActivity(),R.layout.item_rlv_mall, mMallList);
        // Two columns; the header added below is a separate adapter header, not one of the grid
        // cells.
        mRlvMall.setLayoutManager(new GridLayoutManager(getActivity(), 2)); // 设置LayoutManager为2列
        mRlvMall.setAdapter(mEnergyBeanMallAdapter);
        // Also assigns mBanner, mOrderType and mBtnCheck, which setListener dereferences, so this
        // must run before the listeners are set.
        mEnergyBeanMallAdapter.addHeaderView(getBannerAndFilterView());

    }

    @Override
    protected void setListener() {//监听

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsRefresh = true;
                mStartIndex = 0;
                // Uses the myCT cached from the last banner response, or 0 if none has arrived
                // yet.
                getMallData(mMyCT);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mIsRefresh = false;
                // The next page starts after the items already held; e.g. with 40 shown, the
                // request asks for start 40, length 20.
                mStartIndex = mEnergyBeanMallAdapter.getData().size();
                getMallData(mMyCT);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        mBtnCheck.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                mIsRefresh = true;
                mStartIndex = 0;
                // Toggles between 0 (all goods) and 1 (only redeemable) and swaps the checkbox
                // icon to match, then reloads from the first page because the filter changes the
                // whole result set.
                if(mMyBugFlag == 0){
                    mBtnCheck.setBackgroundResource(R.drawable.icon_checkbox_press);
                    mMyBugFlag = 1;
                }else {
                    mBtnCheck.setBackgroundResource(R.drawable.icon_checkbox_normal);
                    mMyBugFlag = 0;
                }
                getMallData(mMyCT);
            }
        });
        mEnergyBeanMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, hence the check.
                EnergyBeanMall goodDetail = (EnergyBeanMall) adapter.getItem(position);
                if (goodDetail != null) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_GOOD_DETAIL", goodDetail);
                    // Both balances come from the last successful banner response and are 0 if
                    // none has arrived.
                    intent.putExtra("BUNDLE_CT_NUM", mMyCT);
                    intent.putExtra("BUNDLE_ENERGY", mEnergyNum);
                    startActivity(GoodsDetailActivity.class, intent);
                }
            }
        });
    }


    /**
     * 获取Banner和排序菜单View
     */
    private View getBannerAndFilterView() {
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_mall_banner_filter, null);
        mBanner = headerView.findViewById(R.id.banner);
        mOrderType = headerView.findViewById(R.id.tv_order_type);
        mOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu();
            }
        });
        mBtnCheck = headerView.findViewById(R.id.button_check);

        return headerView;
    }

    private void showPopMenu() {
        // The popup is built once and reused; its listener is attached only at creation, while its
        // data is set again on every show.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(getActivity());
            mMenuPop.setBackgroundColor(Color.TRANSPARENT);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean bean) {
                    mOrderType.setText(bean.getName());
                    // typeChange stores the code and triggers a refresh, so the new sort order
                    // reaches the server through the refresh listener.
                    typeChange(bean.getType());
                }
            });
        }
        mMenuPop.setData(mTypeList);
        mMenuPop.showPopupWindow(mOrderType);
    }

    /**
     * 排序类型修改
     */
    private void typeChange(int type) {

        mCurType = type;

        // autoRefresh fires the OnRefreshListener registered in setListener, which resets paging
        // and calls getMallData with the new mCurType.
        mRefreshLayout.autoRefresh();
    }


    /**
     * 获取能量豆商城列表
     */
    private void getMallData(int myCT) {
        Map<String, Object> map = new HashMap<>();
        // Every filter and paging field is read at call time, so callers set mStartIndex,
        // mMyBugFlag and mCurType first.
        map.put("uid", UserUtils.getUid());
        map.put("myBugFalg", mMyBugFlag);//只显示可兑换的
        map.put("start", mStartIndex);//开始项
        map.put("length", PAGE_SIZE);//每页大小
        map.put("type", mCurType);//排序类型
        map.put("myCT", myCT);
        final boolean isRefresh = mIsRefresh;


        ApiManager.getApiService()
                .energyBeanMallList(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<DnEnergyBeanMallList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(DnEnergyBeanMallList dnEnergyBeanMallList) {
                        LogUtil.d("onNext" + dnEnergyBeanMallList.toString());

                        if (dnEnergyBeanMallList.getRc() == 1) {

                            // The refresh flag is taken when the request is made, not when the
                            // response arrives.
                            if (isRefresh) {//刷新
                                // A refresh replaces the whole list and drops any earlier pages.
                                mEnergyBeanMallAdapter.replaceData(dnEnergyBeanMallList.getData());
                                mRefreshLayout.finishRefresh();
                            } else {//加载更多

                                // A short page means the server has nothing further; e.g. 13 items
                                // against a page size of 20 turns off further load-more.
                                if(dnEnergyBeanMallList.getData().size() < PAGE_SIZE){
                                    mRefreshLayout.setNoMoreData(true);
                                }

                                mEnergyBeanMallAdapter.addData(dnEnergyBeanMallList.getData());
                                mRefreshLayout.finishLoadMore();

                            }

                        } else {//错误
                            // A response whose rc is not 1 must still end the indicator this
                            // request started, otherwise the refresh or load-more spinner stays
                            // visible.
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            showToast(dnEnergyBeanMallList.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        // Network or parsing failures only stop the indicator; no message is shown
                        // and the list keeps its current content.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }


    /**
     * 获取能量豆商城banner数据
     */
    private void getBannerData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());

        ApiManager.getApiService()
                .energyBeanMallBanner(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<DnEnergyBeanMallBanner>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(DnEnergyBeanMallBanner dnEnergyBeanMall) {
                        LogUtil.d("onNext" + dnEnergyBeanMall.toString());

                        // On success the banner is rebuilt and the balances are shown and cached;
                        // rc -1 shows a login notice; any other rc, and onError, leave the list
                        // unrequested.
                        if (dnEnergyBeanMall.getRc() == 1) {

                            // A null banner list skips the carousel, but the balances and the list
                            // request still go ahead.
                            if (dnEnergyBeanMall.getData() != null) { //list
                                List<BannerBean> obj = dnEnergyBeanMall.getData();
                                setBanner(obj);
                            }
                            if (dnEnergyBeanMall != null) {
                                //设置能量豆和兑换数量
                                mTextBeanNum.setText("" + dnEnergyBeanMall.getEnergyBean());
                                mTextExchangeNum.setText("" + dnEnergyBeanMall.getExchange());
                                mTvCT.setText("" + dnEnergyBeanMall.getMyCT());

                                // Cached for later refresh and load-more requests and for the
                                // detail screen extras.
                                mMyCT = dnEnergyBeanMall.getMyCT();
                                mEnergyNum = dnEnergyBeanMall.getEnergyBean();

                                //banner数据返回后再请求商品列表
                                getMallData(dnEnergyBeanMall.getMyCT());

                            }
                        } else if(dnEnergyBeanMall.getRc() == -1){

                            showToast(" 登录被占");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }


    private void setBanner(List<BannerBean> bannerList) {
        //设置图片集合
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null list leaves both lists empty, so the banner starts with no images.
        if (bannerList != null) {
            for (BannerBean banner : bannerList) {
                images.add(banner.getImageUrl());
                titles.add(banner.getTitle());
            }
        }
        // The response can arrive after the activity is closing; then configuring the banner is
        // skipped and mBannerIsReady stays unchanged.
        if (!isFinishing() && !isDestroyed()) {
            // setDelayTime is in milliseconds, so the slides change every 10 seconds.
            mBanner.setImageLoader(new BannerImageLoader())//设置图片加载器
                    .setBannerStyle(1)//设置banner样式
                    .setImages(images)//设置图片集合
                    .setBannerAnimation(Transformer.Default)//设置banner动画效果
                    .setBannerTitles(titles)//设置标题集合（当banner样式有显示title时）
                    .isAutoPlay(true)//设置自动轮播
                    .setDelayTime(10000)//设置轮播时间
                    .setIndicatorGravity(6)//设置指示器位置（当banner模式中有指示器时）
                    .start();
            mBannerIsReady = true;
        }
    }

    @Override
    public void onStart() { //开始轮播
        super.onStart();
        // Autoplay is resumed only once setBanner has configured the banner; onStop pauses it the
        // same way while the screen is hidden.
        if (mBannerIsReady) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() { //停止轮播
        super.onStop();
        if (mBannerIsReady) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * The view binding attaches this to the two summary rows, and it routes each click by view ID.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rela_my_bean://我的能量豆

                startActivity(MyEnergyBeanInfoActivity.class);

                break;
            case R.id.rela_exchange_info://兑换记录

                startActivity(MyExchangeInfoActivity.class);

                break;
            default:
                break;
        }
    }

}
