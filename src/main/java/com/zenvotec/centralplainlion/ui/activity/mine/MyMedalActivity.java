/*
 * Shows the current user's medals in a pull-to-refresh list grouped by type, with a group of worn
 * medals placed first. getData posts the user's uid to the medal endpoint, and on success
 * resetData builds the worn group before the adapter's data is replaced. Both success and failure
 * end the refresh and show the empty state when the adapter holds nothing. The wear button opens
 * WearMedalActivity with request code 1000, and a result of 1001 triggers a reload. Pressing a
 * medal reaches onClickMedal through the adapter's callback and opens a popup with its details.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.MyMedalTypeAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.ShowMedalPop;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 我的勋章
*/

public class MyMedalActivity extends BaseActivity implements MyMedalTypeAdapter.PressedMedalListener {

    @BindView(R.id.rlv_medal)
    RecyclerView mRlvMedal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyMedalTypeAdapter mMyMedalTypeAdapter;
    private List<MyMedalTypeBean> mTypeList = new ArrayList<>();
    private ShowMedalPop mShowMedalPop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_medal;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的勋章";
    }

    @Override
    protected void initUI() {
        mMyMedalTypeAdapter = new MyMedalTypeAdapter(this, R.layout.item_my_type_medal, mTypeList);
        mRlvMedal.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvMedal.addItemDecoration(itemDecoration);
        mRlvMedal.setAdapter(mMyMedalTypeAdapter);
        // Load-more is turned off because getData fetches the whole medal list in one request.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle arguments) {
        // The loading state shown here is cleared by showComplete in either callback of getData.
        showLoading();
        getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on mMyMedalTypeAdapter already having been created in initUI; a pull-down
        // refetches everything.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        mMyMedalTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the wear button is handled; its request code 1000 is matched again in
                    // onActivityResult.
                    case R.id.btn_wear:
                        Bundle mBundle = new Bundle();
                        startActivityForResult(WearMedalActivity.class, mBundle, 1000);
                        break;
                }
            }
        });
    }

    //获取数据
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyMedal(params), new BaseObserver<BaseBean<List<MyMedalTypeBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<MyMedalTypeBean>> mMyMedalInfoBean) {
                showComplete();
                mRefreshLayout.finishRefresh();
                // A missing or empty list leaves the previous data on screen, so a refresh that
                // returns nothing does not clear medals already shown.
                if (mMyMedalInfoBean.data != null) {
                    List<MyMedalTypeBean> medalInfoList = mMyMedalInfoBean.data;
                    if (medalInfoList != null && medalInfoList.size() > 0) {
                        mMyMedalTypeAdapter.replaceData(resetData(medalInfoList));
                    }
                }
                // Checked on the adapter rather than on the response, so the empty view appears
                // only when nothing at all is displayed.
                if (mMyMedalTypeAdapter.getData().size() == 0) {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                mRefreshLayout.finishRefresh();
                showToast(msg);
                showComplete();
                if (mMyMedalTypeAdapter.getData().size() == 0) {
                    showEmpty();
                }
            }
        });
    }

    //重组数据
    private List<MyMedalTypeBean> resetData(List<MyMedalTypeBean> list) {
        // Builds a group of type 0 holding every medal whose wear flag is 1, gathered from all
        // groups and ordered by ascending sort value. It inserts that group at index 0 of the
        // given list and returns the same list, while the worn medals also stay in their own
        // groups. Example: worn medals with sort 3 and 1 give a first group of [1, 3], followed by
        // the original groups unchanged. With no worn medals, the first group is empty but is
        // still added.
        MyMedalTypeBean bean = new MyMedalTypeBean();
        List<MyMedalTypeBean.MyMedalBean> medalBeans = new ArrayList<>();
        for (MyMedalTypeBean medalInfoBeans : list) {
            for (MyMedalTypeBean.MyMedalBean medalBeen : medalInfoBeans.getMedalList()) {
                if (medalBeen.getWear() == 1) {
                    medalBeans.add(medalBeen);
                }
            }
        }
        Collections.sort(medalBeans, new Comparator<MyMedalTypeBean.MyMedalBean>() {
            @Override
            public int compare(MyMedalTypeBean.MyMedalBean o1, MyMedalTypeBean.MyMedalBean o2) {
                // Orders by ascending sort value: a negative result puts o1 first, so 1 - 3 = -2
                // places sort 1 ahead of sort 3.
                return o1.getSort() - o2.getSort();
            }
        });
        bean.setTypeName("勋章佩戴区");
        bean.setType(0);
        bean.setMedalList(medalBeans);
        list.add(0, bean);
        return list;
    }

    //显示勋章信息
    private void showMedalPop(MyMedalTypeBean.MyMedalBean info) {
        // A new popup is built on each press and stored in mShowMedalPop, replacing the reference
        // to any earlier one.
        mShowMedalPop = new ShowMedalPop(this, info);
        mShowMedalPop.setBackgroundColor(Color.TRANSPARENT);
        mShowMedalPop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        mShowMedalPop.showPopupWindow();
    }

    @Override
    public void onClickMedal(MyMedalTypeBean.MyMedalBean info) {
        showMedalPop(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the wear screen with result code 1001 reloads; any other result
        // leaves the list as it is.
        if (requestCode == 1000 && resultCode == 1001) {
            getData();
        }
    }
}
