/*
 * Shows the online replies to one help post as a paged list, loaded from the API 20 at a time into
 * a RecyclerView inside a pull-to-refresh layout. Every load path first sets the shared fields
 * isRefresh and startIndex and then calls getSeekHelpDetailOnlineList, whose callback replaces or
 * appends data depending on isRefresh. Child clicks in a row start like and dislike toggles,
 * replies, dialing and a usefulness switch. New comments and replies share one input popup that
 * sends according to mCurInputType. EventBus events change the sort order, open the comment input
 * or force a reload, and each successful load posts the loaded count.
 */
package com.zenvotec.centralplainlion.ui.fragment.seekhelp;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpNumEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnlineUpdateEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpReplyEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpSortTypeEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnlineBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpDetailOnlineAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.InputPop;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekHelpOnlineFragment extends BaseFragment {
    @BindView(R.id.rlv_seek_help_online)
    RecyclerView rlvSeekHelpOnline;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter in initUI, so it has to exist before initUI runs.
     */
    private List<SeekHelpDetailOnlineBean> mSeekHelpDetailOnlineList;
    private SeekHelpDetailOnlineAdapter mSeekHelpDetailOnlineAdapter;
    /**
     * Starts at 1, the same value the first load in initUI passes literally; later replaced by
     * SeekHelpSortTypeEvent and reused by refresh, load-more and the reload after commenting.
     */
    private int mCurrentSortType = 1;
    /**
     * Read inside the response callback, not captured per request: true makes the response replace
     * the list and finish the refresh, and false appends and finishes load-more, so a request
     * started before an earlier one returns changes how the earlier response is handled.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as "start": 0 for any reload, the current item count for load-more; after two
     * full pages of 20 the next load-more sends 40.
     */
    private int startIndex = 0;
    /**
     * Built on the first showInput call and reused after that, so its send listener is attached
     * only once.
     */
    private InputPop mInputPop;
    /**
     * 当前回复的评论id
     */
    private int mCurrentComentId;
    /**
     * 当前回复的评论pos
     */
    private int mCurrentComentPosition;
    //这个输入框是发布评论贴子还是回复其他人评论还是贴子(1 表示发布评论贴子, 2表示回复其他人评论)
    private int mCurInputType;
    //这是贴子对应的id
    private int mPostId;

    /**
     * Read from the arguments in initUI and given to the adapter only when the adapter is built.
     */
    private boolean isMyPost;

    /**
     * Starts from the arguments; SeekHelpOnlineUpdateEvent overwrites it and pushes the new value
     * into the adapter.
     */
    private int mPostStatus;

    /**
     * The three argument keys must match the ones initUI reads back.
     */
    public static SeekHelpOnlineFragment newInstance(boolean isMyPost, int postId,int postStatus) {
        Bundle args = new Bundle();
        args.putBoolean("isMyPost", isMyPost);
        args.putInt("postId", postId);
        args.putInt("postStatus",postStatus);
        SeekHelpOnlineFragment fragment = new SeekHelpOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSeekHelpDetailOnlineList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_seek_help_online;
    }

    @Override
    protected void initUI() {
        // With no arguments, isMyPost stays false and mPostId stays 0, and that 0 is then sent as
        // postId in every request.
        if (getArguments() != null) {
            isMyPost = getArguments().getBoolean("isMyPost", false);
            mPostId = getArguments().getInt("postId");
            mPostStatus = getArguments().getInt("postStatus");
        }
        mSeekHelpDetailOnlineAdapter = new SeekHelpDetailOnlineAdapter(getAttachActivity(),
            R.layout.item_rlv_seekhelp_detail_online, mSeekHelpDetailOnlineList, isMyPost,mPostStatus);
        rlvSeekHelpOnline.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getAttachActivity(),
            LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvSeekHelpOnline.addItemDecoration(decoration);
        rlvSeekHelpOnline.setAdapter(mSeekHelpDetailOnlineAdapter);
        // First load relies on the field defaults: startIndex 0 and isRefresh true, so the
        // response replaces the empty list.
        getSeekHelpDetailOnlineList(1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSeekHelpDetailOnlineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The like, dislike and reply cases go ahead only when this item is non-null.
                SeekHelpDetailOnlineBean item = (SeekHelpDetailOnlineBean)adapter.getItem(position);


                switch (view.getId()) {
                    case R.id.tv_comment_like: {
                        if (item != null) {
                            likeComment(item);
                        }
                        break;
                    }
                    case R.id.tv_comment_unlike: {
                        if (item != null) {
                            unlikeComment(item);
                        }
                        break;
                    }
                    case R.id.tv_comment_num: {
                        if (item != null) {
                            String name = item.getName();
                            // Saves the comment id and row index because commentReply runs later,
                            // when the user presses send, and needs both to address the request
                            // and update the right row.
                            mCurrentComentId = item.getCommentId();
                            mCurrentComentPosition = position;

                            showInput(name, 2);
                        }
                        break;
                    }
                    case R.id.tv_call:{
                        callPhone(item.getPhone());
                        break;
                    }
                    case R.id.sw_use:{
                        Switch sw = (Switch)view;

                        // A checked switch sends state 2 and an unchecked one sends 1.
                        setOnlineUsefulStatus(item.getCommentId(), sw.isChecked() ? 2 : 1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Resetting the offset to 0 together with isRefresh makes the response replace the
                // list instead of extending it.
                startIndex = 0;
                getSeekHelpDetailOnlineList(mCurrentSortType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts at the number of rows already held; for example, 20 rows
                // give start 20.
                startIndex = mSeekHelpDetailOnlineAdapter.getData().size();
                getSeekHelpDetailOnlineList(mCurrentSortType);
            }
        });
    }

    /**
     * 拨打电话
     * @param phoneNum
     */
    public void callPhone(final String phoneNum) {
        // Asks for CALL_PHONE; once granted it opens the dialer with the number after a "tel:"
        // prefix, and the user still has to place the call.
        XXPermissions.with(mActivity)
            .permission(Manifest.permission.CALL_PHONE)
            .request(new OnPermission() {

                @Override
                public void hasPermission(List<String> granted, boolean isAll) {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When quick is true the toast reports a permanent refusal and the app's
                    // permission settings are opened; otherwise only a failure toast is shown.
                    if (quick) {
                        ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                        XXPermissions.gotoPermissionSettings(mActivity);
                    } else {
                        ToastUtil.showToast("获取权限失败");
                    }
                }
            });
    }

    /**
     * 设置线上应答的开关
     * @param commentId
     * @param state
     */
    private void setOnlineUsefulStatus(int commentId, int state) {
        // Success leaves local data untouched, so the row keeps showing the switch's own state
        // until the next reload; a failure only shows the error and does not move the switch back.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", mPostId);
        map.put("commentId", commentId);
        map.put("state", state);
        addDisposable(ApiManager.getApiService().setOnlineUsefulStatus(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFailure(String errMessage, ErrorType errorType) {
                showToast(errMessage);
            }
        });
    }

    private void showInput(String name, int inputType) {
        // Stored before showing, because the shared send listener reads this field at send time to
        // choose between commentPost and commentReply.
        mCurInputType = inputType;
        if (mInputPop == null) {
            mInputPop = new InputPop(getAttachActivity());
            mInputPop.setSendListener(new InputPop.SendListener() {

                @Override
                public void onSend(String content) {
                    if (mCurInputType == 1) {
                        commentPost(content);
                    } else {
                        commentReply(content);
                    }
                }
            });
        }
        // Type 1 shows a generic prompt and ignores name; type 2 puts the replied-to author's name
        // in the hint.
        if (inputType == 1) {
            mInputPop.setHintText("说点什么.. ");
        }
        if (inputType == 2) {
            mInputPop.setHintText("评论: " + name);
        }
        mInputPop.showSoftInputFromWindow(getAttachActivity());
        mInputPop.setAdjustInputMethod(true).showPopupWindow();
    }

    private void getSeekHelpDetailOnlineList(int sortType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", mPostId);
        map.put("start", startIndex);
        // Page size 20 must match the 20 used below to detect the last page.
        map.put("length", 20);
        map.put("sort", sortType);
        addDisposable(ApiManager.getApiService().getSeekHelpDetailOnlineList(map),
            new BaseObserver<BaseBean<ArrayList<SeekHelpDetailOnlineBean>>>() {
                @Override
                public void onSuccess(BaseBean<ArrayList<SeekHelpDetailOnlineBean>> data) {
                    // When the body carries no list, only the active indicator is stopped and the
                    // current rows stay as they are.
                    if (data.data != null) {
                        List<SeekHelpDetailOnlineBean> items = data.data;
                        if (isRefresh) {
                            mSeekHelpDetailOnlineAdapter.setNewData(items);
                            refreshLayout.finishRefresh();
                        } else {
                            //最后已经加载不到数据了
                            if (items.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mSeekHelpDetailOnlineAdapter.addData(items);
                            refreshLayout.finishLoadMore();
                        }
                        // The posted number is the count of rows loaded so far, not a server
                        // total, so it grows as pages are appended.
                        SeekHelpNumEvent event = new SeekHelpNumEvent();
                        event.setHelpNum(mSeekHelpDetailOnlineAdapter.getData().size());
                        EventBus.getDefault().post(event);
                    } else if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailure(String errMessage, ErrorType errorType) {
                    // Stops whichever indicator matches the current mode, so the spinner never
                    // keeps running after an error.
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    showToast(errMessage);
                }
            });
    }

    /**
     * Despite its name, this handles sort-type changes: it saves the new sort and reloads from the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(SeekHelpSortTypeEvent event) {
        mCurrentSortType = event.getSortType();
        isRefresh = true;
        startIndex = 0;
        getSeekHelpDetailOnlineList(mCurrentSortType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(SeekHelpReplyEvent event) {
        // Opens the input as a comment on the post; the name is empty because type 1 does not use
        // it.
        showInput("", 1);
    }

    /**
     * After a successful comment, the first page is reloaded with the current sort instead of
     * inserting the comment locally, and PublishSeekHelpSuccessEvent(2) is posted to other
     * subscribers.
     */
    private void commentPost(final String content) {
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", mPostId);
        map.put("content", content);
        addDisposable(ApiManager.getApiService().commentSeekHelp(map),
            new BaseObserver<BaseBean<PostDetailBean>>() {
                @Override
                public void onSuccess(BaseBean<PostDetailBean> data) {
                    isRefresh = true;
                    startIndex = 0;
                    getSeekHelpDetailOnlineList(mCurrentSortType);
                    showComplete();
                    showToast("评论成功!");
                    PublishSeekHelpSuccessEvent event = new PublishSeekHelpSuccessEvent(2);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFailure(String errMessage, ErrorType errorType) {
                    showComplete();
                    showToast(errMessage);
                }
            });
    }

    /**
     * Uses the comment id and row index saved by the last reply click. On success, the reply is
     * added only locally, as a child comment built from the current nickname and time, with no
     * reload; the saved index must still point at the same row, so a reload between click and send
     * changes which row gets the reply.
     */
    private void commentReply(final String content) {
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("commentId", mCurrentComentId);
        map.put("postId", mPostId);
        map.put("content", content);
        addDisposable(ApiManager.getApiService().commentSeekHelpReply(map),
            new BaseObserver<BaseBean<PostDetailBean>>() {
                @Override
                public void onSuccess(BaseBean<PostDetailBean> data) {
                    SeekHelpDetailOnlineBean.ChildCommentBean childCommentBean = new SeekHelpDetailOnlineBean.ChildCommentBean();
                    childCommentBean.setName(UserUtils.getNickName());
                    childCommentBean.setContent(content);
                    childCommentBean.setTime(TimeUtils.getCurrentTime());

                    SeekHelpDetailOnlineBean seekHelpDetailOnlineBean
                        = mSeekHelpDetailOnlineAdapter.getData().get(mCurrentComentPosition);
                    List<SeekHelpDetailOnlineBean.ChildCommentBean> childCommentList
                        = seekHelpDetailOnlineBean.getChildCommentList();
                    if (childCommentList != null) {
                        // Inserted at index 0 so the newest reply appears first; a missing child
                        // list is created with just this reply.
                        childCommentList.add(0, childCommentBean);
                    } else {
                        List<SeekHelpDetailOnlineBean.ChildCommentBean> childrenComment = new ArrayList<>();
                        childrenComment.add(childCommentBean);
                        seekHelpDetailOnlineBean.setChildCommentList(childrenComment);
                    }

                    showComplete();
                    showToast("评论成功!");
                    mSeekHelpDetailOnlineAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errMessage, ErrorType errorType) {
                    showComplete();
                    showToast(errMessage);
                }
            });
    }

    /**
     * Flips the like state: isLike 0 sends state 1, any other value sends 0. Counts change only
     * after the server succeeds, so likeNum 5 with isLike 0 becomes 6 with isLike 1.
     */
    private void likeComment(SeekHelpDetailOnlineBean item) {
        final boolean like;
        if (item.getIsLike() == 0) {
            like = true;
        } else {
            like = false;
        }
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("commentId", item.getCommentId());
        if (like) {
            map.put("state", 1);
        } else {
            map.put("state", 0);
        }
        addDisposable(ApiManager.getApiService().likeSeekHelpComment(map),
            new BaseObserver<BaseBean<PostDetailBean>>() {
                @Override
                public void onSuccess(BaseBean<PostDetailBean> data) {
                    showComplete();
                    if (like) {
                        item.setLikeNum(item.getLikeNum() + 1);
                        item.setIsLike(1);
                    } else {
                        item.setLikeNum(item.getLikeNum() - 1);
                        item.setIsLike(0);
                    }
                    mSeekHelpDetailOnlineAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errMessage, ErrorType errorType) {
                    showComplete();
                    showToast(errMessage);
                }
            });
    }

    /**
     * Same toggle for dislikes: isUnLike 0 sends state 1, any other value sends 0.
     */
    private void unlikeComment(SeekHelpDetailOnlineBean item) {
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("commentId", item.getCommentId());
        if (item.getIsUnLike() == 0) {
            map.put("state", 1);
        } else {
            map.put("state", 0);
        }
        addDisposable(ApiManager.getApiService().unlikeSeekHelpComment(map),
            new BaseObserver<BaseBean<PostDetailBean>>() {
                @Override
                public void onSuccess(BaseBean<PostDetailBean> data) {
                    showComplete();
                    // The flag is read again when the response arrives; a value other than 0 or 1
                    // leaves the count unchanged.
                    if (item.getIsUnLike() == 0) {
                        item.setUnLikeNum(item.getUnLikeNum() + 1);
                        item.setIsUnLike(1);
                    } else if (item.getIsUnLike() == 1) {
                        item.setUnLikeNum(item.getUnLikeNum() - 1);
                        item.setIsUnLike(0);
                    }
                    mSeekHelpDetailOnlineAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errMessage, ErrorType errorType) {
                    showComplete();
                    showToast(errMessage);
                }
            });
    }

    /**
     * Saves the new post status, gives it to the adapter so rows render with it, then reloads from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekHelpOnlineUpdateEvent(SeekHelpOnlineUpdateEvent event) {
        isRefresh = true;
        startIndex = 0;
        mPostStatus = event.getPostStatus();
        mSeekHelpDetailOnlineAdapter.setmPostStatus(mPostStatus);
        getSeekHelpDetailOnlineList(mCurrentSortType);
    }
}
