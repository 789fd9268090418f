/*
 * Searches help posts by keyword and shows them in a paged, pull-to-refresh list. Tapping an item
 * opens the post detail, and a share control shares the post to WeChat. The typed text is kept in
 * mKeyword. getHomeSeekHelpPostData copies it into mListKeyword only on refresh-type requests, so
 * pages added by load-more always match the keyword of the list already shown. isRefresh and
 * startIndex are shared by initData, the search button, refresh, load-more and the share-reward
 * path. They are set before each request because the callbacks read them. Sharing records the post
 * id and a flag; a later successful WeChatShareEvent uses them to claim a reward and reload the
 * first page.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 求助搜索
 */

public class SeekHelpSearchActivity extends BaseActivity {


    /**
     * Package-private so the view binding can assign it.
     */
    RecyclerView mRlvSeekHelpSearch;
    SmartRefreshLayout mRefreshLayout;
    EditText mEdtInput;
    TextView mTvSearch;

    private SeekHelpAdapter mAdapter;
    /**
     * Starting list for the adapter; later responses go through replaceData or addData on the
     * adapter.
     */
    private List<SeekHelpBean> mList;

    private boolean isRefresh = true;

    private int startIndex = 0;
    /**
     * Live text of the input box, updated on every edit.
     */
    private String mKeyword;
    /**
     * Keyword the shown list was fetched with; it changes only when a refresh-type request is
     * built.
     */
    private String mListKeyword;
    /**
     * Post id of the last share tap, later sent with the reward request.
     */
    private int mSelectId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        mKeyword = "";
        isRefresh = true;
        startIndex = 0;
        // Loads the first page with an empty keyword, using offset 0 and replace mode.
        getHomeSeekHelpPostData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seekhelp_search;
    }

    @Override
    protected String getHeaderTitle() {
        return "求助搜索";
    }

    @Override
    protected void initUI() {
        mAdapter = new SeekHelpAdapter(this, R.layout.item_rlv_seek_help, mList);
        mRlvSeekHelpSearch.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSeekHelpSearch.addItemDecoration(decoration);
        mRlvSeekHelpSearch.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a stale position, so the detail screen opens only
                // for a real item.
                SeekHelpBean seekHelpBean = (SeekHelpBean) adapter.getItem(position);
                if (seekHelpBean != null) {
                    go2Detail(seekHelpBean);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SeekHelpBean item = (SeekHelpBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The content text opens the detail; the share icon and the share count both start
                // a share and record the post id for the reward.
                switch (view.getId()) {
                    case R.id.tv_content:
                        go2Detail(item);
                        break;
                    case R.id.iv_share:
                    case R.id.tv_share_num:
                        mSelectId = item.getPostId();
                        share(item);
                        break;


                }
            }
        });
        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This only records the text, and nothing is requested here. Refresh and tv_search
            // send whatever is currently in the box; load-more keeps the keyword of the shown list.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s == null ? "" : s.toString();
                mKeyword = str;
            }
        });
    }

    /**
     * The detail screen receives only the post id, under the key "BUNDLE_POST_ID".
     */
    private void go2Detail(SeekHelpBean seekHelpBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_POST_ID", seekHelpBean.getPostId());
        startActivity(SeekHelpDetailActivity.class, bundle);
    }

    /**
     * Only tv_search acts: it restarts at offset 0 and, through isRefresh, makes the current box
     * text the list keyword.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A pull-to-refresh also takes up whatever is typed now, not the keyword of the
                // current list.
                startIndex = 0;
                getHomeSeekHelpPostData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts after the rows already shown, e.g. 10 rows gives start 10.
                startIndex = mAdapter.getData().size();
                getHomeSeekHelpPostData();
            }
        });
    }

    /**
     * 求助列表
     */
    private void getHomeSeekHelpPostData() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        // Page size is 10, which matches the short-page check in onSuccess.
        map.put("length", 10);
        map.put("id", 0);
        map.put("type", 0);
        map.put("state", 0);
        // Example: the list was fetched for "a" and the user then types "ab"; load-more still
        // sends "a" with start 10, so the appended rows belong to the same search.
        if (isRefresh) {
            mListKeyword = mKeyword;
        }
        map.put("keyword", mListKeyword);

        addDisposable(ApiManager.getApiService().getSeekHelpPostList(map), new BaseObserver<BaseBean<List<SeekHelpBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpBean>> bean) {
                if (bean.data != null) {
                    if (isRefresh) {
                        mAdapter.replaceData(bean.data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A load-more page shorter than 10, e.g. 4 items, turns load-more off;
                        // those items are still appended.
                        if (bean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(bean.data);
                        mRefreshLayout.finishLoadMore();
                    }
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                // On failure the list is kept; the running indicator is stopped before the toast
                // is shown.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(errorMsg);
            }
        });
    }

    private void share(final SeekHelpBean seekHelpBean) {
        // Each share builds a fresh popup; the old reference is dropped first.
        if (mSharePop != null) {
            mSharePop = null;
        }
        if (seekHelpBean == null) {
            return;
        }
        mSharePop = new SharePop(this);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int pos) {
                WechatShareManager mShareManager = WechatShareManager.getInstance(SeekHelpSearchActivity.this);
                // Set only when a channel is chosen, so only shares started here can earn the
                // reward.
                mShareState = true;
                // Choice 1 shares with scene 0 and choice 2 with scene 1, using the same page link
                // built from the post id; other values do nothing.
                switch (pos) {
                    case 1:
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(seekHelpBean.getTitle(), seekHelpBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mShareManager.shareByWebchat(webpage, 0);
                        break;
                    case 2:
                        webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(seekHelpBean.getTitle(), seekHelpBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + seekHelpBean.getPostId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mShareManager.shareByWebchat(webpage, 1);
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    private SharePop mSharePop;
    /**
     * Pending-share flag: true from the choice of a share channel until the next WeChatShareEvent.
     */
    private boolean mShareState = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        // Any event clears the flag, so one share claims the reward at most once, and only when
        // the event state is 1.
        if (event.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Sends type 2 with the recorded mSelectId. On success it reloads from offset 0, which also
     * adopts the current box text as the list keyword.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> content = new HashMap<>();
        content.put("uid", UserUtils.getUid());
        content.put("type", 2);
        content.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(content), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showToast("分享成功");
                isRefresh = true;
                startIndex = 0;
                getHomeSeekHelpPostData();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showToast("分享失败");
            }
        });
    }
}
