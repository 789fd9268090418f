/*
 * Shows a paged list of help-request posts below a banner header and a shortcut header, filtered
 * by city, state and type. On first lazy load it fires four separate requests: the banner fills
 * mBanner, the type list and hot-city list fill lists that the type and city popups read later,
 * and the post request builds its parameters from the filter fields and paging state.
 * Pull-to-refresh, each filter choice, a publish event and a share reward all set isRefresh and
 * startIndex and then re-request. Sharing opens a share popup, hands content to WechatShareManager
 * and sets mShareState, so that a later WeChatShareEvent with state 1 claims a reward and reloads
 * the first page.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.HelpEachotherListActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.HelpFulAnswerListActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpSearchActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpTypeSelectorActivity;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.BannerImageLoader;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 求助
 */
public class SeekHelpFragment extends BaseLazyFragment {

    FloatingActionButton mFloatBtnMain;
    /**
     * Shows the chosen location name and is the anchor for the city picker.
     */
    TextView mTvCity;
    TextView mTvState;
    TextView mTvType;
    /**
     * Anchor view for both the state popup and the type popup.
     */
    LinearLayout mLiTop;
    RecyclerView mRlvSeekHelp;
    SmartRefreshLayout mRefreshLayout;

    private Banner mBanner;
    private SelectTypePop mStatePop;
    private SelectTypePop mTypePop;
    /**
     * Created in initData and passed to the adapter when it is built, so it must exist before
     * initUI runs.
     */
    private List<SeekHelpBean> mList;
    /**
     * Filled by the type-list request; createTypeData flattens it into popup entries each time the
     * type popup opens.
     */
    private List<SeekHelpTypeBean> mTypeList;
    /**
     * Filled by the hot-city request and passed to every new city picker, so a picker opened
     * before the response arrives gets whatever the list holds at that moment.
     */
    private List<AddressBean.CityListBeanX> mHotCityList;

    /**
     * Becomes true only after the banner has been configured and started, so onStart and onStop
     * never toggle autoplay on a banner without images.
     */
    private boolean mBannerIsReady = false;
    /**
     * Chooses between replacing the list (true) and appending a page (false); each request
     * captures its own copy.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as "start": 0 for a refresh, or the count already loaded for load-more; after
     * two full pages of 10 it is 20.
     */
    private int startIndex = 0;
    private SeekHelpAdapter mSeekHelpAdapter;
    //城市Id
    private String mId;
    //状态
    private int mState = 1;
    //类型
    private int mType;

    public SeekHelpFragment() {
    }

    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads its arguments.
     */
    public static SeekHelpFragment newInstance() {
        SeekHelpFragment toBeCard = new SeekHelpFragment();
        Bundle args = new Bundle();

        toBeCard.setArguments(args);
        return toBeCard;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_seekhelp;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle bundle) {
        // All three lists are created here, before initUI gives mList to the adapter and before
        // any request callback appends to them.
        mList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mHotCityList = new ArrayList<>();
    }


    @Override
    protected void initUI() {
        mSeekHelpAdapter = new SeekHelpAdapter(mActivity, R.layout.item_rlv_seek_help, mList);
        mRlvSeekHelp.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSeekHelp.addItemDecoration(itemDecoration);
        mRlvSeekHelp.setAdapter(mSeekHelpAdapter);
        // The banner header goes in first and the shortcut header second, so both stay above the
        // posts in that order.
        mSeekHelpAdapter.addHeaderView(getBannerView());
        mSeekHelpAdapter.addHeaderView(getFunctionView());
        mSeekHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, so a click that maps to no post is ignored.
                SeekHelpBean item = (SeekHelpBean) adapter.getItem(position);
                if (item != null) {
                    go2Detail(item);
                }
            }
        });
        mSeekHelpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SeekHelpBean item = (SeekHelpBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_content:
                        go2Detail(item);
                        break;
                    case R.id.tv_share_num:
                    case R.id.iv_share:
                        // Remembers the post being shared; shareGetEnergyBean reads this later, so
                        // it always names the post shared most recently.
                        mSelectId = item.getPostId();
                        share(item);
                        break;
                }
            }
        });
    }

    /**
     * Opens the detail screen with the post id under "BUNDLE_POST_ID"; both the row click and the
     * content-text click come through here.
     */
    private void go2Detail(SeekHelpBean item) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("BUNDLE_POST_ID", item.getPostId());
        startActivity(SeekHelpDetailActivity.class, mBundle);
    }

    @Override
    protected void onLazyLoad() {
        // The four requests run independently and finish in any order; only the post request
        // touches the list, and the other three feed the banner and the popups.
        getBannerData();
        getHomeSeekHelpPostData();
        getHomeSeekHelpTypeList();
        getHomeSeekHelpHotCityList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to the first page and replaces the list.
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more asks for rows after the ones already loaded; header views are not part
                // of getData, so with 10 posts shown the next request sends start 10.
                startIndex = mSeekHelpAdapter.getData().size();
                getHomeSeekHelpPostData();
            }
        });
    }

    private View getBannerView() {
        // Inflated with no parent because the adapter attaches it as a header view.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_banner_seek_help, null);
        mBanner = linearLayout.findViewById(R.id.banner);
        return linearLayout;
    }

    private View getFunctionView() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_seek_help_function, null);
        linearLayout.findViewById(R.id.tv_hero).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpEachotherListActivity.class);
            }
        });
        linearLayout.findViewById(R.id.tv_answerer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpFulAnswerListActivity.class);
            }
        });
        linearLayout.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SeekHelpSearchActivity.class);
            }
        });
        return linearLayout;
    }

    /**
     * Dispatches clicks by view id: the floating button checks the user's authentication state,
     * and the three text views open the city, state and type filters.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.float_btn_main: {
                // There are three outcomes: an authenticated user goes on to pick a type, a user
                // whose submission is recorded in AppSpUtil is asked to check its progress, and
                // anyone else is asked to authenticate. Both prompts cannot be cancelled, and
                // their cancel buttons do nothing.
                if (UserUtils.isUserAuthentication()) {
                    goToSeekHelpTypeSelectActivity();
                } else {
                    if (AppSpUtil.getIdentityAuthed()) {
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
            }
            break;
            case R.id.tv_city: {
                showCityPop();
            }
            break;
            case R.id.tv_state: {
                showStatePop();
            }
            break;
            case R.id.tv_type: {
                showTypePop();
            }
            break;
            default:
                break;
        }
    }

    private void goToSeekHelpTypeSelectActivity() {
        startActivity(SeekHelpTypeSelectorActivity.class);
    }

    private void showStatePop() {
        // The state popup is built once and reused, because its entries come from the fixed list
        // in createStateData.
        if (mStatePop == null) {
            mStatePop = new SelectTypePop(getAttachActivity());
            mStatePop.setBackgroundColor(0x00000000);
            mStatePop.setPopupGravity(Gravity.BOTTOM);
            mStatePop.setData(createStateData());
            mStatePop.setSelectListener(new SelectTypePop.SelectListener() {
                @Override
                public void onSelectFinish(SelectTypeBean typeBean) {
                    mTvState.setText(typeBean.getTypeName());
                    // Stores the chosen state id and reloads from the first page, so a list
                    // filtered under the old state is replaced instead of appended to.
                    mState = typeBean.getTypeId();
                    isRefresh = true;
                    startIndex = 0;
                    getHomeSeekHelpPostData();
                }
            });
        }
        mStatePop.showPopupWindow(mLiTop);
    }

    private void showCityPop() {
        // A new picker is built on every open so it gets the current hot-city list; the third
        // argument is passed through unchanged.
        CityPickPop cityPickPop = new CityPickPop(getAttachActivity(), mHotCityList, 1);
        cityPickPop.setBackgroundColor(0x00000000);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.showPopupWindow(mTvCity);
        // The listener is attached after showPopupWindow; it only matters once the user picks
        // something, which happens later.
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
            @Override
            public void CitySelect(AddressBean addressBean, AddressBean.CityListBeanX cityBean, AddressBean.CityListBeanX.CityListBean districtBean) {
                String name = "";
                // The most specific level wins: district, then city, then the top-level address. A
                // city "A" with district "B" shows "AB" and sends B's id. If all three are null,
                // the text is cleared but mId keeps its previous value.
                if (cityBean != null && districtBean != null) {
                    name = cityBean.getName() + districtBean.getName();
                    mId = districtBean.getId();
                } else if (cityBean != null) {
                    name = cityBean.getName();
                    mId = cityBean.getId();
                } else if (addressBean != null) {
                    name = addressBean.getName();
                    mId = addressBean.getId();
                }
                mTvCity.setText(name);
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();

            }
        });
    }

    private void showTypePop() {
        // Unlike the state popup, this one is rebuilt on each open so that types loaded after an
        // earlier open show up.
        mTypePop = new SelectTypePop(getAttachActivity());
        mTypePop.setBackgroundColor(0x00000000);
        mTypePop.setPopupGravity(Gravity.BOTTOM);
        mTypePop.setData(createTypeData());
        mTypePop.setSelectListener(new SelectTypePop.SelectListener() {
            @Override
            public void onSelectFinish(SelectTypeBean typeBean) {
                mTvType.setText(typeBean.getTypeName());
                mType = typeBean.getTypeId();
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
        mTypePop.showPopupWindow(mLiTop);
    }

    /**
     * The ids do not follow display order: "已解决" is 3 and "已关闭" is 2. Each id is sent as "state"
     * exactly as listed.
     */
    private List<SelectTypeBean> createStateData() {
        List<SelectTypeBean> stateList = new ArrayList<>();
        stateList.add(new SelectTypeBean("全部", 0));
        stateList.add(new SelectTypeBean("未解决", 1));
        stateList.add(new SelectTypeBean("已解决", 3));
        stateList.add(new SelectTypeBean("已关闭", 2));
        return stateList;
    }

    private List<SelectTypeBean> createTypeData() {
        List<SelectTypeBean> typeList = new ArrayList<>();
        // "全部" with id 0 always comes first. Then only second-level types are added, flattened in
        // order across all top-level types, and the top-level types get no entries of their own.
        // Two top-level types with 2 and 3 subtypes give 6 entries.
        typeList.add(0, new SelectTypeBean("全部", 0));
        if (mTypeList != null && mTypeList.size() > 0) {
            for (SeekHelpTypeBean mSeekHelpTypeBean : mTypeList) {
                if (mSeekHelpTypeBean != null) {
                    List<SeekHelpTypeBean.SeekHelpSecondTypeBean> mSecondTypeList = mSeekHelpTypeBean.getSecondTypeList();
                    for (SeekHelpTypeBean.SeekHelpSecondTypeBean mSeekHelpSecondTypeBean : mSecondTypeList) {
                        if (mSeekHelpSecondTypeBean != null) {
                            typeList.add(new SelectTypeBean(mSeekHelpSecondTypeBean.getName(), mSeekHelpSecondTypeBean.getId()));
                        }
                    }
                }
            }
        }
        return typeList;
    }

    /**
     * 加载轮播图数据
     */
    private void getBannerData() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(ApiManager.getApiService().getSeekHelpBannerList(params), new BaseObserver<BaseBean<List<BannerBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> baseBean) {
                List<BannerBean> list = baseBean.data;

                List<String> imagePathList = new ArrayList<>();
                List<String> imageTitleList = new ArrayList<>();

                // Image URLs and titles are built as parallel lists, so index i in each belongs to
                // the same banner.
                for (BannerBean banner : list) {
                    imagePathList.add(banner.getImageUrl());
                    imageTitleList.add(banner.getTitle());
                }

                // The response arrives asynchronously, so the banner is left alone if the host
                // activity is already finishing or destroyed.
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }

                // Starts autoplay with a 10000 ms (10 second) delay between slides; mBannerIsReady
                // is only set after start().
                mBanner.setImageLoader(new BannerImageLoader())
                        .setBannerStyle(1)
                        .setImages(imagePathList)
                        .setBannerAnimation(Transformer.Default)
                        .setBannerTitles(imageTitleList)
                        .isAutoPlay(true)
                        .setDelayTime(10000).setIndicatorGravity(6).start();
                mBannerIsReady = true;
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes autoplay when the fragment becomes visible again, but only once the banner has
        // been started.
        if (mBannerIsReady) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses autoplay while the fragment is not visible.
        if (mBannerIsReady) {
            mBanner.stopAutoPlay();
        }
    }

    private void getHomeSeekHelpPostData() {
        Map<String, Object> params = new HashMap<>();
        // Requests pages of 10 rows starting at startIndex. The id stays null until a location is
        // picked, and keyword is always sent empty from here.
        params.put("uid", UserUtils.getUid());
        params.put("start", startIndex);
        params.put("length", 10);
        params.put("id", mId);
        params.put("type", mType);
        params.put("state", mState);
        params.put("keyword", "");
        // The mode is copied into a final local so that each response is handled by the mode it
        // was sent with. If a load-more is still in flight when a refresh starts, that older
        // response still appends.
        final boolean refresh = isRefresh;

        addDisposable(ApiManager.getApiService().getSeekHelpPostList(params), new BaseObserver<BaseBean<List<SeekHelpBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpBean>> baseBean) {
                List<SeekHelpBean> list = baseBean.data;
                if (list != null) {
                    // isRefresh is read when the request is sent, so every caller sets isRefresh
                    // and startIndex together right before requesting. A refresh replaces the
                    // whole list and clears the no-more-data flag that an earlier short page may
                    // have set.
                    if (refresh) {
                        mRefreshLayout.setNoMoreData(false);
                        mSeekHelpAdapter.replaceData(list);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A page shorter than 10 rows marks the end: 7 rows turn load-more off
                        // until the next refresh. A short first page does not set this flag.
                        if (list.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mSeekHelpAdapter.addData(list);
                        mRefreshLayout.finishLoadMore();
                    }
                } else if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                // A failed request ends the matching spinner, leaves the list as it was and shows
                // the error text.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(errorMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSeekHelpSuccessEvent publishSeekHelpSuccessEvent) {
        isRefresh = true;
        startIndex = 0;
        getHomeSeekHelpPostData();
    }

    private void getHomeSeekHelpHotCityList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        addDisposable(ApiManager.getApiService().getHotCityList(params), new BaseObserver<BaseBean<List<AddressBean.CityListBeanX>>>() {
            @Override
            public void onSuccess(BaseBean<List<AddressBean.CityListBeanX>> baseBean) {
                if (baseBean.data != null) {
                    // Appends into the list that city pickers read; the list is never cleared, so
                    // each successful call adds to it.
                    mHotCityList.addAll(baseBean.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }

    private void getHomeSeekHelpTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());

        addDisposable(ApiManager.getApiService().getSeekHelpTypeList(params), new BaseObserver<BaseBean<List<SeekHelpTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpTypeBean>> baseBean) {
                if (baseBean.data != null) {
                    // Appends into the list that createTypeData flattens the next time the type
                    // popup opens.
                    mTypeList.addAll(baseBean.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * ////////////分享
     */
    private int mSelectId;
    private SharePop mSharePop;

    /**
     * Each call drops the previous popup reference and builds a new one; a null post returns
     * before any popup is shown.
     */
    private void share(SeekHelpBean mLongImageAdapter) {
        if (mSharePop != null) {
            mSharePop = null;
        }
        final SeekHelpBean seekHelpBean = mLongImageAdapter;
        if (seekHelpBean == null) {
            return;
        }
        mSharePop = new SharePop(getAttachActivity());
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int type) {
                // With an empty title, the share title becomes the first and second type names
                // joined by "/"; for example "A" and "B" give "A/B".
                String title = seekHelpBean.getTitle();
                if (TextUtils.isEmpty(seekHelpBean.getTitle())) {
                    title = seekHelpBean.getFirstName() + "/" + seekHelpBean.getSecondName();
                }
                WechatShareManager mInstance = WechatShareManager.getInstance(getAttachActivity());
                // Set before sharing, so that only a share started here can trigger the reward in
                // shareSuccess.
                mShareState = true;
                switch (type) {
                    // Both choices build the same webpage content from the title, the post
                    // content, a detail URL ending in the post id, and the logo bitmap. They
                    // differ only in the int passed to shareByWebchat, 0 or 1. Any other type
                    // shares nothing but leaves mShareState true.
                    case 1:
                        WechatShareManager.ShareContentWebpage contentWebpage1 = (WechatShareManager.ShareContentWebpage)
                                mInstance.getShareContentWebpag(title,
                                        seekHelpBean.getContent(),
                                        ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(),
                                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mInstance.shareByWebchat(contentWebpage1, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage)
                                mInstance.getShareContentWebpag(title,
                                        seekHelpBean.getContent(),
                                        ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(),
                                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mInstance.shareByWebchat(contentWebpage, 1);
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    private boolean mShareState = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent weChatShareEvent) {
        // A reward is claimed only for state 1 while a share from here is pending. The flag is
        // cleared in both branches, so one share yields at most one reward request.
        if (weChatShareEvent.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Claims the share reward with type 2 for mSelectId. On success it shows a toast and reloads
     * the first page so the list shows fresh counts; on failure only a toast is shown.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 2);
        params.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast("分享失败");
            }
        });
    }
}
