/*
 * Shows the user's medals in four grids, one for each medal type. initData requests the medals for
 * the current uid, sorts each medal by getType into one of four lists, and only then calls
 * initView, which builds the grids with adapters over those lists. The grids are created only
 * after the data arrives, so each adapter starts with its list already filled. On a failed request
 * the grids are still built, but they are empty.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MedalBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.MedalAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedalActivity extends BaseActivity {
    /**
     * Each list backs one grid: type 1 goes to CZ, 2 to SQ, 3 to HZ and 4 to TS.
     */
    private List<MedalBean> medalBeanListCZ = new ArrayList<>();
    private List<MedalBean> medalBeanListSQ = new ArrayList<>();
    private List<MedalBean> medalBeanListHZ = new ArrayList<>();
    private List<MedalBean> medalBeanListTS = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medal;
    }

    /**
     * Left empty because the grids depend on the server response and are built in initView after
     * it returns.
     */
    @Override
    protected void initUI() {

    }

    /**
     * Must run only after the lists are filled, because no adapter here is notified of later
     * changes.
     */
    private void initView() {
        RecyclerView czRecyclerView = (RecyclerView) findViewById(R.id.medal_cz_list);
        // The CZ grid uses 3 columns; the other three grids use 4.
        czRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        czRecyclerView.setAdapter(new MedalAdapter(this, medalBeanListCZ));
        RecyclerView sqRecyclerView = (RecyclerView) findViewById(R.id.medal_sq_list);
        sqRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        sqRecyclerView.setAdapter(new MedalAdapter(this, medalBeanListSQ));
        RecyclerView hzRecyclerView = (RecyclerView) findViewById(R.id.medal_hz_list);
        hzRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        hzRecyclerView.setAdapter(new MedalAdapter(this, medalBeanListHZ));
        RecyclerView tsRecyclerView = (RecyclerView) findViewById(R.id.medal_ts_list);
        tsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        tsRecyclerView.setAdapter(new MedalAdapter(this, medalBeanListTS));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());

        // The request is registered through addDisposable on the base class.
        addDisposable(ApiManager.getApiService().getMyMedal(params), new BaseObserver<BaseBean<ArrayList<MedalBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<MedalBean>> bean) {
                showComplete();
                // If data is null, initView is never called and the grids stay unset, unlike the
                // failure path below.
                if (bean.data != null) {
                    for (MedalBean medalBean : bean.data
                            ) {
                        if (medalBean != null) {
                            // Medals with a type outside 1 to 4, and null entries, are dropped
                            // without notice.
                            if (medalBean.getType() == 1) {
                                medalBeanListCZ.add(medalBean);
                            } else if (medalBean.getType() == 2) {
                                medalBeanListSQ.add(medalBean);
                            } else if (medalBean.getType() == 3) {
                                medalBeanListHZ.add(medalBean);
                            } else if (medalBean.getType() == 4) {
                                medalBeanListTS.add(medalBean);
                            }
                        }
                    }
                    initView();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                showComplete();
                // Builds the grids over the still-empty lists, so the screen shows empty sections
                // instead of staying blank.
                initView();
            }
        });

    }

    @Override
    protected String getHeaderTitle() {
        return "我的勋章";
    }
}
