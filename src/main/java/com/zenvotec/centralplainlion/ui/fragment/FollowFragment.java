/*
 * Shows a paged list of posts fetched from getFollowPostList and lets the user like, share,
 * comment on or open each post. The first lazy load, a pull-to-refresh, a publish or follow event,
 * and a rewarded share each restart the list at offset 0 and replace it. Load-more requests from
 * the current item count and appends. isRefresh and startIndex are shared state that every caller
 * sets just before getFollowPostData. A share reward is granted only when the user picks a share
 * target here (which sets mShareState and the selected post) and a WeChatShareEvent with state 1
 * arrives afterwards.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.event.FollowSuccessEvent;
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
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.goodview.GoodView;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class FollowFragment extends BaseLazyFragment {

    @BindView(R.id.rlv_home_follow)
    RecyclerView mRlvHomeFollow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read when the request is sent and kept for its response. true replaces the list and ends
     * the refresh; false appends and ends the load-more.
     */
    private boolean isRefresh = true;
    /**
     * Offset of the first post to request: 0 when the list restarts, or the adapter's current item
     * count for load-more. For example, after 20 posts are shown the next request sends start=20,
     * length=10.
     */
    private int startIndex = 0;
    /**
     * Backing list handed to the adapter in initUI, so initData must create it before initUI runs.
     */
    List<NewHomePostBean> homeList;
    private NewHomeAdapter mNewHomeAdapter;

    /**
     * Id of the post last chosen for sharing, sent later as "postId" when the share reward is
     * requested.
     */
    private int mSelectId;
    private SharePop mSharePop;
    /**
     * True only from the moment a share target is picked in this fragment's pop-up until the next
     * WeChatShareEvent. Share events not preceded by such a pick therefore never request a reward.
     */
    private boolean mShareState = false;
    /**
     * Post last chosen for sharing; its type decides the reward type in shareGetEnergyBean.
     */
    private NewHomePostBean mSelectPost;

    /**
     * Type sent with every list request; nothing in this class assigns it after initialisation, so
     * it stays 0.
     */
    private int curType = 0;

    /**
     * Creates the fragment with an empty argument bundle; it reads no arguments.
     */
    public static FollowFragment newInstance() {
        Bundle bundle = new Bundle();
        FollowFragment f = new FollowFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initUI, because the adapter is built around this list instance.
        homeList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // The adapter renders homeList with the item layout. Later replaceData and addData calls
        // change what the adapter shows.
        mNewHomeAdapter = new NewHomeAdapter(mActivity, R.layout.item_rlv_newhome, homeList);
        mRlvHomeFollow.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(
                getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvHomeFollow.addItemDecoration(divider);
        mRlvHomeFollow.setAdapter(mNewHomeAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // isRefresh still holds its initial true here, so this first response replaces the list
        // and ends the refresh indicator.
        getFollowPostData(0);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging at offset 0 so the response replaces everything shown.
                isRefresh = true;
                startIndex = 0;
                getFollowPostData(curType);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // Continues from the number of rows already shown. With 10 rows, the request asks
                // for start=10.
                startIndex = mNewHomeAdapter.getData().size();
                getFollowPostData(curType);

            }
        });

        mNewHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks for which the adapter has no item at this position.
                NewHomePostBean newHomePostBean = (NewHomePostBean) adapter.getItem(position);
                if (newHomePostBean == null) {
                    return;
                }
                // Dispatches on which child view of the row was tapped. Title, content, image and
                // the "all" button open the post detail screen without the comment flag.
                switch (view.getId()) {
                    //详情
                    case R.id.bt_all:
                    case R.id.rly_image:
                    case R.id.tv_content:
                    case R.id.tv_title:
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
                        bundle.putString("BUNDLE_POST_TYPE", newHomePostBean.getType());
                        startActivity(PostDetailActivity.class, bundle);
                        break;
                    //点赞
                    case R.id.iv_like:
                    case R.id.tv_like_num:

                        // 0 sends a like and 1 sends an unlike. Any other value sends no request,
                        // although the floating text below is still shown with no text set.
                        int like = newHomePostBean.getIsLike();

                        // Floating text animation anchored on the tapped view. It shows right
                        // away, while the count itself changes only after the server confirms.
                        final GoodView goodView = new GoodView(getAttachActivity());
                        goodView.setTranslateY(10, 15);

                        if (like == 0) {
                            goodView.setTextInfo("+1", Color.parseColor("#ff0000"), 11);

                            likePost(true, newHomePostBean, position);
                        } else if (like == 1) {
                            goodView.setTextInfo("-1", Color.parseColor("#ff0000"), 11);

                            likePost(false, newHomePostBean, position);
                        }

                        goodView.show(view);

                        break;

                    case R.id.iv_share:
                    case R.id.tv_share_num:
                        // Remembers the post so the reward request can use it when the share
                        // result event arrives later.
                        mSelectId = newHomePostBean.getPostId();
                        mSelectPost = newHomePostBean;
                        share(newHomePostBean);
                        break;
                    //评论
                    case R.id.iv_comment:
                    case R.id.tv_comment_num:
                        // Commenting requires an authenticated user. Otherwise the pop-up depends
                        // on whether authentication was already submitted: it offers either the
                        // progress screen or the authentication screen.
                        if (UserUtils.isUserAuthentication()) {
                            goToPostDetail(newHomePostBean);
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
                        break;
                }
            }
        });
    }

    /**
     * 获取关注帖子列表
     */
    private void getFollowPostData(int type) {
        // Page request: "start" is the offset and "length" is the fixed page size of 10, which the
        // short-page check below also uses.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        map.put("type", type);
        // Captures the mode at send time, so a later refresh or load-more that changes isRefresh
        // cannot send this response down the wrong branch.
        final boolean refresh = isRefresh;
        addDisposable(ApiManager.getApiService().getFollowPostList(map),
                new BaseObserver<BaseBean<List<NewHomePostBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<NewHomePostBean>> response) {
                        if (response.data != null) {
                            if (refresh) {
                                mNewHomeAdapter.replaceData(response.data);
                                mRefreshLayout.finishRefresh();
                            } else {
                                // A page shorter than 10 marks the end. For example, 7 results
                                // disable further load-more. A full page of 10 leaves load-more
                                // enabled, even if the next page turns out empty.
                                if (response.data.size() < 10) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                                mNewHomeAdapter.addData(response.data);
                                mRefreshLayout.finishLoadMore();
                            }
                        } else if (refresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        // Failure stops whichever indicator this request started, then shows the
                        // server or error message.
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        showToast(msg);
                    }
                });
    }

    /**
     * 点赞
     */
    private void likePost(final boolean state, final NewHomePostBean newHomePostBean, final int position) {
        // Blocks the UI while the request runs; both callbacks close it.
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", newHomePostBean.getPostId());
        // The server expects 1 for like and 2 for unlike.
        if (state) {
            map.put("state", 1);
        } else {
            map.put("state", 2);
        }
        addDisposable(ApiManager.getApiService().likePost(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                showComplete();
                // Local count and flag change only after success. For example, likeNum 5 with
                // isLike 0 becomes 6 with isLike 1, and an unlike reverses it.
                if (state) {
                    int likeNum = newHomePostBean.getLikeNum();
                    likeNum++;
                    newHomePostBean.setLikeNum(likeNum);
                    newHomePostBean.setIsLike(1);
                } else {
                    int likeNum = newHomePostBean.getLikeNum();
                    likeNum--;
                    newHomePostBean.setLikeNum(likeNum);
                    newHomePostBean.setIsLike(0);
                }
                // Redraws the rows so the new count and like state show.
                mNewHomeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * Opens the post detail screen like a title tap does, but also passes the comment flag set to
     * true.
     */
    private void goToPostDetail(NewHomePostBean newHomePostBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
        bundle.putString("BUNDLE_POST_TYPE", newHomePostBean.getType());
        bundle.putBoolean("BUNDLE_POST_COMMENT", true);
        startActivity(PostDetailActivity.class, bundle);
    }

    /**
     * Builds a fresh share pop-up for each tap, wiring its selection callback to this post.
     */
    private void share(final NewHomePostBean newHomePostBean) {
        if (mSharePop != null) {
            mSharePop = null;
        }
        // Without a post there is nothing to share, so no pop-up is shown.
        if (null == newHomePostBean) {
            return;
        }
        mSharePop = new SharePop(getAttachActivity());
        mSharePop.setSelectListener(new SharePop.SelectListener() {

            @Override
            public void onSelectFinish(int position) {

                WechatShareManager shareManager = WechatShareManager.getInstance(getAttachActivity());
                // Arms the reward before handing off to sharing; shareSuccess consumes and clears
                // it.
                mShareState = true;

                // Positions 1 and 2 both share a web page built from the post's title, content, a
                // detail-page link carrying the post id, and the logo bitmap; they differ only in
                // the last argument, 0 or 1. Other positions share nothing, but the flag above is
                // already set.
                switch (position) {
                    case 1:
                        shareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) shareManager.
                                        getShareContentWebpag(newHomePostBean.getTitle(),
                                                newHomePostBean.getContent(),
                                                ApiService.SERVER_ADDRESS + "statics/html/" + "post_detail.html" + "?&id=" + newHomePostBean.getPostId(),
                                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)),
                                0);
                        break;
                    case 2:
                        shareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) shareManager.
                                        getShareContentWebpag(newHomePostBean.getTitle(),
                                                newHomePostBean.getContent(),
                                                ApiService.SERVER_ADDRESS + "statics/html/" + "post_detail.html" + "?&id=" + newHomePostBean.getPostId(),
                                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)),
                                1);
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        // A reward is requested only for an event with state 1 that follows a pick in this
        // fragment. The flag is cleared in both branches, so one pick yields at most one reward
        // request.
        if (event.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSuccessEvent event) {
        // Reloads from offset 0 so the list picks up the change after a publish.
        isRefresh = true;
        startIndex = 0;
        getFollowPostData(curType);
    }

    /**
     * 关注后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowSuccessEvent(FollowSuccessEvent event) {
        // Same restart as a refresh, triggered after a follow.
        isRefresh = true;
        startIndex = 0;
        getFollowPostData(curType);
    }

    /**
     * Requests the share reward for the selected post and, on success, reloads the list from
     * offset 0 so updated post data is shown.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // Reward type 5 applies when the selected post's type contains "感谢信"; any other post, or
        // no selected post, uses type 1.
        if (mSelectPost != null && mSelectPost.getType().contains("感谢信")) {
            map.put("type", 5);
        } else {
            map.put("type", 1);
        }
        map.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        FollowFragment.this.showToast("分享成功");
                        isRefresh = true;
                        startIndex = 0;
                        getFollowPostData(curType);
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        FollowFragment.this.showToast("分享失败");
                    }
                });
    }
}
