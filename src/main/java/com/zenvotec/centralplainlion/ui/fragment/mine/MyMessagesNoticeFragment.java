/*
 * Shows the current user's notice messages in a RecyclerView, loaded once by the lazy load in a
 * single request for up to 1000 items from offset 0, with no paging. The rows land in tzBeansList,
 * the same list object given to the adapter in initUI, and notifyDataSetChanged redraws them.
 * initData creates that list and has to run before initUI.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyMessageTZBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.MyMessageNoticeAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 我的消息—通知
 * </pre>
 */
public class MyMessagesNoticeFragment extends BaseLazyFragment {


    @BindView(R.id.rlv_hot_post)
    RecyclerView rlvHotPost;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyMessageNoticeAdapter myMessageNoticeAdapter;
    /**
     * The adapter shares this instance, so updates go through clear and addAll on the same object
     * rather than a new assignment.
     */
    private List<MyMessageTZBean> tzBeansList;


    @Override
    protected void onLazyLoad() {
        getMyMessagesTZ();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before initUI, which passes it to the adapter.
        tzBeansList = new ArrayList<>();
    }

    @Override
    protected void initUI() {


        // The adapter keeps this list reference, so the in-place updates in getMyMessagesTZ become
        // visible.
        myMessageNoticeAdapter = new MyMessageNoticeAdapter(mActivity, R.layout.item_mymessage_notice, tzBeansList);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvHotPost.addItemDecoration(divider);
        rlvHotPost.setAdapter(myMessageNoticeAdapter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_messages_notice;
    }

    public static MyMessagesNoticeFragment newInstance() {
        Bundle args = new Bundle();
        MyMessagesNoticeFragment fragment = new MyMessagesNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void getMyMessagesTZ() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // One call asks for the full list: offset 0 and at most 1000 items.
        params.put("start", "0");
        params.put("length", 1000);
        addDisposable(ApiManager.getApiService().getMyMessagesTZ(params),
                      new BaseObserver<BaseBean<ArrayList<MyMessageTZBean>>>() {
                          @Override
                          public void onSuccess(BaseBean<ArrayList<MyMessageTZBean>> bean) {
                              // Null or empty data keeps the rows already shown.
                              if (bean.data != null && bean.data.size() > 0) {
                                  tzBeansList.clear();
                                  tzBeansList.addAll(bean.data);
                                  myMessageNoticeAdapter.notifyDataSetChanged();
                              }
                          }

                          @Override
                          public void onFailure(String message, ErrorType errorType) {
                              // On failure only the message is shown; the rows are not touched.
                              showToast(message);
                          }
                      });
    }

}
