/*
 * Shows the current user's interaction messages in a RecyclerView. The lazy load makes one request
 * for up to 1000 items from offset 0, with no paging. On success the rows are copied into
 * tzBeansList, which is the same list object the adapter was given in initUI, and the adapter is
 * then told to redraw. initData must therefore run before initUI so that the adapter receives a
 * real list.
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
import com.zenvotec.centralplainlion.bean.mine.MyMessageHDBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.MyMessageInteractionAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 我的消息互动
 * </pre>
 */
public class MyMessagesInteractionFragment extends BaseLazyFragment {


    @BindView(R.id.rlv_hot_post)
    RecyclerView rlvHotPost;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyMessageInteractionAdapter myMessageInteractionAdapter;
    /**
     * One list instance is shared with the adapter; it is changed in place with clear and addAll
     * rather than reassigned, or else the adapter would keep showing the old list.
     */
    private List<MyMessageHDBean> tzBeansList;


    @Override
    protected void onLazyLoad() {
        getMyMessagesHD();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here so that initUI can hand it to the adapter before any data arrives.
        tzBeansList = new ArrayList<>();
    }

    @Override
    protected void initUI() {


        // The adapter keeps this list reference, so later edits to tzBeansList show up after
        // notifyDataSetChanged.
        myMessageInteractionAdapter = new MyMessageInteractionAdapter(mActivity, R.layout.item_mymessage_interaction, tzBeansList);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvHotPost.addItemDecoration(divider);
        rlvHotPost.setAdapter(myMessageInteractionAdapter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_messages_interaction;
    }

    public static MyMessagesInteractionFragment newInstance() {
        Bundle args = new Bundle();
        MyMessagesInteractionFragment fragment = new MyMessagesInteractionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void getMyMessagesHD() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // The whole list is requested at once, from offset 0 and up to 1000 items; more items than
        // that are not fetched.
        params.put("start", "0");
        params.put("length", 1000);
        addDisposable(ApiManager.getApiService().getMyMessagesHD(params),
                      new BaseObserver<BaseBean<ArrayList<MyMessageHDBean>>>() {
                          @Override
                          public void onSuccess(BaseBean<ArrayList<MyMessageHDBean>> bean) {
                              // A null or empty result leaves the current rows in place instead of
                              // clearing them.
                              if (bean.data != null && bean.data.size() > 0) {
                                  tzBeansList.clear();
                                  tzBeansList.addAll(bean.data);
                                  myMessageInteractionAdapter.notifyDataSetChanged();
                              }
                          }

                          @Override
                          public void onFailure(String message, ErrorType errorType) {
                              // On failure only the message is shown, and the list keeps what it
                              // had.
                              showToast(message);
                          }
                      });
    }

}
