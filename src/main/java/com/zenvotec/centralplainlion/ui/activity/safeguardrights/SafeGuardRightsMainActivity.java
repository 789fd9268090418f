/*
 * Shows a paged list of rights-protection applications under a header with a count and a fee, and
 * lets users with role 2 edit those two figures. onResume and pull-to-refresh both reload the
 * header and restart the list at offset 0, while load-more asks for the next page starting at the
 * adapter's current item count. getSRApplyList copies mIsRefresh at call time, so its callback
 * knows whether to replace or append and which indicator to close. The edit dialog gathers its
 * inputs into mEtNum and mEtFee through text watchers, and confirming sends them through
 * modifySRNumsAndFee, which reloads the header when the server reports success. mRlvApply and
 * mRefreshLayout are assigned by the companion binding class, not here.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenvotec.centralplainlion.bean.safaguardrights.SRApplyBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.SRNumsBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.safeguardrights.SafeguardRightsAdapter;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡友维权主页
 */

public class SafeGuardRightsMainActivity extends BaseActivity {

    /**
     * Package-private so the binding class can assign it from R.id.rlv_apply.
     */
    RecyclerView mRlvApply;
    SmartRefreshLayout mRefreshLayout;
    private SafeguardRightsAdapter mSafeguardRightsAdapter;
    private List<SRApplyBean> mSafeGuardRightsList;

    private TextView mTvSrNums;
    private TextView mTvSrFee;

    /**
     * Offset sent as "start": 0 on refresh and the adapter's item count on load-more, so after two
     * full pages of 10 items it is 20.
     */
    private int mStartIndex = 0;
    /**
     * Set before every getSRApplyList call. Each request keeps its value for its callback to choose
     * between replacing the list and appending to it, and to choose which indicator to finish.
     */
    private boolean mIsRefresh = true;

    /**
     * Latest text of the dialog's two inputs. They are cleared each time the dialog opens, and
     * null or empty values block confirmation.
     */
    private String mEtNum;
    private String mEtFee;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built over this list in initUI, so the list must exist by then.
        mSafeGuardRightsList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so counts and the list also pick up changes made
        // on the application screens.
        getSRNumsAndFee();
        mIsRefresh = true;
        mStartIndex = 0;
        getSRApplyList();
    }

    @Override
    public String getHeaderTitle() {
        return "卡友维权";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safe_guard_rights_main;
    }

    @Override
    protected void initUI() {
        mSafeguardRightsAdapter = new SafeguardRightsAdapter(this,
                R.layout.item_rlv_safeguardrights, mSafeGuardRightsList);
        mRlvApply.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvApply.addItemDecoration(dividerItemDecoration);
        mRlvApply.setAdapter(mSafeguardRightsAdapter);
        // The header owns mTvSrNums and mTvSrFee, which getSRNumsAndFee fills in later.
        mSafeguardRightsAdapter.addHeaderView(getGardRightTopView());
    }

    private View getGardRightTopView() {
        // Inflated with no parent because the adapter attaches it as a header.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_guard_rights_top, null);
        mTvSrNums = (TextView) view.findViewById(R.id.tv_sr_nums);
        mTvSrFee = (TextView) view.findViewById(R.id.tv_sr_fee);
        ((Button) view.findViewById(R.id.customer_service_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CustomerServiceListActivity.class);
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.update_date_tv);
        textView.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {
                showUpdateCustomerDialog();
            }
        });
        // 仅角色 2 可修改维权数量和运费
        if (AppSpUtil.getRole() == 2){
            textView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the edit link but keeps its space, so the header layout is the same
            // for every role.
            textView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSRNumsAndFee();
                mIsRefresh = true;
                // Resetting the mode and offset before the request starts matters, because a
                // preceding load-more leaves mIsRefresh false.
                mStartIndex = 0;
                getSRApplyList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                mIsRefresh = false;
                // The next page starts right after the items already shown. The header view is not
                // part of getData(), so it does not shift the offset.
                mStartIndex = mSafeguardRightsAdapter.getData().size();
                getSRApplyList();
            }
        });
        mSafeguardRightsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data, so the position refers to list entries
                // and not to the header.
                SRApplyBean bean = (SRApplyBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_GUARD_RIGHTS_APPLY_NO", bean.getApplyNo());
                    startActivity(ApplyGuardRightsActivity.class, bundle);
                }
            }
        });
    }

    void onClickGetGuardRight() {
        // Users without identity authentication get a toast and never reach the application
        // screen. The binding class calls this method when the apply button is clicked.
        if (!AppSpUtil.getIdentityAuthed()) {
            ToastUtil.showToast("请先进行实名认证");
            return;
        }
        Intent intent = new Intent(this, ApplyGuardRightsActivity.class);
        startActivity(intent);
    }

    /**
     * 获取维权申请列表
     */
    private void getSRApplyList() {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("start", mStartIndex);
        final boolean isRefresh = mIsRefresh;
        // The page size of 10 also serves as the threshold that onSuccess uses to detect the last
        // page.
        param.put("length", 10);

        addDisposable(ApiManager.getApiService().getSRApplyList(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    // The response's data is cast to a list of application beans.
                    ArrayList<SRApplyBean> srApplyBeanList = (ArrayList<SRApplyBean>) baseBean.data;
                    if (isRefresh) {
                        if (srApplyBeanList != null) {
                            // If data is null, the old rows stay, but the refresh indicator is
                            // still closed.
                            mSafeguardRightsAdapter.replaceData(srApplyBeanList);
                        }
                        // A refresh re-enables load-more in case an earlier short page had marked
                        // the end.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        if (srApplyBeanList != null) {
                            // A page shorter than 10, for example 7 items or 0, marks the end. A
                            // final page of exactly 10 leaves load-more enabled until the next
                            // request comes back short.
                            if (srApplyBeanList.size() < 10) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                            mSafeguardRightsAdapter.addData(srApplyBeanList);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                // Finishes whichever indicator this request's mode started, then shows the error.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // The toast appears for both refresh and load-more failures.
                showToast(errMsg);
            }
        });
    }

    /**
     * 获取维权数量和运费
     */
    private void getSRNumsAndFee() {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());

        addDisposable(ApiManager.getApiService().getSRNumsAndFee(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null){
                    SRNumsBean srNumsBean = (SRNumsBean) baseBean.data;
                    if (srNumsBean != null){
                        // String concatenation turns each returned value into display text.
                        mTvSrFee.setText(""+srNumsBean.getFee());
                        mTvSrNums.setText(""+srNumsBean.getNums());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                showToast(errMsg);
            }
        });
    }

    private void showUpdateCustomerDialog() {

        // Clearing these stops values typed into an earlier dialog from passing validation in this
        // one.
        mEtNum = null;
        mEtFee = null;
        final CommonDialog updataDialog = new CommonDialog(this);
        updataDialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                // Both fields are required, and the count is checked first, so an empty count
                // reports that before the fee is looked at.
                if (TextUtils.isEmpty(mEtNum)){
                    ToastUtil.showToast("请填写已受理维权");
                    updataDialog.setDismisDilaog(false);
                    return;
                }
                if (TextUtils.isEmpty(mEtFee)){
                    ToastUtil.showToast("请填写已退回运费");
                    updataDialog.setDismisDilaog(false);
                    return;
                }
                updataDialog.setDismisDilaog(true);
                // The update is sent only after both checks pass.
                modifySRNumsAndFee();
            }
        });
        updataDialog.setConfirmBtnText("确定");
        updataDialog.setCancelBtnText("取消");
        updataDialog.show();
        // The input layout is inflated after show() and attached at the end of this method. Its
        // watchers write every edit straight into the fields.
        View view = View.inflate(this, R.layout.modifysr_nums_and_fee_dialog, null);
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        final EditText etFee = (EditText) view.findViewById(R.id.et_fee);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit overwrites the stored value. Clearing the input stores an empty
                // string, which then fails the confirm check.
                mEtNum = editable.toString();
            }
        });
        etFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mEtFee = editable.toString();
            }
        });
        updataDialog.addContentView(view);
    }

    /**
     * 修改维权数量和运费
     */
    private void modifySRNumsAndFee() {

        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The count and fee are sent exactly as typed, as strings.
        map.put("nums", mEtNum);
        map.put("fee", mEtFee);

        addDisposable(ApiManager.getApiService().modifySRNumsAndFee(map), new BaseObserver() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The loading indicator from showLoading is closed on both outcomes.
                showComplete();
                // Only rc 1 shows the server's message and reloads the header figures. Any other
                // code just closes the loading indicator.
                if (baseBean != null && (baseBean.rc == 1)) {
                    ToastUtil.showToast(baseBean.errMsg);
                    getSRNumsAndFee();
                }
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(errMsg);
            }
        });
    }
}
