/*
 * Lets the user pick which earned medals to wear, up to five at a time. getData loads the current
 * user's medals once, and resetData regroups them into a worn group (type 0) and an
 * earned-but-unworn group (type 1) for the adapter. A tap arrives through the PressedMedalListener
 * callback onClickMedal, which flips that medal's wear flag unless this would add a sixth, then
 * regroups the list. Saving runs processData, which joins the medal ids of mTypeList's type-0
 * group, then wearMedal posts them and finishes with a result.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.MyMedalTypeAdapter;
import com.zenvotec.centralplainlion.ui.adapter.WearMedalAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WearMedalActivity extends BaseActivity implements MyMedalTypeAdapter.PressedMedalListener {
    RecyclerView mRlvMedal;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Displays the regrouped list; onClickMedal gives it a freshly built list on each tap instead
     * of editing it in place.
     */
    private WearMedalAdapter mWearMedalAdapter;
    /**
     * Working copy of the medal groups, filled from resetData's output on load; the beans in it
     * are the objects whose wear flags onClickMedal changes.
     */
    private List<MyMedalTypeBean> mTypeList = new ArrayList<>();
    /**
     * Comma-joined ids built by processData just before wearMedal sends them; empty when nothing
     * is worn.
     */
    private String mMedalIds = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wear_medal;
    }

    @Override
    protected String getHeaderTitle() {
        return "佩戴勋章";
    }

    /**
     * The adapter is attached over mTypeList here, before getData fills the list. Refresh and
     * load-more are both switched off, so the data is fetched only once, from initData.
     */
    @Override
    protected void initUI() {
        mWearMedalAdapter = new WearMedalAdapter(this, R.layout.item_my_type_medal, mTypeList);
        mRlvMedal.setLayoutManager(new LinearLayoutManager(this));
        mRlvMedal.setAdapter(mWearMedalAdapter);
        mRefreshLayout.setEnableLoadMore(false); //禁用加载更多
        mRefreshLayout.setEnableRefresh(false);  //禁用刷新
    }

    /**
     * The loading state set here is cleared by showComplete in both getData callbacks.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Click handler for the save button, wired up by the view binding. The ids must be built
     * before the request is sent, because wearMedal only reads mMedalIds.
     */
    public void onViewClicked() {
        processData();
        wearMedal();
    }

    /**
     * 处理选中佩戴的勋章
     */
    private void processData() {
        // Reset first so ids from an earlier save are not carried over.
        mMedalIds = "";
        if (mTypeList.size() > 0) {
            for (MyMedalTypeBean bean : mTypeList) {
                // Only the worn group counts. For example, worn ids 3 and 7 build "3,7," here.
                if (bean.getType() == 0) {
                    for (MyMedalTypeBean.MyMedalBean medalBean : bean.getMedalList()) {
                        mMedalIds = mMedalIds + medalBean.getMedalId() + ",";
                    }
                }
            }
            // Removes the trailing comma, so "3,7," becomes "3,7". When nothing is worn the string
            // stays empty and is sent as it is.
            if (!TextUtils.isEmpty(mMedalIds)) {
                mMedalIds = mMedalIds.substring(0, mMedalIds.length() - 1);
            }
        }
    }

    /**
     * 获取用户佩戴的勋章
     */
    private void getData() {
        // Asks the server for this user's medals. A non-empty reply replaces both mTypeList and
        // the adapter data with the two regrouped lists.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyMedal(map),
                new BaseObserver<BaseBean<List<MyMedalTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<MyMedalTypeBean>> baseBean) {
                        showComplete();
                        if (baseBean.data != null) {
                            List<MyMedalTypeBean> list = baseBean.data;
                            // A null or empty reply leaves the current list as it is, so only a
                            // first load can end up empty.
                            if (list != null && list.size() > 0) {
                                mTypeList.clear();
                                List<MyMedalTypeBean> result = resetData(list);
                                mTypeList.addAll(result);
                                mWearMedalAdapter.replaceData(result);
                            }
                        }

                        // Both callbacks show the empty state only when the adapter holds nothing,
                        // so a failed reload keeps any earlier data on screen.
                        if (mWearMedalAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                        showComplete();

                        if (mWearMedalAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }
                });
    }

    /**
     * 佩戴勋章
     */
    private void wearMedal() {
        // Sends the joined ids with the user id. Success shows a toast, returns result code 1001
        // with an empty Intent to the caller and closes the screen; failure only shows the
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("medalIds", mMedalIds);
        addDisposable(ApiManager.getApiService().wearMedal(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        showToast("佩戴成功！");
                        Intent intent = new Intent();
                        setResult(1001, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                        showComplete();
                    }
                });
    }

    /**
     * 点击勋章
     */
    @Override
    public void onClickMedal(MyMedalTypeBean.MyMedalBean medalBean) {
        if (mTypeList.size() > 0) {
            if (medalBean != null) {
                // The five-medal limit is checked only when putting a medal on, so taking one off
                // always goes through. With five already worn, tapping an unworn medal shows the
                // toast and changes nothing.
                if (medalBean.getWear() == 0 && isPassFive(mTypeList)) {
                    showToast("最多佩戴5枚勋章！");
                    return;
                }
                // Every group is searched and every bean with a matching id is flipped according
                // to the tapped medal's wear value.
                for (MyMedalTypeBean medalTypeBean : mTypeList) {
                    List<MyMedalTypeBean.MyMedalBean> medalList = medalTypeBean.getMedalList();
                    for (MyMedalTypeBean.MyMedalBean bean : medalList) {
                        if (medalBean.getMedalId() == bean.getMedalId()) {
                            if (medalBean.getWear() == 1) {  //已佩戴勋章 取消佩戴
                                bean.setWear(0);
                            } else {    // 未佩戴勋章 去佩戴
                                bean.setWear(1);
                            }
                        }
                    }
                }
                // Regrouping moves the flipped medal between the worn and earned sections. Only
                // the adapter gets the new grouping; mTypeList keeps its existing groups.
                mWearMedalAdapter.replaceData(resetData(mTypeList));
            }
        }
    }

    /**
     * 对数据进行分类组装
     */
    private List<MyMedalTypeBean> resetData(List<MyMedalTypeBean> list) {
        // Always returns exactly two groups, worn first and then earned, even when either is
        // empty, so the adapter always gets the two section headers.
        List<MyMedalTypeBean> typeList = new ArrayList<>();

        MyMedalTypeBean commWearType = new MyMedalTypeBean();
        List<MyMedalTypeBean.MyMedalBean> commWearMedalList = new ArrayList<>();
        MyMedalTypeBean obtainType = new MyMedalTypeBean();
        List<MyMedalTypeBean.MyMedalBean> obtainMedalList = new ArrayList<>();

        for (MyMedalTypeBean typeBean : list) {
            List<MyMedalTypeBean.MyMedalBean> medalList = typeBean.getMedalList();
            for (MyMedalTypeBean.MyMedalBean medalBean : medalList) {
                if (medalBean.getWear() == 1) {  //社区佩戴
                    commWearMedalList.add(medalBean);
                }
                // A medal with wear 0 and a state other than 1 lands in neither group and is not
                // shown.
                if (medalBean.getWear() == 0 && medalBean.getState() == 1) {  //未佩戴且已获得
                    obtainMedalList.add(medalBean);
                }
            }
        }

        // Only the worn group is sorted, in ascending getSort order: sort values 2 and 1 come out
        // as 1 then 2. The earned group keeps the order in which it was collected.
        Collections.sort(commWearMedalList, new Comparator<MyMedalTypeBean.MyMedalBean>() {
            @Override
            public int compare(MyMedalTypeBean.MyMedalBean o1, MyMedalTypeBean.MyMedalBean o2) {
                return o1.getSort() - o2.getSort();
            }
        });

        commWearType.setTypeName("社区佩戴");
        commWearType.setType(0);
        commWearType.setMedalList(commWearMedalList);

        obtainType.setTypeName("已获得的勋章");
        obtainType.setType(1);
        obtainType.setMedalList(obtainMedalList);

        typeList.add(commWearType);
        typeList.add(obtainType);

        return typeList;
    }

    /**
     * 是否已经佩戴5枚勋章
     */
    private boolean isPassFive(List<MyMedalTypeBean> list) {
        // Counts worn medals in every group. At five or more it returns true, so a sixth cannot be
        // added while five are worn.
        List<MyMedalTypeBean.MyMedalBean> passList = new ArrayList<>();
        for (MyMedalTypeBean typeBean : list) {
            List<MyMedalTypeBean.MyMedalBean> medalList = typeBean.getMedalList();
            for (MyMedalTypeBean.MyMedalBean medalBean : medalList) {
                if (medalBean.getWear() == 1) {  //社区佩戴
                    passList.add(medalBean);
                }
            }
        }
        return passList.size() >= 5;
    }
}
