/*
 * Shows one forum post with its comments and lets the user act on it. The post id, topic name,
 * post type and an open-comment flag arrive as intent extras. initUI builds a header view, points
 * the view fields at it, and starts two independent requests: one for the post, which fills the
 * header and may trigger a third request for a linked help post, and one for a page of comments.
 * Likes, follows, comment votes and replies call the API and then update the in-memory beans and
 * views, while posting a comment, deleting one or returning from the editor reloads from the first
 * page. Handlers set shared fields such as isRefresh, startIndex, mCurrentSortType, mCurInputType
 * and the current comment id and position just before the request or callback that reads them, and
 * a WeChat share only earns rewards when mShareState shows it started here.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.PostDetailCommentBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.FollowSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.PublishSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.MyMedalImageAdapter;
import com.zenvotec.centralplainlion.ui.adapter.PostDetailCommentAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.InputPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the nine-photo layout's delegate, so taps on post images arrive in onClickNinePhotoItem.
 */
public class PostDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    /**
     * Request code for the editor opened from the more menu; onActivityResult reloads only when
     * this code comes back together with RESULT_OK.
     */
    private static int EDIT_POST_REQUESTCODE = 1001;//编辑帖子的返回状态码
    @BindView(R.id.button_left)
    Button mButtonLeft;
    @BindView(R.id.button_right)
    ImageView mButtonRight;
    @BindView(R.id.iv_tag)
    TextView mIvPostType;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_auth_real_name)
    ImageView mIvAuthRealName;
    @BindView(R.id.iv_auth_bind_car)
    ImageView mIvAuthBindCar;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_post_type)
    TextView mTvPostType;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.photoLayout)
    BGANinePhotoLayout mPhotoLayout;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_view_num)
    TextView mTvViewNum;
    @BindView(R.id.tv_comment_total_num)
    TextView mTvCommentTotalNum;
    @BindView(R.id.tv_sort_type)
    TextView mTvSortType;
    @BindView(R.id.rlv_post_detail)
    RecyclerView mRlvPostDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_comment_post)
    TextView mTvCommentPost;
    @BindView(R.id.title_content_text)
    TextView mTitleContentText;
    @BindView(R.id.qzt_title)
    TextView mQztTitle;
    @BindView(R.id.bz_count)
    TextView mBzCount;
    @BindView(R.id.dc_count)
    TextView mDcCount;
    @BindView(R.id.qzt_state)
    TextView mQztState;
    @BindView(R.id.ly_qzt)
    LinearLayout mLyQzt;
    @BindView(R.id.rlv_my_medal)
    RecyclerView mRlvMedal;

    /**
     * Two separate input pops. mInputPop is opened only by showInput for the auto-open case, and
     * its send always posts a top-level comment. mInputPopReply serves both top-level comments and
     * replies, depending on mCurInputType.
     */
    private InputPop mInputPop;
    private InputPop mInputPopReply;

    private MenuPop mMenuMorePop;

    /**
     * The photo layout tapped last. photoPreview reads its items inside the permission callback
     * and returns early while this is still null.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;

    /**
     * Post loaded by getPostDetail; it stays null until the first response with data, so several
     * handlers check it for null before acting.
     */
    private PostDetailBean mDetailBean;
    private PostDetailCommentAdapter mPostCommentAdapter;
    private MenuPop mMenuPop;
    /**
     * Read when the user presses send, not when the pop opens, so the same reply pop goes to
     * commentPost or commentReply according to whichever showInputReply call ran last.
     */
    private int mCurInputType;//1发帖 2评论
    /**
     * Set together with the position below by a tap on a row's reply button. commentReply sends
     * this id and uses the position to find the bean that receives the new child reply locally.
     */
    private int mCurrentComentId;//当前评论id
    private int mCurrentComentPosition;//当前评论位置

    /**
     * Backing list handed to the comment adapter; after that it is changed only through the
     * adapter's replaceData and addData.
     */
    private List<PostDetailCommentBean> postCommentList;
    /**
     * Tells the comment callback whether the result replaces the list (refresh) or is appended
     * (load more). Each caller sets it, together with startIndex, right before calling
     * getPostDetailComment.
     */
    private boolean isRefresh = true;
    private int startIndex = 0;

    /**
     * Sort code sent as the "sort" parameter. The start value 1 matches the first entry of
     * createMenuData; showSortMenu replaces it with the chosen entry's type.
     */
    private int mCurrentSortType = 1;
    /**
     * Comes from the intent. setData opens the comment input once when it is true and clears it
     * first, so later reloads of the post do not reopen the input.
     */
    private boolean isOpenComment = false;
    private int mPostId;
    private SharePop mSharePop;
    /**
     * Set when the user picks a share target and cleared by shareSuccess, so a share result event
     * counts only if this screen started the share.
     */
    private boolean mShareState = false;

    private String mType;//帖子类别
    private String mTopicName;//话题名称
    private RelativeLayout mRlVideo;
    private ImageView mIvVideo;
    /**
     * First URL of a video post, set in setData and passed to the player when the video block is
     * tapped; null until a video post with at least one URL loads.
     */
    private String mVideoPath;
    private int linkPostId;

    /**
     * The same list instance is given to the medal adapter in createPostDetailHeader; setData
     * fills it through replaceData.
     */
    private List<String> mMedalImageList = new ArrayList<>();//当前勋章列表
    private MyMedalImageAdapter mMedalImageAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        //数据初始化
        RichText.initCacheDir(this);
        // Must exist before initUI hands it to the comment adapter.
        postCommentList = new ArrayList<>();

        // A missing post id falls back to 0, which is then sent to every endpoint as postId
        // without any check.
        mPostId = getIntent().getIntExtra("BUNDLE_POST_ID", 0);
        mTopicName = getIntent().getStringExtra("BUNDLE_TOPIC_NAME");
        mType = getIntent().getStringExtra("BUNDLE_POST_TYPE");
        isOpenComment = getIntent().getBooleanExtra("BUNDLE_POST_COMMENT", false);
    }

    @Override
    protected void initUI() {
        //界面初始化
        mTitleContentText.setText("帖子详情");

        mPostCommentAdapter = new PostDetailCommentAdapter(this, R.layout.item_rlv_post_detail_comment, postCommentList);
        mRlvPostDetail.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvPostDetail.addItemDecoration(itemDecoration);
        mRlvPostDetail.setAdapter(mPostCommentAdapter);

        // Must run before the requests below: createPostDetailHeader points the view fields at the
        // header's views, which setData and getLinkPostInfo later fill. Added as a header, the
        // post scrolls together with the comments.
        mPostCommentAdapter.addHeaderView(createPostDetailHeader());

        // Set after the header is built, so the delegate lands on the header's photo layout, the
        // one mPhotoLayout now refers to.
        mPhotoLayout.setDelegate(this);

        // The post and its first comment page load in parallel. isRefresh starts as true and
        // startIndex as 0, so the first comment result replaces the empty list.
        getPostDetail();
        getPostDetailComment(mCurrentSortType);

        // Deletion starts inside the adapter's rows. This hands the comment id back to
        // deleteCommentFun, which calls the API and reloads.
        mPostCommentAdapter.setDeleteComentLister(new PostDetailCommentAdapter.DeleteCommentListener() {
            @Override
            public void deleteComment(int commentId) {
                deleteCommentFun(commentId);
                //调用删除接口
            }
        });
    }

    /**
     * Fetches the post for the current user and post id, stores the bean and renders it through
     * setData. A response with null data leaves the screen and mDetailBean as they were; a failure
     * only shows the error message.
     */
    private void getPostDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        addDisposable(ApiManager.getApiService().getPostDetail(params), new BaseObserver<BaseBean<PostDetailBean>>() {

            @Override
            public void onSuccess(BaseBean<PostDetailBean> postDetailBeanBaseBean) {
                if (postDetailBeanBaseBean.data != null) {
                    mDetailBean = postDetailBeanBaseBean.data;
                    setData();

                    // The linked help post is fetched only after the main post arrives, because
                    // its id comes from the post. An id of 0 or less means there is no link and
                    // the block is hidden.
                    if (mDetailBean.getLinkPostId() > 0) {
                        getLinkPostInfo(mDetailBean.getLinkPostId());
                    } else {
                        mLyQzt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Requests one page of at most 20 comments, starting at startIndex and using the given sort
     * code. The callback reads isRefresh when the response arrives to choose between replacing and
     * appending, and each path ends the matching spinner of the refresh layout.
     */
    private void getPostDetailComment(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        params.put("start", startIndex);
        params.put("length", 20);
        params.put("sort", type);//设置排序类别
        addDisposable(ApiManager.getApiService().getPostDetailComment(params), new BaseObserver<BaseBean<List<PostDetailCommentBean>>>() {


            @Override
            public void onSuccess(BaseBean<List<PostDetailCommentBean>> detailCommentBeanBaseBean) {
                // A null data field only finishes the refresh or load-more spinner.
                if (detailCommentBeanBaseBean.data != null) {
                    List<PostDetailCommentBean> commentList = detailCommentBeanBaseBean.data;
                    if (isRefresh) {
                        // A refresh swaps in the new page, so any comments loaded earlier by
                        // load-more are dropped.
                        mPostCommentAdapter.replaceData(commentList);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A short page marks the end. For example, with 40 comments loaded,
                        // startIndex is 40, and a reply of 7 items turns off further load-more.
                        // Only the load-more path checks this.
                        if (commentList.size() < 20) {
                            //没有更多数据
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mPostCommentAdapter.addData(commentList);
                        mRefreshLayout.finishLoadMore();
                    }
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(errorMsg);
            }
        });
    }

    /**
     * Renders mDetailBean into the header: medals, author line, follow button, badges, tag, title
     * and content, counters, like icon, images or video, and finally the comment input if
     * requested. It runs after every successful getPostDetail, including the reloads after an edit
     * or a comment delete.
     */
    private void setData() {
        if (mDetailBean != null) {

            // The medal row is shown only for a non-empty list and hidden otherwise.
            if (mDetailBean.getMedalList() != null && mDetailBean.getMedalList().size() > 0) {
                mRlvMedal.setVisibility(View.VISIBLE);
                mMedalImageAdapter.replaceData(mDetailBean.getMedalList());
            } else {
                mRlvMedal.setVisibility(View.GONE);
            }

            ImageLoader.LoadProfile(this, mDetailBean.getProfileUrl(), mIvHeadImg);
            mTvName.setText(mDetailBean.getName());
            mTvTime.setText(TimeUtils.getFriendlyTime(mDetailBean.getPostTime()));

            // The post's numeric user id is turned into a string to compare with the stored uid.
            // If they are equal, the viewer is the author and the follow button is hidden.
            String uid = UserUtils.getUid();
            String userId = mDetailBean.getUserId() + "";

            //如果是自己不显示关注按钮
            if (uid.equals(userId)) {
                mTvFollow.setVisibility(View.GONE);
            } else {
                mTvFollow.setVisibility(View.VISIBLE);
                // follow 0 shows the follow label; any other value shows the followed label.
                mTvFollow.setText(mDetailBean.getFollow() == 0 ? "+ 关注" : "已关注");
            }

            //是否显示【已实名】或【已绑定】徽章
            mIvAuthRealName.setVisibility(mDetailBean.getRealNameAuthState() == 0 ? View.GONE : View.VISIBLE);
            mIvAuthBindCar.setVisibility(mDetailBean.getBindCarState() == 0 ? View.GONE : View.VISIBLE);

            // The tag text comes from the intent extras, not from the post bean.
            setTypeImage();

            // htmlFormat 1 renders the content through RichText and the title through
            // Html.fromHtml; any other value sets both as plain text. A null title hides the title
            // view, and empty HTML content clears the text instead of going through RichText.
            if (mDetailBean.getHtmlFormat() == 1) {
                if (!TextUtils.isEmpty(mDetailBean.getContent())) {
                    RichText.from(mDetailBean.getContent()).into(mTvContent);
                } else {
                    mTvContent.setText("");
                }
                if (mDetailBean.getTitle() != null) {
                    mTvTitle.setText(Html.fromHtml(mDetailBean.getTitle()));
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
            } else {
                mTvContent.setText(mDetailBean.getContent());
                if (mDetailBean.getTitle() != null) {
                    mTvTitle.setText(mDetailBean.getTitle());
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
            }

            mTvLikeNum.setText(String.valueOf(mDetailBean.getLikeNum()));
            mTvViewNum.setText(String.valueOf(mDetailBean.getViewNum()));
            // Counters come straight from the bean; the comment counter gets a label prefix.
            mTvCommentTotalNum.setText("评论: " + mDetailBean.getCommentNum());

            if (mDetailBean.getIsLike() == 1) {
                //已经点过赞
                Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_like_2);
                // The bounds use the drawable's minimum width for both sides, so the icon is drawn
                // as a square of that width. Only the liked icon is set here.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumWidth());
                mTvLikeNum.setCompoundDrawables(drawableLeft, null, null, null);
            }

            // Collects each resource entry's URL in order; a null or empty list leaves images
            // empty.
            List<PostDetailBean.UrlListBean> urlList = mDetailBean.getUrlList();
            ArrayList<String> images = new ArrayList<>();
            if (urlList != null && !urlList.isEmpty()) {
                for (PostDetailBean.UrlListBean urlListBean : urlList) {
                    images.add(urlListBean.getUrl());
                }
            }

            // resourceType 1 shows the image grid and hides the video block. 2 hides the grid and
            // shows the video block only if there is at least one URL, using the first URL both
            // for the thumbnail and as the playback path. Any other value leaves both views as
            // they were.
            if (mDetailBean.getResourceType() == 1) {
                mPhotoLayout.setData(images);
                mPhotoLayout.setVisibility(View.VISIBLE);
                mRlVideo.setVisibility(View.GONE);
            } else if (mDetailBean.getResourceType() == 2) {
                mPhotoLayout.setVisibility(View.GONE);
                if (images.size() == 0) {
                    mRlVideo.setVisibility(View.GONE);
                } else {
                    mRlVideo.setVisibility(View.VISIBLE);
                    // Glide's frame takes a time in microseconds, so 1000000 asks for the frame at
                    // one second into the video as the thumbnail.
                    RequestOptions options = new RequestOptions()
                            .frame(1000000)
                            .centerCrop()
                            .placeholder(R.drawable.icon_placeholder);
                    Glide.with(this).load(images.get(0)).apply(options).into(mIvVideo);
                    mVideoPath = images.get(0);
                }
            }

            if (isOpenComment) {
                //需要打开评论
                isOpenComment = false;
                // Uses the dedicated input pop, whose send always posts a top-level comment.
                showInput();
            }
        }
    }

    private View createPostDetailHeader() {
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_post_detail_header, null);
        mIvHeadImg = (ImageView) headerView.findViewById(R.id.iv_head_img);
        mTvName = (TextView) headerView.findViewById(R.id.tv_name);
        mTvTime = (TextView) headerView.findViewById(R.id.tv_time);
        mIvAuthRealName = (ImageView) headerView.findViewById(R.id.iv_auth_real_name);
        mIvAuthBindCar = (ImageView) headerView.findViewById(R.id.iv_auth_bind_car);
        mTvFollow = (TextView) headerView.findViewById(R.id.tv_follow);
        mPhotoLayout = (BGANinePhotoLayout) headerView.findViewById(R.id.photoLayout);
        mTvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        mTvContent = (TextView) headerView.findViewById(R.id.tv_content);
        mTvLikeNum = (TextView) headerView.findViewById(R.id.tv_like_num);
        mTvViewNum = (TextView) headerView.findViewById(R.id.tv_view_num);
        mTvCommentTotalNum = (TextView) headerView.findViewById(R.id.tv_comment_total_num);
        mTvSortType = (TextView) headerView.findViewById(R.id.tv_sort_type);
        mTvPostType = (TextView) headerView.findViewById(R.id.tv_post_type);
        mIvVideo = (ImageView) headerView.findViewById(R.id.iv_video);
        mRlVideo = (RelativeLayout) headerView.findViewById(R.id.detail_player);
        mQztTitle = (TextView) headerView.findViewById(R.id.qzt_title);
        mBzCount = (TextView) headerView.findViewById(R.id.bz_count);
        mDcCount = (TextView) headerView.findViewById(R.id.dc_count);
        mQztState = (TextView) headerView.findViewById(R.id.qzt_state);
        mLyQzt = (LinearLayout) headerView.findViewById(R.id.ly_qzt);
        // View.findViewById also matches the view itself, so this returns mLyQzt, and the listener
        // below goes on the linked help block.
        View view = mLyQzt.findViewById(R.id.ly_qzt);

        mRlvMedal = (RecyclerView) headerView.findViewById(R.id.rlv_my_medal);
        mMedalImageAdapter = new MyMedalImageAdapter(this, R.layout.item_rlv_newhome_medal, mMedalImageList);
        mRlvMedal.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRlvMedal.setAdapter(mMedalImageAdapter);

        //链接的求助点击事件。
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the link id at click time. The block becomes visible only through
                // getLinkPostInfo, which runs after mDetailBean is set with a positive link id.
                bundle.putInt("BUNDLE_POST_ID", mDetailBean.getLinkPostId());
                startActivity(SeekHelpDetailActivity.class, bundle);
            }
        });

        return headerView;
    }


    /**
     * Registers handlers on the refresh layout, the header views and the comment adapter. The
     * header handlers use fields assigned in createPostDetailHeader, so that method must already
     * have run; mRlVideo, for one, is assigned nowhere else.
     */
    @Override
    protected void setListener() {
        //点击事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging at 0 and keeps the current sort.
                isRefresh = true;
                startIndex = 0;
                getPostDetailComment(mCurrentSortType);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The next page starts after the items already in the adapter: with 20 loaded,
                // start is 20.
                startIndex = mPostCommentAdapter.getData().size();
                getPostDetailComment(mCurrentSortType);
            }
        });

        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow state 0 sends a follow and 1 an unfollow; any other value, or no post
                // yet, does nothing.
                if (mDetailBean != null) {
                    int follow = mDetailBean.getFollow();
                    if (follow == 0) {
                        follow(true);
                    } else if (follow == 1) {
                        follow(false);
                    }
                }
            }
        });

        /**
         * 播放视频
         */
        mRlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mVideoPath is set in setData in the same branch that makes this block visible.
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_VIDEO_PATH", mVideoPath);
                startActivity(OnlineVideoPlayActivity.class, bundle);
            }
        });


        mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule as follow: isLike 0 likes, 1 unlikes, and any other value is
                // ignored.
                if (mDetailBean != null) {
                    int isLike = mDetailBean.getIsLike();
                    if (isLike == 0) {
                        //点赞
                        like(true);
                    } else if (isLike == 1) {
                        //删除点赞
                        like(false);
                    }
                }
            }
        });

        mTvSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortMenu();
            }
        });

        // Taps on child views in comment rows. The reply button records the comment id and
        // position before opening the reply input; the vote buttons pass the row's bean, which the
        // vote methods change in place.
        mPostCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem can return null, and each case checks for that before use.
                PostDetailCommentBean postDetailCommentBean = (PostDetailCommentBean) adapter.getItem(position);

                switch (view.getId()) {

                    case R.id.tv_comment_num://评论

                        if (postDetailCommentBean != null) {
                            String name = postDetailCommentBean.getName();
                            mCurrentComentId = postDetailCommentBean.getCommentId();
                            mCurrentComentPosition = position;
                            showInputReply(name, 2);
                        }
                        break;
                    case R.id.tv_comment_like://赞

                        if (postDetailCommentBean != null) {
                            likeComment(postDetailCommentBean);
                        }

                        break;
                    case R.id.tv_comment_unlike://踩
                        if (postDetailCommentBean != null) {
                            unlikeComment(postDetailCommentBean);
                        }
                        break;
                }
            }
        });

        // Commenting requires an authenticated user. Otherwise a dialog points either to the
        // progress screen, when an identity submission is already recorded, or to the
        // authentication screen.
        mTvCommentPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否认证
                if (UserUtils.isUserAuthentication()) {
                    showInputReply("", 1);
                } else {
                    if (AppSpUtil.getIdentityAuthed()) {
                        MessagePop messagePop = new MessagePop(PostDetailActivity.this);
                        messagePop.setTitle("您已经提交认证，请查看认证进度！")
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
                        MessagePop messagePop = new MessagePop(PostDetailActivity.this);
                        messagePop.setTitle("您还未认证，请先认证！")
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

    @OnClick({R.id.button_left, R.id.button_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.button_right:
                // 显示更多菜单
                showMoreMenu();
                break;
        }
    }

    /**
     * 菜单显示
     */
    private void showMoreMenu() {

        // The pop and its listener are created once, but the entries are rebuilt from
        // createMoreMenuData on every show, so they follow the current follow state and role.
        if (mMenuMorePop == null) {
            mMenuMorePop = new MenuPop(this);
            mMenuMorePop.setBackgroundColor(Color.TRANSPARENT);
            mMenuMorePop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    // Type codes match createMoreMenuData: 1 collect, 2 share, 3 follow toggle, 4
                    // delete, 5 remove the pin, 6 edit.
                    if (typeBean.getType() == 1) {
                        //收藏
                        collect();
                    } else if (typeBean.getType() == 2) {
                        //分享
                        share();
                    } else if (typeBean.getType() == 3) {
                        if (mDetailBean != null) {
                            int follow = mDetailBean.getFollow();
                            if (follow == 0) {
                                follow(true);
                            } else if (follow == 1) {
                                follow(false);
                            }
                        }
                    } else if (typeBean.getType() == 4) {
                        //删除帖子
                        deletePost();
                    } else if (typeBean.getType() == 5) {
                        //取消全站置顶
                        setStuck();
                    } else if (typeBean.getType() == 6) {
                        //编辑帖子
                        Intent mIntent = new Intent();
                        // The editor receives the whole post bean plus the type, topic and linked
                        // help id; its RESULT_OK result triggers the reload in onActivityResult.
                        mIntent.putExtra("PostDetailBean", mDetailBean);
                        mIntent.putExtra("BUNDLE_POST_TYPE", mType);
                        mIntent.putExtra("BUNDLE_TOPIC_NAME", mTopicName);//话题
                        mIntent.putExtra("BUNDLE_POST_LINKPOSTID", mDetailBean.getLinkPostId());//关联的求助帖id
                        mIntent.setClass(PostDetailActivity.this, PostEditActivity.class);
                        startActivityForResult(mIntent, EDIT_POST_REQUESTCODE);
                    }
                }
            });
        }

        mMenuMorePop.setData(createMoreMenuData());
        mMenuMorePop.showPopupWindow(mButtonRight);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, reloads the post and restarts the comments from the first page
        // with the current sort.
        if (resultCode == RESULT_OK && requestCode == EDIT_POST_REQUESTCODE) {
            isRefresh = true;
            startIndex = 0;
            getPostDetail();
            getPostDetailComment(mCurrentSortType);
        }
    }

    /**
     * Builds the share pop on first use and shows it. If the post has not loaded yet, the first
     * call returns without showing anything. The listener reads mDetailBean when a target is
     * picked.
     */
    private void share() {
        if (mSharePop == null) {
            if (mDetailBean == null) {
                return;
            }
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    WechatShareManager manager = WechatShareManager.getInstance(PostDetailActivity.this);
                    // Marked before handing off to WeChat, so shareSuccess can tell the shares
                    // started on this screen apart from others.
                    mShareState = true;
                    switch (type) {
                        case 1:
                            // Both targets share the post's title and content, the server's post
                            // page URL carrying this post id, and the app logo. They differ only
                            // in the second argument to shareByWebchat: 0 for type 1, 1 for type
                            // 2.
                            WechatShareManager.ShareContentWebpage webPageStatus = (WechatShareManager.ShareContentWebpage) manager.getShareContentWebpag(mDetailBean.getTitle(), mDetailBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/post_detail.html?&id=" + mPostId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                            manager.shareByWebchat(webPageStatus, 0);
                            break;
                        case 2:
                            WechatShareManager.ShareContentWebpage shareContentWebPag = (WechatShareManager.ShareContentWebpage) manager.getShareContentWebpag(mDetailBean.getTitle(), mDetailBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/post_detail.html?&id=" + mPostId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                            manager.shareByWebchat(shareContentWebPag, 1);
                            break;
                    }
                }
            });
        }
        mSharePop.showPopupWindow();
    }

    /**
     * Runs on the main thread for each WeChat share event. Only state 1 while mShareState is set
     * calls the two reward endpoints. The flag is cleared either way, so one share leads to at
     * most one pair of reward calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        if (event.getState() == 1 && mShareState) {
            sharePoints();
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * 分享增加积分
     */
    private void sharePoints() {

        // Both callbacks ignore the result; the message the user sees comes from
        // shareGetEnergyBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 1);

        addDisposable(ApiManager.getApiService().sharePoints(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {

            }
        });
    }

    private void shareGetEnergyBean() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // Sends type 5 when the post's type is 8, and type 1 otherwise, including when the post
        // has not loaded.
        if (mDetailBean != null && mDetailBean.getType() == 8) {
            params.put("type", 5);
        } else {
            params.put("type", 1);
        }
        params.put("postId", mPostId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
                // PublishSuccessEvent tells subscribers elsewhere that post data changed. It is
                // also posted after deleting the post, deleting a comment and commenting.
                EventBus.getDefault().post(new PublishSuccessEvent());
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast("分享失败");
            }
        });
    }

    private void collect() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        // Always sends state 1; this screen has no path that undoes a collect.
        params.put("state", 1);// 1收藏
        addDisposable(ApiManager.getApiService().collectPost(params), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("收藏成功!");
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast("收藏失败!");
            }
        });
    }

    /**
     * The base entries for everyone are collect and share. Extra entries depend on role: 1 user, 2
     * admin, 3 author. Before the post loads, role stays 0, even for an admin, and
     * only the base entries are shown.
     */
    private List<TypeBean> createMoreMenuData() {

        List<TypeBean> data = new ArrayList<>();
        data.add(new TypeBean("收藏", 1));
        data.add(new TypeBean("分享", 2));

        int role = 0;//1用户 2管理员 3作者

        if (mDetailBean != null) {
            String uid = UserUtils.getUid();
            String userId = mDetailBean.getUserId() + "";
            if (uid.equals(userId)) {
                role = 3;//作者
            } else {
                role = 1;//用户
            }
        }

        // An admin role stored in preferences overrides author or user once the post has loaded.
        // An admin viewing their own post therefore gets the admin entries, including the follow
        // entry when follow is 0 or 1.
        if (AppSpUtil.getRole() == 2 && mDetailBean != null) {
            //如果是管理员
            role = 2;//管理员
        }

        // -1 stands for "no post" and matches neither follow branch.
        int follow = mDetailBean != null ? mDetailBean.getFollow() : -1;

        // Example: a non-admin author gets role 3 and sees collect, share, delete and edit; a
        // non-admin viewer with follow 1 gets role 1 and sees collect, share and unfollow. Role 0
        // falls to the default case and adds nothing.
        switch (role) {
            default:

                break;
            case 1:
                //用户

                if (follow == 0) {
                    data.add(new TypeBean("关注TA", 3));
                } else if (follow == 1) {
                    data.add(new TypeBean("取消关注", 3));
                }

                break;
            case 2:
                //管理员
                if (follow == 0) {
                    data.add(new TypeBean("关注TA", 3));
                } else if (follow == 1) {
                    data.add(new TypeBean("取消关注", 3));
                }
                data.add(new TypeBean("删除帖子", 4));

                data.add(new TypeBean("取消全站置顶", 5));
                data.add(new TypeBean("修改帖子", 6));

                break;
            case 3:
                //作者
                data.add(new TypeBean("删除帖子", 4));
                data.add(new TypeBean("修改帖子", 6));

                break;
        }

        return data;
    }


    /**
     * 设置帖子类别标签
     */
    private void setTypeImage() {
        // When both extras are non-empty, mType is written last and wins: topic "A" with type "B"
        // shows "B". When both are empty, the tag's visibility is left as the layout set it.
        if (!TextUtils.isEmpty(mTopicName)) {
            mTvPostType.setText(mTopicName);
            mTvPostType.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mType)) {
            mTvPostType.setText(mType);
            mTvPostType.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 排序菜单弹窗
     */
    private void showSortMenu() {

        // Picking an entry updates the label and the sort code. autoRefresh then fires the refresh
        // listener, which resets paging and requests comments with the new sort.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(this);
            mMenuPop.setBackgroundColor(Color.TRANSPARENT);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    mTvSortType.setText(typeBean.getName());
                    mCurrentSortType = typeBean.getType();
                    mRefreshLayout.autoRefresh();
                }
            });
        }

        mMenuPop.setData(createMenuData());
        mMenuPop.showPopupWindow(mTvSortType);
    }

    private List<TypeBean> createMenuData() {

        List<TypeBean> data = new ArrayList<>();
        data.add(new TypeBean("按时间排序", 1));
        data.add(new TypeBean("按热度排序", 2));
        data.add(new TypeBean("按点赞数排序", 3));

        return data;
    }


    /**
     * Shows a loading state and sends state 1 or 2. On success it updates the icon, the count and
     * the bean locally instead of refetching: for example, 5 likes becomes 6 with isLike set to 1,
     * and unliking goes back to 5 with isLike 0.
     */
    private void like(boolean isLike) {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        if (isLike) {
            params.put("state", 1);//1点赞 2取消点赞
        } else {
            params.put("state", 2);//1点赞 2取消点赞
        }
        addDisposable(ApiManager.getApiService().likePost(params), new BaseObserver<BaseBean<PostDetailBean>>() {

            @Override
            public void onSuccess(BaseBean<PostDetailBean> homeBeanBaseBean) {

                showComplete();

                if (isLike) {
                    //切换为已点赞图标
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_like_2);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumWidth());
                    mTvLikeNum.setCompoundDrawables(drawableLeft, null, null, null);

                    int likeNum = mDetailBean.getLikeNum() + 1;
                    mTvLikeNum.setText(String.valueOf(likeNum));
                    mDetailBean.setLikeNum(likeNum);
                    mDetailBean.setIsLike(1);
                } else {
                    //切换为未点赞图标
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_like_1);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumWidth());
                    mTvLikeNum.setCompoundDrawables(drawableLeft, null, null, null);

                    int likeNum = mDetailBean.getLikeNum() - 1;
                    mTvLikeNum.setText(String.valueOf(likeNum));
                    mDetailBean.setLikeNum(likeNum);
                    mDetailBean.setIsLike(0);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });

    }

    /**
     * Sends 1 when the comment is not yet disliked and 2 otherwise. On success, the same isUnLike
     * check flips the flag and moves the count by one, and then the whole adapter redraws.
     */
    private void unlikeComment(PostDetailCommentBean postDetailCommentBean) {
        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("commentId", postDetailCommentBean.getCommentId());
        if (postDetailCommentBean.getIsUnLike() == 0) {
            params.put("state", 1);//1踩 2取消踩
        } else {
            params.put("state", 2);//1踩 2取消踩
        }

        addDisposable(ApiManager.getApiService().unlikeComment(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> postDetailBeanBaseBean) {
                showComplete();
                if (postDetailCommentBean.getIsUnLike() == 0) {
                    //点踩数量+1
                    int unLikeNum = postDetailCommentBean.getUnLikeNum() + 1;
                    postDetailCommentBean.setUnLikeNum(unLikeNum);
                    postDetailCommentBean.setIsUnLike(1);
                } else if (postDetailCommentBean.getIsUnLike() == 1) {
                    //点踩数量-1
                    int unLikeNum = postDetailCommentBean.getUnLikeNum() - 1;
                    postDetailCommentBean.setUnLikeNum(unLikeNum);
                    postDetailCommentBean.setIsUnLike(0);
                }
                mPostCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    private void likeComment(PostDetailCommentBean postDetailCommentBean) {
        // Captured before the request, so the callback applies the change that was actually sent.
        boolean isLike = postDetailCommentBean.getIsLike() == 0;

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("commentId", postDetailCommentBean.getCommentId());
        if (isLike) {
            params.put("state", 1);//1赞 2取消赞
        } else {
            params.put("state", 2);//1赞 2取消赞
        }
        addDisposable(ApiManager.getApiService().likeComment(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> postDetailBeanBaseBean) {
                showComplete();
                if (isLike) {
                    //加1
                    int likeNum = postDetailCommentBean.getLikeNum();
                    likeNum = likeNum + 1;
                    postDetailCommentBean.setLikeNum(likeNum);
                    postDetailCommentBean.setIsLike(1);
                } else {
                    //减1
                    int likeNum = postDetailCommentBean.getLikeNum();
                    likeNum = likeNum - 1;
                    postDetailCommentBean.setLikeNum(likeNum);
                    postDetailCommentBean.setIsLike(0);
                }
                mPostCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Callers check mDetailBean for null first, because followId comes from it. Success updates
     * the header label and the bean; FollowSuccessEvent is posted only after a follow, not after
     * an unfollow.
     */
    private void follow(boolean isFollow) {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("followId", mDetailBean.getUserId());
        if (isFollow) {
            params.put("state", 1);//关注 1 取消关注 2
        } else {
            params.put("state", 2);//关注 1 取消关注 2
        }
        addDisposable(ApiManager.getApiService().follow(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> postDetailBeanBaseBean) {
                showComplete();
                if (isFollow) {
                    mTvFollow.setText("已关注");
                    mDetailBean.setFollow(1);
                    EventBus.getDefault().post(new FollowSuccessEvent());
                } else {
                    mTvFollow.setText("+ 关注");
                    mDetailBean.setFollow(0);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * On success, notifies subscribers and closes the screen; on failure, the screen stays open
     * with an error toast.
     */
    private void deletePost() {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);

        addDisposable(ApiManager.getApiService().deletePost(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                showToast("成功删除");
                EventBus.getDefault().post(new PublishSuccessEvent());
                finish();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    private void setStuck() {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        // Always sends state 2, the request behind the remove-pin menu entry.
        params.put("state", 2);

        addDisposable(ApiManager.getApiService().setStuck(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                showToast("取消置顶成功");
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Type 1 is a top-level comment with a generic hint; type 2 is a reply whose hint names the
     * comment's author. The pop and its send listener are created once and reused for both.
     */
    private void showInputReply(String replyName, int type) {
        //展示输入框
        mCurInputType = type;
        if (mInputPopReply == null) {
            mInputPopReply = new InputPop(this);
            mInputPopReply.setSendListener(new InputPop.SendListener() {
                @Override
                public void onSend(String content) {
                    if (mCurInputType == 1) {
                        //发帖
                        commentPost(content);

                    } else {
                        //评论
                        commentReply(content);
                    }
                }
            });
        }
        // Called on every show here, while showInput calls it only when it creates its pop.
        mInputPopReply.showSoftInputFromWindow(this);

        if (type == 1) {
            mInputPopReply.setHintText("说点什么.. ");
        }

        if (type == 2) {
            mInputPopReply.setHintText("评论: " + replyName);
        }

        mInputPopReply.setAdjustInputMethod(true).showPopupWindow();
    }

    private void showInput() {
        //展示输入框
        mCurInputType = 1;
        if (mInputPop == null) {
            mInputPop = new InputPop(this);
            mInputPop.showSoftInputFromWindow(this);
            mInputPop.setSendListener(new InputPop.SendListener() {
                @Override
                public void onSend(String content) {
                    //发帖
                    commentPost(content);
                }
            });
        }
        mInputPop.setHintText("说点什么.. ");
        mInputPop.setAdjustInputMethod(true).showPopupWindow();
    }

    /**
     * Sends the reply for mCurrentComentId, then adds it locally as the first child of the comment
     * at mCurrentComentPosition, with the current nickname and time, instead of reloading the
     * page.
     */
    private void commentReply(String s) {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("commentId", mCurrentComentId);  //点击的是哪条评论
        params.put("postId", mPostId);
        params.put("content", s);

        addDisposable(ApiManager.getApiService().commentReply(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> detailCommentBeanBaseBean) {

                PostDetailCommentBean.ChildCommentBean childCommentBean = new PostDetailCommentBean.ChildCommentBean();
                childCommentBean.setName(UserUtils.getNickName());
                childCommentBean.setContent(s);
                childCommentBean.setTime(TimeUtils.getCurrentTime());

                PostDetailCommentBean postDetailCommentBean = mPostCommentAdapter.getData().get(mCurrentComentPosition);
                if (postDetailCommentBean.getChildCommentList() != null) {
                    //如果子评论列表不为空
                    postDetailCommentBean.getChildCommentList().add(0, childCommentBean);
                } else {
                    // A comment with no children yet gets a new one-item child list.
                    List<PostDetailCommentBean.ChildCommentBean> childCommentList = new ArrayList<>();
                    childCommentList.add(childCommentBean);
                    postDetailCommentBean.setChildCommentList(childCommentList);
                }

                showComplete();
                showToast("评论成功!");

                //刷新
                mPostCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * After success, the comment list is reloaded from the first page so the new comment appears
     * in its sorted place; the post header is not fetched again.
     */
    private void commentPost(String s) {

        showLoading("请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        params.put("content", s);

        addDisposable(ApiManager.getApiService().commentPost(params), new BaseObserver<BaseBean<PostDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<PostDetailBean> detailCommentBeanBaseBean) {

                //刷新评论
                isRefresh = true;
                startIndex = 0;
                getPostDetailComment(mCurrentSortType);

                showComplete();
                EventBus.getDefault().post(new PublishSuccessEvent());
                showToast("评论成功!");
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Records the tapped layout and defers to photoPreview, which first requests storage
     * permission.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickPhoto = ninePhotoLayout;
        photoPreview();
    }

    /**
     * The preview is built only inside the permission callback, with the download directory set as
     * the save location. One item previews that photo; more than one previews the whole list at
     * the tapped index; with zero items neither call is made.
     */
    private void photoPreview() {
        // 图片预览
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (mCurrentClickPhoto == null) {
                    return;
                }
                File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(PostDetailActivity.this)
                        .saveImgDir(downloadDir); // 保存图片的目录
                if (mCurrentClickPhoto.getItemCount() == 1) {
                    // 预览单张图片
                    photoPreviewIntentBuilder.previewPhoto(mCurrentClickPhoto.getCurrentClickItem());
                } else if (mCurrentClickPhoto.getItemCount() > 1) {
                    // 预览多张图片
                    photoPreviewIntentBuilder.previewPhotos(mCurrentClickPhoto.getData()) // 当前显示图片的集合
                            .currentPosition(mCurrentClickPhoto.getCurrentClickItemPosition()); // 当前显示图片的位置
                }
                // The preview opens in the granted callback even when isAll is false.
                startActivity(photoPreviewIntentBuilder.build());
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // quick true means the permission was denied permanently, so the user is sent to
                // the app's permission settings page.
                if (quick) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(PostDetailActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });

    }

    /**
     * Loads the linked help post and fills the header block, which becomes visible only when data
     * comes back; a failure only shows the error.
     */
    private void getLinkPostInfo(int linkPostId) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", linkPostId);

        addDisposable(ApiManager.getApiService().getSeekHelpDetail(params), new BaseObserver<BaseBean<SeekHelpDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SeekHelpDetailBean> postDetailBeanBaseBean) {
                if (postDetailBeanBaseBean.data != null) {
                    SeekHelpDetailBean detailBean = postDetailBeanBaseBean.data;
                    mLyQzt.setVisibility(View.VISIBLE);
                    mQztTitle.setText(detailBean.getContent());
                    int postStatus = detailBean.getPostStatus();//1 未解决 2已关闭 3已解决
                    // Status 1, 2 and 3 each map to a label; any other value leaves the state text
                    // empty.
                    String state = "";
                    if (postStatus == 1) {
                        state = "未解决";
                    } else if (postStatus == 2) {
                        state = "已关闭";
                    } else if (postStatus == 3) {
                        state = "已解决";
                    }
                    mQztState.setText(state);
                    // Both counts are shown as plain numbers by string concatenation.
                    mBzCount.setText(detailBean.getHelpNum() + "");
                    mDcCount.setText(detailBean.getPresentHlNum() + "");
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * After a delete, reloads both the post, so its comment count is current, and the comments
     * from the first page with the current sort.
     */
    private void deleteCommentFun(int commentId) {
        showLoading("正在删除...");

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("commentId", commentId);

        addDisposable(ApiManager.getApiService().deleteComment(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                //刷新评论
                isRefresh = true;
                startIndex = 0;
                showComplete();
                showToast("删除成功！");
                getPostDetail();
                getPostDetailComment(mCurrentSortType);
                EventBus.getDefault().post(new PublishSuccessEvent());
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }
}
