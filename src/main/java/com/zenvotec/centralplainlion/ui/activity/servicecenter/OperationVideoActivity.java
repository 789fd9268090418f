/*
 * Lists operation videos in a single-column grid, filtered by the keyword in the search box, and
 * loads them ten per page with pull-to-refresh and load-more. Every load goes through
 * queryOperationVideo: page 0 empties mList first, and later pages append to it. Each call takes a
 * new query id, so only the newest request may change the list or the spinners. The isRefreshing
 * flag, set by the refresh and load-more callbacks, picks which spinner to stop. Tapping a row
 * opens the detail screen with that row's bean, and an event delivered on the main thread updates
 * the availNum, browseNum and shareNum counts of matching rows.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.OperationVideoBean;
import com.zenvotec.centralplainlion.bean.event.OperaQuestionEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperationVideoActivity extends BaseActivity {
    /**
     * Page size, sent as "length"; a page with fewer rows than this means the end was reached.
     */
    private static int query_length = 10; //每页请求的列表数量

    @BindView(R.id.et_word)
    EditText mEtWord;
    @BindView(R.id.rcy_video)
    RecyclerView mRcyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter: the request callbacks change it and then notify the
     * adapter.
     */
    private List<OperationVideoBean> mList;
    private OperationVideoActivity.VideoAdapter mVideoAdapter;

    /**
     * Chooses finishRefresh or finishLoadMore when a response arrives; text edits leave it
     * unchanged.
     */
    private boolean isRefreshing = true;  //是否刷新

    /**
     * Id of the latest request. Responses to older requests are dropped.
     */
    private int mQueryId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        // Only the first load shows the loading dialog; later loads rely on the refresh spinner
        // instead.
        queryOperationVideo(0, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void initUI() {
        // The adapter is given mList itself, which the click handler relies on to map positions to
        // mList indexes.
        mVideoAdapter = new OperationVideoActivity.VideoAdapter(getActivity(), R.layout.item_operation_video, mList);
        // A grid with span count 1 lays the rows out as one vertical column.
        GridLayoutManager g = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        mRcyVideo.setLayoutManager(g);
        mRcyVideo.setAdapter(mVideoAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefreshing = false;
                // Converts the row count to the next zero-based page, rounding up: 20 rows give
                // page 2, and 21 rows round up to page 3.
                int page = mList.size() / query_length + (mList.size() % query_length > 0 ? 1 : 0);
                queryOperationVideo(page, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Pull-to-refresh restarts at page 0 without the loading dialog; page 0 clears
                // mList first.
                queryOperationVideo(0, false);
            }
        });
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes mList directly, relying on it being the adapter's data list.
                OperationVideoBean video = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OperationVideoBean",video);
                startActivity(OperationVideoDetailActivity.class,bundle);
            }
        });

        /**
         * 监听编辑框
         */
        mEtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-0 search with the box's current text; responses
                // to earlier keystrokes are dropped by the query id check.
                queryOperationVideo(0, false);
            }
        });
    }

    /**
     * 获取运营视频信息列表
     *
     * @param page            请求第几页
     * @param showLoadingFlag 是否显示加载框
     */
    private void queryOperationVideo(final int page, final boolean showLoadingFlag) {
        // Page 0 empties the list before the request so old rows vanish at once; the adapter may
        // not exist yet on the first call from initData, hence the null check.
        if (page == 0) {
            mList.clear();
            if (mVideoAdapter != null) {
                mVideoAdapter.notifyDataSetChanged();
            }
        }
        if (showLoadingFlag) {
            showLoading();
        }
        String keyWord = "";
        // An empty box sends an empty keyword.
        if (!TextUtils.isEmpty(mEtWord.getText().toString())) {
            keyWord = mEtWord.getText().toString();
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("keyWord", keyWord);
        param.put("page", page);
        param.put("length", query_length);
        // Each call takes the next id, and the callbacks compare it with mQueryId: if one
        // keystroke starts query 5 and the next starts query 6, the late answer to query 5 is
        // ignored.
        final int queryId = ++mQueryId;
        addDisposable(ApiManager.getApiService().queryOperationVideo(param), new BaseObserver<BaseBean<List<OperationVideoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<OperationVideoBean>> opearionVideo) {
                // The dialog check runs before the stale-request check, so the loading dialog from
                // the first load closes even when its response is outdated.
                if (page == 0 && showLoadingFlag) {
                    showComplete();
                }
                if (queryId != mQueryId) {
                    return;
                }
                // An rc of 1 counts as success; any other value only shows errMsg when one is
                // present.
                if (opearionVideo != null && opearionVideo.rc == 1) {
                    if(opearionVideo.data != null){
                        if (opearionVideo.data.size() > 0) {
                            // Rows are always appended here; for page 0 the list was already
                            // cleared when the request started.
                            mList.addAll(opearionVideo.data);
                        }

                        if (opearionVideo.data.size() < query_length) {
                            //第一次过来会执行这里，成功获取到数据，但是没有数据加载完毕
                            refreshLayout.setNoMoreData(true);
                        }
                    }

                } else if (!TextUtils.isEmpty(opearionVideo.errMsg)) {
                    ToastUtil.showToast(opearionVideo.errMsg);
                }
                // The spinner is chosen by isRefreshing at response time, not by the kind of
                // request that was sent.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The empty view appears only when no rows remain after this response.
                if (mList.size() == 0) {
                    showEmpty();
                }
                // Called after every response, so appended rows reach the screen.
                mVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                if (page == 0 && showLoadingFlag) {
                    showComplete();
                }
                if (queryId != mQueryId) {
                    return;
                }

                // A failure keeps any rows already loaded; a blank message shows no toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(errorMsg);
                }
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (mList.size() == 0) {
                    showEmpty();
                }
                mVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新运营视频信息状态
     *
     * @param refreshUI 刷新数据准备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(OperaQuestionEvent refreshUI) {
        // Scans every row, so each row whose videoId matches gets the new counts and its own
        // notifyItemChanged.
        for (int i = 0; i < mList.size(); i++) {
            OperationVideoBean video = mList.get(i);
            OperationVideoBean addVideo = refreshUI.getVideoBean();
            if (video.getVideoId() == addVideo.getVideoId()) {
                video.setAvailNum(addVideo.getAvailNum());
                video.setBrowseNum(addVideo.getBrowseNum());
                video.setShareNum(addVideo.getShareNum());
                mVideoAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Closes the screen when the left header button is tapped; the click is wired in
     * OperationVideoActivity_ViewBinding.
     */
    @OnClick(R.id.button_left)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.button_left){
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operation_video;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 数据Adapter
     */
    private class VideoAdapter extends BaseQuickAdapter<OperationVideoBean, BaseViewHolder> {
        /**
         * Context used for the Glide image loads in convert.
         */
        private Context mContext;

        public VideoAdapter(Context context, int layoutResId, @Nullable List<OperationVideoBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final OperationVideoBean item) {
            final TextView tvTitle = helper.getView(R.id.tv_title);
            //标题
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setText(item.getTitle());
            } else {
                // Clears the title explicitly because row views are recycled and would otherwise
                // keep an earlier row's title.
                tvTitle.setText("");
            }

            final TextView tvLookNum = helper.getView(R.id.tv_look_num);
            final TextView tvGoodNum = helper.getView(R.id.tv_good_num);
            final TextView tvShareNum = helper.getView(R.id.tv_share_num);
            tvLookNum.setText("" + item.getBrowseNum());
            tvGoodNum.setText("" + item.getAvailNum());
            tvShareNum.setText("" + item.getShareNum());

            RelativeLayout detail_player = helper.getView(R.id.detail_player);
            // Builds the item's url from the server address and videoId on every bind, overwriting
            // any url the bean carried.
            item.setUrl(ApiService.SERVER_ADDRESS + "statics/html/video_detail.html" + "?id=" + item.getVideoId());
            if (!TextUtils.isEmpty(item.getVideoUrl())) {
                //标准播放器
                detail_player.setVisibility(View.VISIBLE);
                ImageView coverImageView = helper.getView(R.id.iv_video);
                // Glide's frame takes microseconds, so the cover is the frame about one second
                // into the video.
                Glide.with(mContext).load(item.getVideoUrl()).apply(new RequestOptions()
                        .frame(1000000).centerCrop()
                        .placeholder(R.drawable.icon_default_image))
                        .into(coverImageView);
            } else {
                // Rows without a video URL hide the player area entirely.
                detail_player.setVisibility(View.GONE);
            }
        }

    }
}
