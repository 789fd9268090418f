/*
 * Shows one topic post as a header above a paged list of that topic's posts, fed by a JSON-encoded
 * topic post read from the intent. The code needs initData to run before initUI, because the
 * adapter and header read the list and bean it creates, and initUI to run before setListener,
 * because the header views must exist before listeners are attached. Every list load goes through
 * getTopicPostData, and the shared isRefresh and startIndex fields decide whether a response
 * replaces the list or is appended to it. Row taps open post details, toggle likes or start a
 * WeChat share, and header controls follow the author or change the sort order. A share result
 * arrives as an EventBus event and only triggers a reward request and reload when this screen
 * started that share.
 */
package com.zenvotec.centralplainlion.ui.activity.topic;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.DnTopicBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.TopicTypeBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.PostEditActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.adapter.NewHomeAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.widget.goodview.GoodView;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicPostDetailActivity extends BaseActivity {
    @BindView(R.id.rlv_home_topic)
    RecyclerView mRlvHomeTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Adapter over mHomeList that renders the post rows and carries the topic header view.
     */
    private NewHomeAdapter mHomeAdapter;
    /**
     * Backing list handed to the adapter. Later loads go through the adapter's replaceData and
     * addData rather than through this field.
     */
    List<NewHomePostBean> mHomeList;
    /**
     * Set by each trigger before a load. True makes the response replace the list and end the
     * refresh animation; false appends it and ends the load-more animation.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as "start". It is 0 for every first-page load and the adapter's current item
     * count for load-more.
     */
    private int startIndex = 0;
    /**
     * Header views, found in createPostDetailHeader during initUI; they stay null until then.
     */
    private ImageView mIvHeadImg;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvFollow;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCommentTotalNum;
    private TextView mTvSortType;

    private SharePop mSharePop;
    /**
     * Topic post parsed from the intent. Code that uses it checks for null first, except follow,
     * whose only caller has already checked.
     */
    private NewHomePostBean mHomePostBean;
    /**
     * Sort type sent with each list request. It starts at 1, the value of the first menu entry,
     * and is replaced by the type of the menu item picked.
     */
    private int mSort;
    /**
     * Topic id sent with list and reward requests; it stays 0 when no topic bean was parsed.
     */
    private int mTopicId;
    /**
     * Created on first use in showPopMenu and reused afterwards.
     */
    private MenuPop mMenuPop;
    /**
     * True from the moment a share target is picked here until a WeChatShareEvent arrives. This
     * lets shareSuccess tell this screen's shares apart from others.
     */
    private boolean mShareState = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_post_detail;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        return "话题集合帖";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The rich-text cache directory is set up before createPostDetailHeader renders the topic
        // content with RichText.
        RichText.initCacheDir(this);
        mHomeList = new ArrayList<>();
        // The topic post arrives as a JSON string under "BUNDLE_TOPIC_BEAN" and is turned back
        // into a NewHomePostBean.
        mHomePostBean = GsonUtils.strToJavaBean(getIntent().getStringExtra("BUNDLE_TOPIC_BEAN"), NewHomePostBean.class);
        mSort = 1;
        if (mHomePostBean != null) {
            mTopicId = mHomePostBean.getTopicId();
        }
    }

    @Override
    protected void initUI() {
        // The adapter shares mHomeList, so it starts out empty until the first load in onResume.
        mHomeAdapter = new NewHomeAdapter(TopicPostDetailActivity.this, R.layout.item_rlv_newhome, mHomeList);
        mRlvHomeTopic.setLayoutManager(new LinearLayoutManager(this));
        mHomeAdapter.setIsNotShow(true);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvHomeTopic.addItemDecoration(divider);
        mRlvHomeTopic.setAdapter(mHomeAdapter);
        // The header is built and added once. This assigns mTvSortType and mTvFollow, which
        // setListener attaches click listeners to.
        mHomeAdapter.addHeaderView(createPostDetailHeader());
    }

    @Override
    protected void onResume() {
        // The first page is reloaded on every resume, including the first display. A post written
        // after returning from PostEditActivity therefore shows without a manual refresh.
        super.onResume();
        isRefresh = true;
        startIndex = 0;
        getTopicPostData();
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to the first page.
                isRefresh = true;
                startIndex = 0;
                getTopicPostData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the page after what is already shown. For example, with 20
                // rows loaded it sends start 20 with length 10.
                isRefresh = false;
                startIndex = mHomeAdapter.getData().size();
                getTopicPostData();
            }
        });
        mHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean; the handler stops if there is none at that position.
                NewHomePostBean newHomeData = (NewHomePostBean) adapter.getItem(position);
                if (newHomeData == null) {
                    return;
                }
                int id = view.getId();
                switch (id) {
                    case R.id.iv_share:
                    case R.id.tv_share_num:
                        ///share
                        share(newHomeData);
                        break;
                    case R.id.iv_comment:
                    case R.id.tv_comment_num:
                        //发表评论
                        if (UserUtils.isUserAuthentication()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("BUNDLE_POST_ID", newHomeData.getPostId());
                            bundle.putString("BUNDLE_POST_TYPE", newHomeData.getType());
                            bundle.putBoolean("BUNDLE_POST_COMMENT", true);
                            startActivity(PostDetailActivity.class, bundle);
                        } else {
                            if (AppSpUtil.getIdentityAuthed()) {
                                new MessagePop(TopicPostDetailActivity.this).setTitle("您已经提交认证，请查看认证进度！")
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
                                new MessagePop(TopicPostDetailActivity.this).setTitle("您还未认证，请先认证！")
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
                    case R.id.iv_like:
                    case R.id.tv_like_num:
                        // isLike 0 sends a like and 1 withdraws it, each with a floating "+1" or
                        // "-1". Any other value sends no request, though the GoodView is still
                        // shown.
                        int isLike = newHomeData.getIsLike();
                        GoodView goodView = new GoodView(TopicPostDetailActivity.this);
                        goodView.setTranslateY(10, 15);
                        if (isLike == 0) {
                            //点赞
                            goodView.setTextInfo("+1", Color.parseColor("#ff0000"), 11);
                            likePost(true, newHomeData, position);
                        } else if (isLike == 1) {
                            //取消点赞
                            goodView.setTextInfo("-1", Color.parseColor("#ff0000"), 11);
                            likePost(false, newHomeData, position);
                        }
                        goodView.show(view);

                        break;
                    case R.id.tv_content:
                    case R.id.tv_title:
                    case R.id.bt_all:
                    case R.id.rly_image:
                        // Tapping the text, title, "all" button or images opens the post with its
                        // id and type.
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_POST_ID", newHomeData.getPostId());
                        bundle.putString("BUNDLE_POST_TYPE", newHomeData.getType());
                        startActivity(PostDetailActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });

        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewHomePostBean newHomePostBean = (NewHomePostBean) adapter.getItem(position);
                if (newHomePostBean == null || mHomePostBean == null) {
                    return;
                }
                // A tap on the whole row opens the post with the topic title as
                // "BUNDLE_TOPIC_NAME" instead of the post type.
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_POST_ID", newHomePostBean.getPostId());
                bundle.putString("BUNDLE_TOPIC_NAME", mHomePostBean.getTitle());
                startActivity(PostDetailActivity.class, bundle);

            }
        });

        mTvSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu();

            }
        });

        // Follow state 0 sends a follow, 1 sends an unfollow, and any other value does nothing.
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomePostBean == null) {
                    return;
                }

                int follow = mHomePostBean.getFollow();
                if (follow == 0) {
                    //去关注
                    follow(true);
                } else if (follow == 1) {
                    //取消关注
                    follow(false);
                }

            }
        });
    }

    /**
     * 获取话题帖子列表数据
     */
    private void getTopicPostData() {
        // One page request is built from user id, offset, page size, topic id and the current sort
        // type.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("start", startIndex);
        // Page size 10 is also the threshold below which load-more marks the list as finished.
        params.put("length", 10);
        params.put("topicId", mTopicId);
        params.put("sort", mSort);
        addDisposable(ApiManager.getApiService().getTopicPostDetail(params), new BaseObserver<BaseBean<DnTopicBean>>() {
            @Override
            public void onSuccess(BaseBean<DnTopicBean> baseBean) {
                // On a refresh with data, the list is replaced, the no-more flag is cleared so
                // load-more works again, and the header comment total takes the server's count.
                // Without data the list stays as it was, but the refresh animation still ends.
                if (isRefresh) {
                    if (baseBean.data != null && baseBean.data.getData() != null) {
                        mRefreshLayout.setNoMoreData(false);
                        mHomeAdapter.replaceData(baseBean.data.getData());
                        mTvCommentTotalNum.setText(baseBean.data.getCommentNum() + "");

                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (baseBean.data != null && baseBean.data.getData() != null) {
                        // A short page means the end has been reached. For example, 7 rows
                        // returned is below 10, so no more loads are offered, and those 7 are
                        // still appended.
                        if (baseBean.data.getData().size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mHomeAdapter.addData(baseBean.data.getData());
                    }
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure, isRefresh chooses which animation to stop so that the layout does
                // not stay in a loading state.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }


    private View createPostDetailHeader() {
        // The header is inflated without a parent, so the adapter decides how it is attached.
        LinearLayout headerViewLinear = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_topic_post_detail_header, null);
        mIvHeadImg = headerViewLinear.findViewById(R.id.iv_head_img);
        mTvName = headerViewLinear.findViewById(R.id.tv_name);
        mTvTime = headerViewLinear.findViewById(R.id.tv_time);
        mTvFollow = headerViewLinear.findViewById(R.id.tv_follow);
        mTvTitle = headerViewLinear.findViewById(R.id.tv_title);
        mTvContent = headerViewLinear.findViewById(R.id.tv_content);
        mTvCommentTotalNum = headerViewLinear.findViewById(R.id.tv_comment_total_num);
        mTvSortType = headerViewLinear.findViewById(R.id.tv_sort_type);

        // If no bean was parsed, the header keeps its layout defaults.
        if (mHomePostBean != null) {
            ImageLoader.LoadProfile(this, mHomePostBean.getProfileUrl(), mIvHeadImg);
            mTvName.setText(mHomePostBean.getName());
            String friendlyTime = TimeUtils.getFriendlyTime(mHomePostBean.getPostTime());
            mTvTime.setText(friendlyTime);
            int follow = mHomePostBean.getFollow();
            // Follow 0 shows the follow prompt and 1 shows the followed label; any other value
            // leaves the layout text.
            if (follow == 0) {
                mTvFollow.setText("+ 关注");
            } else if (follow == 1) {
                mTvFollow.setText("已关注");
            }
            mTvTitle.setText(mHomePostBean.getTitle());
            // Non-empty content is rendered as rich text, and empty content clears the view.
            if (!TextUtils.isEmpty(mHomePostBean.getContent())) {
                RichText.from(mHomePostBean.getContent()).into(mTvContent);
            } else {
                mTvContent.setText("");
            }
            // This starting total is overwritten by the comment count of each successful refresh.
            mTvCommentTotalNum.setText(mHomePostBean.getCommentNum() + "");
        }

        return headerViewLinear;

    }

    /**
     * 关注
     */
    private void follow(boolean isFollow) {
        // A blocking loading indicator stays up until either callback calls showComplete.
        showLoading("请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // The followed user is the topic post's author. State 1 means follow and 2 means unfollow.
        params.put("followId", mHomePostBean.getUserId());
        if (isFollow) {
            params.put("state", 1);
        } else {
            params.put("state", 2);
        }

        addDisposable(ApiManager.getApiService().follow(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> postDetailBeanBaseBean) {
                showComplete();
                // The local flag changes only after the server accepts, so the next tap on the
                // button sends the opposite request.
                mHomePostBean.setFollow(isFollow ? 1 : 0);
                if (isFollow) {
                    mTvFollow.setText("已关注");
                } else {
                    mTvFollow.setText("+ 关注");

                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });

    }

    /**
     * 点赞
     */
    private void likePost(boolean isLike, NewHomePostBean newHomePostBean, int position) {
        // The like request uses state 1 to like and 2 to unlike, matching the follow request's
        // encoding.
        showLoading("请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", newHomePostBean.getPostId());
        if (isLike) {
            params.put("state", 1);
        } else {
            params.put("state", 2);
        }


        addDisposable(ApiManager.getApiService().likePost(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();

                // On success the tapped bean is changed in place: the count goes up or down by one
                // and isLike is set to 1 or 0. For example, 5 likes become 6 with isLike 1.
                if (isLike) {
                    int num = newHomePostBean.getLikeNum() + 1;
                    newHomePostBean.setLikeNum(num);
                    newHomePostBean.setIsLike(1);
                } else {
                    int num = newHomePostBean.getLikeNum() - 1;
                    newHomePostBean.setLikeNum(num);
                    newHomePostBean.setIsLike(0);

                }
                // The whole list is redrawn because the bean was changed directly rather than
                // through an adapter update call.
                mHomeAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });

    }

    /**
     * 分享
     */
    private void share(NewHomePostBean newHomePostBean) {
        if (mSharePop != null) {
            mSharePop = null;
        }
        if (newHomePostBean == null) {
            return;
        }
        // A new share popup is built on every call, and its listener captures the bean of the
        // tapped post.
        mSharePop = new SharePop(this);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int index) {
                // Picking a target marks a pending share before handing off to WeChat, so the
                // later result event can be credited to this screen.
                WechatShareManager wechatShareManager = WechatShareManager.getInstance(TopicPostDetailActivity.this);
                mShareState = true;
                switch (index) {
                    case 1:
                        // Index 1 and index 2 both build the same web page share, using the post's
                        // title and content, the server page address with the post id appended,
                        // and the app logo bitmap. They differ only in the scene value passed to
                        // shareByWebchat: 0 for index 1 and 1 for index 2.
                        WechatShareManager.ShareContentWebpage content = (WechatShareManager.ShareContentWebpage)
                                wechatShareManager.getShareContentWebpag(newHomePostBean.getTitle(), newHomePostBean.getContent(), ApiService.SERVER_ADDRESS +
                                        "statics/html/post_detail.html?&id=" + newHomePostBean.getPostId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        wechatShareManager.shareByWebchat(content, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage content1 = (WechatShareManager.ShareContentWebpage)
                                wechatShareManager.getShareContentWebpag(newHomePostBean.getTitle(), newHomePostBean.getContent(), ApiService.SERVER_ADDRESS +
                                        "statics/html/post_detail.html?&id=" + newHomePostBean.getPostId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        wechatShareManager.shareByWebchat(content1, 1);
                        break;

                }

            }
        });
        mSharePop.showPopupWindow();

    }

    /**
     * 显示菜单
     */
    private void showPopMenu() {
        // The menu and its listener are created once. Only the data is reset before each showing.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(this);
            mMenuPop.setBackgroundColor(0);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    // Choosing a sort order updates the label, stores the type as mSort and
                    // reloads from the first page.
                    mTvSortType.setText(typeBean.getName());
                    mSort = typeBean.getType();
                    isRefresh = true;
                    startIndex = 0;
                    getTopicPostData();
                }
            });
        }
        List<TypeBean> typeBeanList = createMenuData();
        mMenuPop.setData(typeBeanList);
        mMenuPop.showPopupWindow(mTvSortType);
    }

    /**
     * 生成排序菜单数据
     */
    private List<TypeBean> createMenuData() {
        // Sort types 1, 2 and 3 are the values sent to the server as "sort".
        List<TypeBean> typeBeans = new ArrayList<>();
        TypeBean typeBean1 = new TypeBean("按时间排序", 1);
        typeBeans.add(typeBean1);
        TypeBean typeBean2 = new TypeBean("按热度排序", 2);
        typeBeans.add(typeBean2);
        TypeBean typeBean3 = new TypeBean("按点赞数排序", 3);
        typeBeans.add(typeBean3);
        return typeBeans;

    }

    @OnClick({R.id.topic_btn_join, R.id.topic_btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Joining the topic goes through the same authentication check and dialogs as
            // commenting, and then opens the post editor.
            case R.id.topic_btn_join:
                if (UserUtils.isUserAuthentication()) {
                    goToPost();
                } else {
                    if (AppSpUtil.getIdentityAuthed()) {
                        new MessagePop(TopicPostDetailActivity.this).setTitle("您已经提交认证，请查看认证进度！")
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
                        new MessagePop(TopicPostDetailActivity.this).setTitle("您还未认证，请先认证！")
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
            // The topic share button only shows an informational toast.
            case R.id.topic_btn_share:
                showToast("功能建设中，敬请期待");
                break;
            default:
                break;
        }
    }

    /**
     * 参与话题
     */
    private void goToPost() {
        if (mHomePostBean == null) {
            return;
        }
        // The editor receives the topic as a TopicTypeBean with the topic id, together with the
        // integer 2 under "BUNDLE_INT".
        TopicTypeBean topicTypeBean = new TopicTypeBean();
        topicTypeBean.setId(mTopicId);
        // mHomePostBean is non-null here, as checked above.
        topicTypeBean.setName(mHomePostBean.getTitle());
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_BEAN_TOPIC_TYPE", topicTypeBean);
        args.putInt("BUNDLE_INT", 2);
        startActivity(PostEditActivity.class, args);

    }

    /**
     * 分享成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent wechatShareEvent) {
        // State 1 with a pending share requests the reward once, and clearing the flag stops
        // repeat events from requesting again. Any other state clears the flag without a reward.
        // Events for shares not started here find the flag false and are ignored.
        int state = wechatShareEvent.getState();
        if (state == 1) {
            if (mShareState) {
                shareGetEnergyBean();
                mShareState = false;
            }
        } else {
            mShareState = false;
        }


    }

    /**
     * 分享获得能量豆
     */
    private void shareGetEnergyBean() {
        // The reward request sends type 1 and puts the topic id in the "postId" field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 1);
        params.put("postId", mTopicId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // After the reward is granted, the first page is reloaded.
                showToast("分享成功");
                isRefresh=true;
                startIndex=0;
                getTopicPostData();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast("分享失败");

            }
        });

    }
}
