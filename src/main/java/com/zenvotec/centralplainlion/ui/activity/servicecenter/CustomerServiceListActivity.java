/*
 * Shows a paged list of customer-service contacts in a pull-to-refresh list, and lets the user
 * dial a contact's phone number or copy their chat ID to the clipboard. initData makes the first
 * request with isRefresh true and offset 0, so the first load behaves like a refresh. The refresh
 * and load-more listeners set the shared isRefresh flag and the startIndex offset, then call
 * getDataList. The response callbacks read that flag to decide whether to replace or append rows
 * and which spinner to stop. Row buttons reach callPhone or copyContent through the adapter's
 * child-click listener.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.CustomerServiceBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.CustomerServiceListAdapter;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerServiceListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlv_shop)
    RecyclerView mRlv;

    /**
     * Created in initUI over mDataList; setListener calls methods on it, so it must exist before
     * the listeners are attached.
     */
    private CustomerServiceListAdapter mCustomerServiceListAdapter;
    private List<CustomerServiceBean> mDataList = new ArrayList<>();
    /**
     * Tells the shared response callbacks whether the current request replaces the list (true) or
     * appends a page (false); it is set just before each request.
     */
    private boolean isRefresh = true;
    /**
     * Row offset sent as "start": 0 for a refresh, otherwise the number of rows already loaded.
     */
    private int startIndex = 0;
    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        getDataList();
    }

    @Override
    protected void initUI() {
        mCustomerServiceListAdapter = new CustomerServiceListAdapter(this,R.layout.item_customer_list,mDataList);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlv.addItemDecoration(decoration);
        mRlv.setAdapter(mCustomerServiceListAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;//重置
                getDataList();
            }
        });
        //监听加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Paging is offset-based, so with 20 rows shown the next request asks for start
                // 20, length 10.
                startIndex = mCustomerServiceListAdapter.getData().size();
                getDataList();
            }
        });
        mCustomerServiceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips clicks whose position yields no item.
                CustomerServiceBean item = (CustomerServiceBean) adapter.getItem(position);
                if(item!=null){
                    // Only the phone and chat buttons are handled; any other child click does
                    // nothing.
                    if(view.getId() == R.id.btn_phone){
                        callPhone(item.getPhone());
                    }else if( view.getId() == R.id.btn_chat){
                        copyContent(item.getWechat());
                    }
                }
            }
        });
    }

    private void copyContent(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", CommonUtil.isNullString(content)));
        showToast("内容已复制，快去粘贴吧~");
    }

    /**
     * Requests CALL_PHONE through XXPermissions and, once granted, opens the dialer with the
     * number filled in from a tel: URI; ACTION_DIAL leaves placing the call to the user.
     */
    public void callPhone(String number) {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        Intent intent101 = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + number);
                        intent101.setData(data);
                        startActivity(intent101);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(CustomerServiceListActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Builds one page request from the current startIndex with a fixed page size of 10, and
     * registers the call with its observer through addDisposable.
     */
    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getCustomerServiceList(map),
                new BaseObserver<BaseBean<List<CustomerServiceBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CustomerServiceBean>> resultData) {
                        // Closes the loading indicator from the first load on every response; list
                        // state is handled below.
                        showComplete();
                        if (isRefresh) {
                            // A refresh clears any earlier no-more-data state, so load-more works
                            // again after the end was reached.
                            mRefreshLayout.setNoMoreData(false);
                            if (resultData.data != null) {
                                // replaceData swaps the whole list; a null data field keeps the
                                // rows already shown.
                                mCustomerServiceListAdapter.replaceData(resultData.data);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (resultData.data != null) {
                                // A short page marks the end: a load-more that returns 4 rows
                                // switches the footer to no-more-data. A refresh skips this check,
                                // so a first page under 10 rows still allows one more load-more.
                                if (resultData.data.size() < 10) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                                mCustomerServiceListAdapter.addData(resultData.data);
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                        // The empty view appears only when the adapter holds no rows after the
                        // update, for example after a refresh that returned an empty list.
                        if (mCustomerServiceListAdapter != null && mCustomerServiceListAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, ErrorType errorType) {
                        // On failure the rows already shown stay; only the matching spinner is
                        // stopped and the message is shown.
                        showComplete();
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (mCustomerServiceListAdapter != null && mCustomerServiceListAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    protected String getHeaderTitle() {
        return "雄狮客服";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_service_list;
    }

}
