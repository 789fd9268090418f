/*
 * Shows a paged, filterable list of emergency help posts and lets the user filter by region, type
 * and state, open a post, share it, and start a new post. onLazyLoad sends the first page request
 * and two side requests. Those side requests fill mTypeList and mHotCityList, which the type and
 * city pickers read later. Every filter change, pull-to-refresh, publish event and share reward
 * sets isRefresh and startIndex and then calls getHomeSeekHelpPostData, which either replaces or
 * appends to the adapter's data. Sharing sets mSelectId and mShareState, and a later share event
 * with state 1 uses both to claim a reward.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 应急救援页面
 */
public class EmergencyHelpFragment extends BaseLazyFragment {
    /**
     * These view fields are filled by EmergencyHelpFragment_ViewBinding, and initUI and
     * setListener read them directly, so they assume binding has already happened.
     */
    TextView mTvCity;
    TextView mTvType;
    TextView mTvState;
    RecyclerView mRlvSeekHelp;
    SmartRefreshLayout mRefreshLayout;
    FloatingActionButton mFloatBtnMain;
    LinearLayout mLiTop;
    /**
     * Backing list handed to the adapter; paging reads the adapter's data size rather than this
     * reference.
     */
    private List<SeekHelpBean> mList;
    private SeekHelpAdapter mSeekHelpAdapter;
    /**
     * True when the next post request should replace the list, false when it should append; it is
     * set together with startIndex before each call to getHomeSeekHelpPostData.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as start: 0 for a reload from the top, or the adapter's current row count for
     * load-more; for example, 20 rows loaded sends start 20 with length 10.
     */
    private int startIndex = 0;
    /**
     * Type filter id; its default 0 matches the 全部 entry that createTypeData puts first.
     */
    private int mType;
    /**
     * State filter id, starting at 1, the id that createStateData gives to 未解决.
     */
    private int mState = 1;
    private SelectTypePop mTypePop, mStatePop;
    private List<SeekHelpTypeBean> mTypeList;
    private List<AddressBean.CityListBeanX> mHotCityList;
    /**
     * Region id from the city picker; it is null until the user picks, and it is still sent as id
     * in that case.
     */
    private String mId;
    /**
     * Post id of the last row whose share control was tapped, read later by shareGetEnergyBean.
     */
    private int mSelectId;
    private SharePop mSharePop;
    /**
     * Set when the user picks a share target here, so shareSuccess only claims a reward for shares
     * started from this fragment; every share event clears it.
     */
    private boolean mShareState = false;

    /**
     * Creates the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static EmergencyHelpFragment newInstance() {

        Bundle bundle = new Bundle();
        EmergencyHelpFragment fragment = new EmergencyHelpFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_emergencyhelp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mHotCityList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // The adapter wraps mList, so later replaceData and addData calls change both what the
        // list shows and what getData().size() returns for paging.
        mSeekHelpAdapter = new SeekHelpAdapter(mActivity, R.layout.item_rlv_seek_help, mList);
        mRlvSeekHelp.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSeekHelp.addItemDecoration(divider);
        mRlvSeekHelp.setAdapter(mSeekHelpAdapter);
        // Tapping a row opens its detail; the null check covers a position that no longer maps to
        // an item.
        mSeekHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeekHelpBean bean = (SeekHelpBean) adapter.getItem(position);
                if (bean != null) {
                    go2Detail(bean);

                }
            }
        });
        mSeekHelpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SeekHelpBean bean = (SeekHelpBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // The share icon and the share count both start a share and record the post id for
                // the reward call; tapping the content text opens the same detail screen as a row
                // tap.
                switch (view.getId()) {
                    case R.id.iv_share:
                    case R.id.tv_share_num:
                        mSelectId = bean.getPostId();
                        share(bean);
                        break;
                    case R.id.tv_content:
                        go2Detail(bean);
                        break;
                }
            }
        });
    }

    /**
     * Passes only the post id, under the key BUNDLE_POST_ID, to the detail screen.
     */
    private void go2Detail(SeekHelpBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_POST_ID", bean.getPostId());
        startActivity(SeekHelpDetailActivity.class, bundle);
    }

    @Override
    protected void onLazyLoad() {
        getHomeSeekHelpPostData();
        getHomeSeekHelpTypeList();
        getHomeSeekHelpHotCityList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page one with the current filters.
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the rows after those already shown, using the adapter's size
                // as the offset.
                isRefresh = false;
                startIndex = mSeekHelpAdapter.getData().size();
                getHomeSeekHelpPostData();
            }
        });
    }

    /**
     * Click target for the four views bound in EmergencyHelpFragment_ViewBinding, routed by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.float_btn_main:
                // The new-post button opens the type selector only for an authenticated user.
                // Otherwise it shows a non-cancelable dialog that leads to the submitted
                // verification's progress if verification was already submitted, or else to the
                // verification screen.
                if (UserUtils.isUserAuthentication()) {
                    startActivity(SeekHelpTypeSelectorActivity.class);
                } else {
                    if (AppSpUtil.getIdentityAuthed()) {
                        new MessagePop(getAttachActivity())
                                .setTitle("您已经提交认证，请查看认证进度！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                }).setConfirm("前往查看", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(MyAuthenticationActivity.class);
                                    }
                                }).show();
                    } else {
                        new MessagePop(getAttachActivity())
                                .setTitle("您还未认证，请先认证！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                }).setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(AuthenticationActivity.class);
                                    }
                                }).show();
                    }
                }
                break;
            case R.id.tv_city:
                showCityPop();
                break;
            case R.id.tv_state:
                showStatePop();
                break;
            case R.id.tv_type:
                showTypePop();
                break;
        }
    }

    private void showStatePop() {
        // Built once and reused, since its four state options never change; selecting one resets
        // paging and reloads page one.
        if (mStatePop == null) {
            mStatePop = new SelectTypePop(getAttachActivity());
            mStatePop.setBackgroundColor(Color.TRANSPARENT);
            mStatePop.setPopupGravity(Gravity.BOTTOM);
            mStatePop.setData(createStateData());
            mStatePop.setSelectListener(new SelectTypePop.SelectListener() {
                @Override
                public void onSelectFinish(SelectTypeBean bean) {
                    mTvState.setText(bean.getTypeName());
                    mState = bean.getTypeId();
                    isRefresh = true;
                    startIndex = 0;
                    getHomeSeekHelpPostData();
                }
            });
        }
        mStatePop.showPopupWindow(mLiTop);
    }

    /**
     * Built anew on each open so it gets the current hot-city list, which may have arrived after
     * an earlier open.
     */
    private void showCityPop() {
        final CityPickPop cityPickPop = new CityPickPop(getAttachActivity(), mHotCityList, 1);
        cityPickPop.setBackgroundColor(Color.TRANSPARENT);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.showPopupWindow(mTvCity);
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
            @Override
            public void CitySelect(AddressBean province, AddressBean.CityListBeanX city, AddressBean.CityListBeanX.CityListBean area) {
                // Uses the most specific level given. City plus area gives a label like XY for
                // city X and area Y, with the area's id; city alone uses the city, and province
                // alone uses the province. If all three are null, the label is cleared and mId
                // keeps its old value, but the list still reloads.
                String text = "";
                if (city != null && area != null) {
                    text = city.getName() + area.getName();
                    mId = area.getId();
                } else if (city != null) {
                    text = city.getName();
                    mId = city.getId();
                } else if (province != null) {
                    text = province.getName();
                    mId = province.getId();
                }
                mTvCity.setText(text);
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
    }

    private void showTypePop() {
        // Rebuilt on every open so the options reflect mTypeList, which getHomeSeekHelpTypeList
        // fills asynchronously.
        mTypePop = new SelectTypePop(getAttachActivity());
        mTypePop.setBackgroundColor(Color.TRANSPARENT);
        mTypePop.setPopupGravity(Gravity.BOTTOM);
        mTypePop.setData(createTypeData());
        mTypePop.setSelectListener(new SelectTypePop.SelectListener() {
            @Override
            public void onSelectFinish(SelectTypeBean bean) {
                mTvType.setText(bean.getTypeName());
                mType = bean.getTypeId();
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
        mTypePop.showPopupWindow(mLiTop);
    }

    /**
     * Ids are not in display order: 已解决 is 3 and 已关闭 is 2, so the value sent to the server comes
     * from the id, not the position.
     */
    private List<SelectTypeBean> createStateData() {
        List<SelectTypeBean> list = new ArrayList<>();
        list.add(new SelectTypeBean("全部", 0));
        list.add(new SelectTypeBean("未解决", 1));
        list.add(new SelectTypeBean("已解决", 3));
        list.add(new SelectTypeBean("已关闭", 2));

        return list;
    }

    /**
     * Flattens the second-level types of every first-level type into one list after the 全部 entry
     * with id 0; first-level types themselves are not selectable. For example, two first-level
     * types with 2 and 3 children give 6 options in total. While mTypeList is still empty, only 全部
     * is offered.
     */
    private List<SelectTypeBean> createTypeData() {
        List<SelectTypeBean> list = new ArrayList<>();
        list.add(0, new SelectTypeBean("全部", 0));
        if (mTypeList != null && mTypeList.size() > 0) {
            for (SeekHelpTypeBean typeBean : mTypeList) {
                if (typeBean != null) {
                    List<SeekHelpTypeBean.SeekHelpSecondTypeBean> secondTypeList = typeBean.getSecondTypeList();
                    for (SeekHelpTypeBean.SeekHelpSecondTypeBean secondBean : secondTypeList) {
                        if (secondBean != null) {
                            list.add(new SelectTypeBean(secondBean.getName(), secondBean.getId()));
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 获取数据
     */
    private void getHomeSeekHelpPostData() {
        // Builds the request from the shared filter fields: page size 10, offset startIndex, and
        // the current region, type and state; keyword is always sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        map.put("id", mId);
        map.put("type", mType);
        map.put("state", mState);
        map.put("keyword", "");
        final boolean refresh = isRefresh;
        addDisposable(ApiManager.getApiService().getEmergencySeekHelpPostList(map), new BaseObserver<BaseBean<List<SeekHelpBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpBean>> baseBean) {
                if (baseBean.data != null) {
                    // A refresh replaces the whole list, and load-more appends to it. The branch
                    // depends on isRefresh as it was when this request was sent, so any path that
                    // reloads from the top must set isRefresh=true and startIndex=0 together.
                    if (refresh) {
                        mSeekHelpAdapter.replaceData(baseBean.data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A page shorter than the page size of 10 means the server has no more
                        // rows; for example, 7 rows returned stops further load-more.
                        if (baseBean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mSeekHelpAdapter.addData(baseBean.data);
                        mRefreshLayout.finishLoadMore();
                    }
                } else if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                // Stops whichever indicator this request started, then shows the server's message.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSeekHelpSuccessEvent event) {
        isRefresh = true;
        startIndex = 0;
        getHomeSeekHelpPostData();
    }

    /**
     * Sends an empty parameter map and appends the results to mHotCityList, which the city picker
     * receives on its next open.
     */
    private void getHomeSeekHelpHotCityList() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getHotCityList(map), new BaseObserver<BaseBean<List<AddressBean.CityListBeanX>>>() {
            @Override
            public void onSuccess(BaseBean<List<AddressBean.CityListBeanX>> baseBean) {
                if (baseBean.data != null) {
                    mHotCityList.addAll(baseBean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
            }
        });
    }

    /**
     * Appends the results to mTypeList, which createTypeData flattens the next time the type
     * picker opens.
     */
    private void getHomeSeekHelpTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getSeekHelpTypeList(map), new BaseObserver<BaseBean<List<SeekHelpTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpTypeBean>> baseBean) {
                if (baseBean.data != null) {
                    mTypeList.addAll(baseBean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
            }
        });
    }

    /**
     * Builds a new share popup for each share, replacing the previous reference.
     */
    private void share(SeekHelpBean seekHelpBean) {
        if (mSharePop != null) {
            mSharePop = null;
        }
        if (seekHelpBean == null){
            return;
        }
        mSharePop = new SharePop(getAttachActivity());
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int position) {
                // Marks the share as started from here before calling the share manager, so the
                // later share event is recognized. Position 2, marked 朋友圈, passes 1 and position
                // 1, marked 微信, passes 0. Both send the same title, content, detail page link with
                // the post id, and logo image.
                WechatShareManager shareManager = WechatShareManager.getInstance(getAttachActivity());
                mShareState = true;
                switch (position) {
                    case 2:
                        //朋友圈
                        WechatShareManager.ShareContentWebpage webpageFriend = (WechatShareManager.ShareContentWebpage) shareManager.getShareContentWebpag(seekHelpBean.getTitle(),
                                seekHelpBean.getContent(),
                                ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(),
                                BitmapFactory.decodeResource(getResources(),
                                        R.drawable.logo_new));
                        shareManager.shareByWebchat(webpageFriend, 1);
                        break;
                    case 1:
                        //微信
                        WechatShareManager.ShareContentWebpage webpageFriend2 = (WechatShareManager.ShareContentWebpage) shareManager.getShareContentWebpag(seekHelpBean.getTitle(),
                                seekHelpBean.getContent(),
                                ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(),
                                BitmapFactory.decodeResource(getResources(),
                                        R.drawable.logo_new));
                        shareManager.shareByWebchat(webpageFriend2, 0);
                        break;

                }
            }
        });
        mSharePop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent weChatShareEvent) {
        if (weChatShareEvent.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Reports the share of post mSelectId with type 2. On success it shows a toast and reloads
     * page one; on failure it shows a failure toast and leaves the list as it is.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", 2);
        map.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast("分享失败");
            }
        });
    }
}
