/*
 * Searches radio members by a typed key and shows the results in pages of 10 in a pull-to-refresh
 * list. Tapping a row opens a member operation screen. getMemberList is the only request path, and
 * it reads the shared fields isRefresh, startIndex and mInput. Each trigger sets those fields
 * before calling it. Pull-to-refresh, a text edit and a RefreshRadioListEvent restart at offset 0.
 * Load-more continues from the current item count. The response callback reads isRefresh again
 * when the reply arrives, and uses it to choose between replacing and appending the list and to
 * pick which refresh animation to finish.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshRadioListEvent;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.chat.wildfire.OperateGroupMemberActivity;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.RadioMemberListAdapter;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRadioMemberActivity extends BaseActivity {

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRlvRadioMember;
    TextView mTitleContentText;
    EditText mEtSearch;

    Unbinder unbinder;

    private RadioMemberListAdapter mMemberListAdapter;

    /**
     * This list is passed to the adapter in initUI, so it is the same list the adapter displays
     * and changes.
     */
    private List<UnionRadioBean> mDataList = new ArrayList<>();

    /**
     * True means the reply replaces the list, false means it is appended. It is read when the
     * reply arrives, so any trigger that changes it before then also changes how the earlier
     * request's data is applied.
     */
    private boolean isRefresh = true;
    /**
     * Sent as "start". It is 0 for a first page, otherwise the number of rows already shown.
     */
    private int startIndex = 0;
    /**
     * Starts empty, so the first load sends an empty "key".
     */
    private String mInput = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_radio_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs with the initial field values, so it fetches page one (start 0, key empty) behind
        // the loading view.
        showLoading();
        getMemberList();
    }

    @Override
    protected void initUI() {
        mMemberListAdapter = new RadioMemberListAdapter(this, R.layout.item_operate_group_member, mDataList);
        mRlvRadioMember.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvRadioMember.addItemDecoration(dividerItemDecoration);
        mRlvRadioMember.setAdapter(mMemberListAdapter);
    }


    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getMemberList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset is the current adapter size. For example, after two full pages of 20
                // items the next request sends start=20.
                startIndex = mMemberListAdapter.getData().size();
                getMemberList();
            }
        });

        mMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionRadioBean unionRadioBean = (UnionRadioBean) adapter.getItem(position);
                if (unionRadioBean != null) {
                    // If the member's phone equals the stored user name, the row is the current
                    // user, so a toast appears instead of the operation screen.
                    if (!AppSpUtil.getUserName().equals(CommonUtil.isNullString(unionRadioBean.getPhone()))) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("BUNDLE_MEMBER_FROM_CHAT", false);
                        bundle.putString("BUNDLE_MEMBER_NAME", unionRadioBean.getName());
                        // Appending an empty string converts the numeric id to a String for the
                        // bundle.
                        bundle.putString("BUNDLE_MEMBER_ID", unionRadioBean.getRadioMemberID() + "");
                        bundle.putString("BUNDLE_MEMBER_PHONE", unionRadioBean.getPhone());
                        bundle.putString("BUNDLE_MEMBER_URL", unionRadioBean.getHeadImgUrl());
                        bundle.putInt("BUNDLE_MEMBER_BLOCK", unionRadioBean.getIsBlock());
                        bundle.putInt("BUNDLE_MEMBER_MUTE", unionRadioBean.getIsMute());
                        bundle.putString("BUNDLE_MEMBER_MUTE_DATE", unionRadioBean.getMuteDate());
                        startActivity(OperateGroupMemberActivity.class, bundle);
                    } else {
                        showToast("这是您自己！");
                    }
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a new first-page request with the full current text, so each
                // keystroke sends a separate search.
                if (s != null) {
                    mInput = s.toString();
                    isRefresh = true;
                    startIndex = 0;
                    getMemberList();
                }
            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void getMemberList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        // The page size of 10 is the same number the load-more branch compares against to detect
        // the last page.
        map.put("length", 10);
        map.put("key", mInput);
        addDisposable(ApiManager.getApiService().searchRadioMember(map), new BaseObserver<BaseBean<List<UnionRadioBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<UnionRadioBean>> unionVideoListBeanBaseBean) {
                showComplete();
                // A refresh turns load-more back on in case an earlier short page turned it off.
                // If data is null, the old rows stay.
                if (isRefresh) {
                    mRefreshLayout.setNoMoreData(false);
                    if (unionVideoListBeanBaseBean.data != null) {
                        mMemberListAdapter.replaceData(unionVideoListBeanBaseBean.data);
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (unionVideoListBeanBaseBean.data != null) {
                        // A short page marks the end. For example, 7 items sets no-more-data. A
                        // full 10 leaves load-more on, and the following request then returns 0
                        // items, which is fewer than 10, so that one sets it.
                        if (unionVideoListBeanBaseBean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mMemberListAdapter.addData(unionVideoListBeanBaseBean.data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
                // The empty view appears only when no rows remain after this update, including
                // after a refresh that returned an empty list.
                if (mMemberListAdapter != null && mMemberListAdapter.getData().size() == 0) {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showComplete();
                // On failure the rows already shown are kept, and only the animation matching the
                // request type is stopped.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (mMemberListAdapter != null && mMemberListAdapter.getData().size() == 0) {
                    showEmpty();
                }
                showToast(msg);
            }
        });
    }

    /**
     * Reloads from offset 0 and keeps the current search text, so the list reflects changes made
     * elsewhere under the same filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRadioList(RefreshRadioListEvent updateString) {
        isRefresh = true;
        startIndex = 0;
        getMemberList();
    }

    @Override
    protected String getHeaderTitle() {
        return "成员搜索";
    }
}
