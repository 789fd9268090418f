/*
 * Shows hot posts in a paged pull-to-refresh list and handles taps on each post's title, like,
 * comment and share controls. Every load goes through getHotPostData: first display, pull-down,
 * load-more, a publish event and a granted share reward. It reads the shared fields isRefresh and
 * startIndex to decide whether the response replaces the list or is appended to it. A like is sent
 * to the server, and only on success is the tapped bean changed and the list redrawn. A share sets
 * mShareState, and a later share event with state 1 sends the reward request, which then reloads
 * the list from the top.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.event.PublishSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.adapter.NewHomeAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.goodview.GoodView;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 热门
 */
public class HotPostFragment extends BaseLazyFragment {

    @BindView(R.id.rlv_home_hot)
    RecyclerView mRlvHomeHot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData, so initData has to run before initUI hands this list to the adapter.
     */
    List<NewHomePostBean> homeList;
    private NewHomeAdapter mNewHomeAdapter;

    /**
     * True when the next load replaces the list and false when it appends; each trigger sets it
     * just before calling getHotPostData.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as "start": 0 for a fresh load, or the adapter's current item count for
     * load-more.
     */
    private int startIndex = 0;
    /**
     * Category sent as "type"; nothing in this class changes it, so every request here sends 0.
     */
    private int curType = 0;
    /**
     * Together with mSelectPost, captured when the share icon is tapped and read later by
     * shareGetEnergyBean, once the share event arrives.
     */
    private int mSelectId;
    /**
     * Set when a choice is picked in the share pop-up and cleared on the next share event, so only
     * a share started here can lead to the reward request.
     */
    private boolean mShareState = false;
    private NewHomePostBean mSelectPost;
    private SharePop mSharePop;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static HotPostFragment newInstance() {
        Bundle bundle = new Bundle();
        HotPostFragment fragment = new HotPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hot_post;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes a fixed event name to CommonUtil on every resume, not only the first time the
        // fragment is shown.
        CommonUtil.onEventObject("home_hotPost");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        homeList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // Built around homeList from initData; from here on the list is read and changed through
        // the adapter (getData, replaceData, addData).
        mNewHomeAdapter = new NewHomeAdapter(mActivity, R.layout.item_rlv_newhome, homeList);
        mRlvHomeHot.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvHomeHot.addItemDecoration(itemDecoration);
        mRlvHomeHot.setAdapter(mNewHomeAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // Passes 0 directly while isRefresh and startIndex still hold their starting values true
        // and 0, so the first page replaces the empty list.
        getHotPostData(0);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down resets to the top so that the response replaces the whole list.
                isRefresh = true;
                startIndex = 0;
                getHotPostData(curType);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts at the count already shown: with 30 items loaded, the
                // request asks for start=30, length=10.
                startIndex = mNewHomeAdapter.getData().size();
                getHotPostData(curType);
            }
        });

        mNewHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item ends the handler without any action.
                NewHomePostBean newHomePostBean = (NewHomePostBean) adapter.getItem(position);
                if (newHomePostBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_title:                    //标题
                    case R.id.tv_content:                  //详情
                    case R.id.rly_image:                   //图片
                    case R.id.bt_all:                      //展开
                        // Title, content, image and expand taps all open the detail screen with
                        // the post id and type; unlike goToPostDetail, this omits the comment
                        // flag.
                        Bundle bundle_postdetail = new Bundle();
                        bundle_postdetail.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
                        bundle_postdetail.putString("BUNDLE_POST_TYPE", newHomePostBean.getType());
                        startActivity(PostDetailActivity.class, bundle_postdetail);
                        break;
                    case R.id.tv_like_num:                 //点赞人数
                    case R.id.iv_like:                     //点赞图标
                        // An isLike value other than 0 or 1 sends no request, but the animation
                        // below is still shown with no +1/-1 text set.
                        final int isLike = newHomePostBean.getIsLike();
                        final GoodView goodView = new GoodView(getAttachActivity());
                        goodView.setTranslateY(10, 15);
                        if (isLike == 0) {//没点赞
                            goodView.setTextInfo("+1", Color.parseColor("#ff0000"), 11);
                            // The count in the list changes only after the server confirms in
                            // likePost, so the +1 animation plays before the number updates.
                            likePost(true, newHomePostBean, position);
                        } else if (isLike == 1) {//已点赞
                            goodView.setTextInfo("-1", Color.parseColor("#ff0000"), 11);
                            likePost(false, newHomePostBean, position);
                        }
                        goodView.show(view);
                        break;
                    case R.id.tv_comment_num:                 //评论人数
                    case R.id.iv_comment:                     //评论图标
                        // Authenticated users go straight to the detail screen with the comment
                        // flag; otherwise the pop-up shown depends on whether AppSpUtil reports an
                        // identity submission.
                        if (UserUtils.isUserAuthentication()) {
                            goToPostDetail(newHomePostBean);
                        } else if (AppSpUtil.getIdentityAuthed()) {
                            new MessagePop(getAttachActivity()).setTitle("您已经提交认证，请查看认证进度！")
                                    .setCancelable(false).setCancel("取消", new MessagePop.onCancelClickListener() {
                                // No action on cancel.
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
                            new MessagePop(getAttachActivity()).setTitle("您还未认证，请先认证！")
                                    .setCancelable(false).setCancel("取消", new MessagePop.onCancelClickListener() {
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

                        break;
                    case R.id.tv_share_num:
                    case R.id.iv_share:
                        // Kept for shareGetEnergyBean, which runs later from the share event, when
                        // this tapped post is no longer passed along.
                        mSelectId = newHomePostBean.getPostId();
                        mSelectPost = newHomePostBean;
                        share(newHomePostBean);
                        break;
                }
            }
        });
    }

    //得到数据列表
    private void getHotPostData(int type) {
        // The page size is fixed at 10, and onSuccess compares against the same 10 to detect the
        // last page.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex); //开始索引
        map.put("length", 10);           //请求数量
        map.put("type", type);             //类别
        // Copies isRefresh now, so a response that arrives after another pull or load-more has
        // flipped the field still replaces or appends as requested and finishes the right
        // indicator.
        final boolean refresh = isRefresh;

        addDisposable(ApiManager.getApiService().getHotPostList(map), new BaseObserver<BaseBean<List<NewHomePostBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<NewHomePostBean>> homePostBean) {
                // A null data field is treated as an empty page: a refresh then clears the list,
                // and a load-more appends nothing and marks no more data.
                List<NewHomePostBean> list = homePostBean.data != null ? homePostBean.data : new ArrayList<NewHomePostBean>();
                if (refresh) {
                    mNewHomeAdapter.replaceData(list);
                    mRefreshLayout.finishRefresh();
                } else {
                    // A short page marks the end: 7 posts back from a request for 10 stops further
                    // load-more. A full page of exactly 10 allows one more request, even if that
                    // one comes back empty.
                    if (list.size() < 10) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                    mNewHomeAdapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // The indicator that was started is stopped on failure too, or it would stay
                // visible.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    //点赞
    private void likePost(final boolean isLike, final NewHomePostBean newHomePostBean, final int position) {
        // Both callbacks below close this loading indicator with showComplete.
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", newHomePostBean.getPostId());
        // A like sends state 1 and an unlike sends state 2.
        if (isLike) {
            map.put("state", 1);

        } else {
            map.put("state", 2);
        }

        addDisposable(ApiManager.getApiService().likePost(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                if (isLike) {
                    // Changes the bean held in the adapter's list in place and then redraws the
                    // whole list; if the request fails, nothing changes locally.
                    newHomePostBean.setLikeNum(newHomePostBean.getLikeNum() + 1);
                    newHomePostBean.setIsLike(1);

                } else {
                    newHomePostBean.setLikeNum(newHomePostBean.getLikeNum() - 1);
                    newHomePostBean.setIsLike(0);
                }
                mNewHomeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    //查看帖子详情
    private void goToPostDetail(NewHomePostBean newHomePostBean) {
        // Same extras as a title tap plus BUNDLE_POST_COMMENT=true; used from the comment icon.
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
        bundle.putString("BUNDLE_POST_TYPE", newHomePostBean.getType());
        bundle.putBoolean("BUNDLE_POST_COMMENT", true);
        startActivity(PostDetailActivity.class, bundle);
    }

    private void share(final NewHomePostBean newHomePostBean) {
        if (mSharePop != null) {
            mSharePop = null;
        }

        // A null post shows no pop-up.
        if (newHomePostBean == null) {
            return;
        }

        // Each tap builds a new pop-up and listener, each holding the post it was built for.
        mSharePop = new SharePop(getAttachActivity());
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int selectNum) {
                WechatShareManager mWechatShareManager = WechatShareManager.getInstance(getAttachActivity());
                // Set for every choice, including 0, which starts no share, so the next share
                // event is checked against this fragment.
                mShareState = true;
                switch (selectNum) {
                    case 0:
                        break;
                    case 1:
                        // Choices 1 and 2 build the same web page link from the server address and
                        // post id, with the app logo as thumbnail. They differ only in the integer
                        // passed to shareByWebchat (0 versus 1).
                        WechatShareManager.ShareContentWebpage shareContentWebpage1 = (WechatShareManager.ShareContentWebpage) mWechatShareManager.getShareContentWebpag(newHomePostBean.getTitle(),
                                newHomePostBean.getContent(),
                                ApiService.SERVER_ADDRESS + "statics/html/post_detail.html?&id=" + newHomePostBean.getPostId(),
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mWechatShareManager.shareByWebchat(shareContentWebpage1, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage shareContentWebpage2 = (WechatShareManager.ShareContentWebpage) mWechatShareManager.getShareContentWebpag(newHomePostBean.getTitle(),
                                newHomePostBean.getContent(),
                                ApiService.SERVER_ADDRESS + "statics/html/post_detail.html?&id=" + newHomePostBean.getPostId(),
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mWechatShareManager.shareByWebchat(shareContentWebpage2, 1);
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    /**
     * Runs on the main thread for every share event. The reward request goes out only for state 1
     * while mShareState is set, and both branches clear the flag so a later event cannot reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent mWeChatShareEvent) {
        if (mWeChatShareEvent.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSuccessEvent mPublishSuccessEvent) {
        // Reloads from the top after any publish so the new list is fetched.
        isRefresh = true;
        startIndex = 0;
        getHotPostData(curType);
    }

    private void shareGetEnergyBean() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        // The reward type depends on the post's type text: 5 when it contains the given marker,
        // and 1 otherwise, including when no post was selected.
        if (mSelectPost != null && mSelectPost.getType().contains("感谢信")) {
            hashMap.put("type", 5);
        } else {
            hashMap.put("type", 1);
        }
        // Uses the id from the last share-icon tap; if there was none, the int default 0 is sent.
        hashMap.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(hashMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
                // After a granted reward the list is fetched again from the top.
                isRefresh = true;
                startIndex = 0;
                getHotPostData(curType);
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast("分享失败");
            }
        });
    }

}
