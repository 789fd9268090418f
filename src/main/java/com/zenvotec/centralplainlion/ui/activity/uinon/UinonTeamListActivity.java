/*
 * Screen that lists teams for the current user, sorted and shown through a SortAdapter, with a
 * SideBar that jumps to the first row whose first letter matches the touched entry. initData
 * creates both lists and the adapter, attaches the adapter, and starts the request. On success the
 * info text is set, the teams are appended to both lists, and only the adapter's list is sorted by
 * UnionTeamListBean's natural ordering before the view is refreshed. The side bar searches that
 * sorted list, so row positions match what is shown.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.union.UnionTeamBean;
import com.zenvotec.centralplainlion.bean.union.UnionTeamListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.SideBar;
import com.zenvotec.centralplainlion.widget.indexlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UinonTeamListActivity extends BaseActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    private ArrayList<UnionTeamListBean> mUnionTeamList;
    /**
     * This is the list backing the adapter and the only list that gets sorted. mUnionTeamList
     * receives the same items in server order.
     */
    private ArrayList<UnionTeamListBean> mAdapterList;
    private SortAdapter sortAdapte;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unionteam_list;
    }

    @Override
    protected void initUI() {
        sortAdapte = new SortAdapter(this, mAdapterList);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mUnionTeamList = new ArrayList<>();
        mAdapterList = new ArrayList<>();
        // The adapter attached to listView is this one, built on the list created just above.
        sortAdapte = new SortAdapter(this, mAdapterList);
        listView.setAdapter(sortAdapte);

        queryUnionTeamList();
    }

    // 查询联盟车队列表
    private void queryUnionTeamList() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the logged-in user's uid.
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().queryUnionTeamList(map), new BaseObserver<BaseBean<UnionTeamBean>>() {
            @Override
            public void onSuccess(BaseBean<UnionTeamBean> baseBean) {
                // A null response or null data changes nothing and shows no message.
                if(baseBean != null && baseBean.data != null){
                    if(baseBean.data.getInfo() != null){
                        tvInfo.setText(baseBean.data.getInfo());
                    }else {
                        // A null info value clears the text instead of leaving an earlier one.
                        tvInfo.setText("");
                    }

                    // A null or empty team list leaves the existing rows. Otherwise the items are
                    // appended to what the lists already hold.
                    if (baseBean.data.getTeamList() != null && baseBean.data.getTeamList().size() > 0) {
                        mAdapterList.addAll(baseBean.data.getTeamList());
                        mUnionTeamList.addAll(baseBean.data.getTeamList());
                        // Sorting happens after the append and before notifyDataSetChanged, so the
                        // redraw shows the sorted order.
                        Collections.sort(mAdapterList);
                        sortAdapte.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Linear scan that stops at the first case-insensitive match. With letters A, A,
                // B, C and "b" selected, it selects index 2. With no match the list position stays
                // unchanged.
                for (int i = 0; i < mAdapterList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(mAdapterList.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        // Text shown in the header supplied by BaseActivity.
        return "中原雄狮联盟车队";
    }
}
