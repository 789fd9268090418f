/*
 * Lists the users who follow the current user and lets each row's status control follow back or
 * stop following. initData creates the shared list and starts the request; initUI wraps that same
 * list in the adapter, so a reply only needs to refill it and notify. A status change goes to the
 * server first, and the row is updated only after a successful reply; failures show the server
 * message as a toast.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.AttentionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.AttentionListAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFansActivity extends BaseActivity {

    RecyclerView mRlvMyAttention;
    TextView attentionNum;
    private AttentionListAdapter mAttentionListAdapter;
    /**
     * Owned by the activity and shared with the adapter, this list is changed in place and never
     * replaced, so the adapter always reads the current rows.
     */
    private List<AttentionBean> attentionBeanList;

    @Override
    protected String getHeaderTitle() {
        return "我的粉丝";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Ten is only the starting capacity; the list grows as rows arrive.
        attentionBeanList = new ArrayList<AttentionBean>(10);
        getMyAttentions();
    }

    @Override
    protected void initUI() {
        mAttentionListAdapter = new AttentionListAdapter(this,R.layout.item_attentionlist,attentionBeanList);
        mRlvMyAttention.setLayoutManager(new LinearLayoutManager(this));
        mRlvMyAttention.setAdapter(mAttentionListAdapter);
        // Draws a vertical divider between rows, using the project's divider drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(MyFansActivity.this.getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvMyAttention.addItemDecoration(decoration);
    }

    @Override
    protected void setListener() {
        mAttentionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionBean item = (AttentionBean)adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.attentionStatus:
                        // Status 0 follows back at once by sending 1, status 1 asks for
                        // confirmation before sending 0, and any other value is ignored.
                        if (item.getAttentionStatus() == 0) {
                            setAttentionStatus(1,position);
                        } else if (item.getAttentionStatus() == 1) {
                            showattentionDialog(position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示取消关注窗口
     */
    private void showattentionDialog(int position) {
        // The popup cannot be dismissed by cancelling, so only the confirm button sends the
        // unfollow request.
        MessagePop popupWindow = new MessagePop(MyFansActivity.this);
        popupWindow.setTitle("不再关注此人?").setCancelable(false)
                .setConfirm("不再关注", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        setAttentionStatus(0,position);
                    }
                })
                .show();
    }

    private void getMyAttentions() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The request asks for rows from index 0, up to 1000 of them, in one call, with start and
        // length sent as strings; no further pages are requested.
        map.put("attentionType",2);
        map.put("start", "0");
        map.put("length", "1000");
        addDisposable(ApiManager.getApiService().getMyAttentions(map),
                new BaseObserver<BaseBean<ArrayList<AttentionBean>>>(){
                    @Override
                    public void onSuccess(BaseBean<ArrayList<AttentionBean>> o) {
                        showComplete();
                        // An empty or missing list in the reply leaves the current rows in place
                        // instead of clearing them.
                        if (null != o.data && o.data.size() > 0) {
                            attentionBeanList.clear();
                            attentionBeanList.addAll(o.data);
                        }
                        // The count is shown in parentheses from the list size, so 12 followers
                        // show "(12)".
                        attentionNum.setText("(" + attentionBeanList.size() + ")");
                        mAttentionListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        showToast(msg);
                    }
                });
    }

    /**
     * 提交关注状态
     */
    private void setAttentionStatus(int attenstionStatus,int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The target user is read from the row at position, and the same position is updated when
        // the reply arrives.
        map.put("attentionuid", attentionBeanList.get(position).getUid());
        map.put("attentionStatus",attenstionStatus);
        addDisposable(ApiManager.getApiService().setAttentionStatus(map),
                new BaseObserver<BaseBean>(){
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        // Local state changes only after the server accepts, so a failed request
                        // leaves the row as it was.
                        attentionBeanList.get(position).setAttentionStatus(attenstionStatus);
                        mAttentionListAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        showToast(msg);
                    }
                });
    }
}
