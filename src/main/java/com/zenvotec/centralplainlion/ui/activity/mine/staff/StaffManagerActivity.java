/*
 * Runs the staff-management screen on top of BaseActivity's hooks: initUI builds the list and its
 * adapter, then makes the first fetch. Every request sends the current user's uid from UserUtils
 * and is registered through addDisposable. Add and delete follow one pattern: show loading, send
 * the request, clear the loading on any answer, and on rc == 1 show a success toast and refetch
 * the whole list. Any other rc shows the server's errMsg, or a fixed fallback when errMsg is null.
 */
package com.zenvotec.centralplainlion.ui.activity.mine.staff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.StaffBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.StaffManagerAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.CreateStaffPop;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工管理: the company's staff list (getStaffInfoList). The header's "添加" button opens
 * CreateStaffPop, whose input goes to createStaff; a row's delete button sends delStaff with the
 * row's phone. The list is reloaded after each change.
 */
public class StaffManagerActivity extends BaseActivity {
    private StaffManagerAdapter mAdapter;
    /**
     * Created on the first 添加 tap and reused after that, so its listener is set only once.
     */
    private CreateStaffPop mCreateStaffPop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_staff_manager;
    }

    @Override
    protected String getHeaderTitle() {
        return "员工管理";
    }

    @Override
    protected void getHeaderRightButton(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText("添加");
        button.setOnClickListener(v -> showCreateStaff());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        RecyclerView rlvStaff = findViewById(R.id.rlv_staff);
        mAdapter = new StaffManagerAdapter(new ArrayList<>());
        rlvStaff.setLayoutManager(new LinearLayoutManager(this));
        rlvStaff.setAdapter(mAdapter);
        // Only btn_del is acted on. The null check skips a position that has no item.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            StaffBean staff = mAdapter.getItem(position);
            if (staff != null && view.getId() == R.id.btn_del) {
                delStaff(staff);
            }
        });
        // The list is fetched once here. After that, only a successful add or delete reloads it.
        getStaffList();
    }

    private void showCreateStaff() {
        if (mCreateStaffPop == null) {
            mCreateStaffPop = new CreateStaffPop(this);
            mCreateStaffPop.setCreateStaffListener(this::createStaff);
        }
        mCreateStaffPop.showPopupWindow();
    }

    private void getStaffList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        showLoading();
        addDisposable(ApiManager.getApiService().getStaffInfoList(map), new BaseObserver<BaseBean<List<StaffBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<StaffBean>> bean) {
                // A null payload becomes an empty list, so the empty state replaces any old rows
                // instead of keeping them.
                List<StaffBean> list = bean.data == null ? new ArrayList<>() : bean.data;
                mAdapter.replaceData(list);
                if (list.isEmpty()) {
                    showEmpty();
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure the loading view is cleared and the rows from the last successful
                // fetch stay on screen.
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * Receives the StaffBean that CreateStaffPop passes back. Its name, phone and sex map one to
     * one onto the request fields.
     */
    private void createStaff(StaffBean staff) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("name", staff.getName());
        map.put("phone", staff.getPhone());
        map.put("sex", staff.getSex());
        showLoading("提交中...");
        addDisposable(ApiManager.getApiService().createStaff(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Only rc 1 counts as success. The pop closes only then, so a rejected entry stays
                // open with its input.
                if (bean.rc == 1) {
                    showToast("添加成功");
                    // mCreateStaffPop is non-null here, because createStaff is reached only
                    // through that pop's listener.
                    mCreateStaffPop.dismiss();
                    getStaffList();
                } else {
                    showToast(bean.errMsg == null ? "添加失败" : bean.errMsg);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    private void delStaff(StaffBean staff) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The phone is the key the server uses to find the staff member. No confirmation is asked
        // before sending.
        map.put("phone", staff.getPhone());
        showLoading();
        addDisposable(ApiManager.getApiService().delStaff(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                if (bean.rc == 1) {
                    showToast("删除成功");
                    // The list is refetched instead of the row being removed locally, so the rows
                    // match what the server returns.
                    getStaffList();
                } else {
                    showToast(bean.errMsg == null ? "删除失败" : bean.errMsg);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }
}
