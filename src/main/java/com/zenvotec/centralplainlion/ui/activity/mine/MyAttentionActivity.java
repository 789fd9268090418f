/*
 * Shows the users this account follows and lets it follow or unfollow them. It also filters them
 * locally by SIM, name or car number and opens the contact-book page. getMyAttentions loads the
 * list once into two lists. totalAttentionBeanList keeps everything, and attentionBeanList is the
 * filtered subset that backs the adapter and the count label. Follow changes go through
 * setAttentionStatus, and changes made on the contact-book page arrive as AttentionBean events in
 * attentionPhoneBookCall. That method edits the full list and then resets the shown list from it.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.FollowSuccessEvent;
import com.zenvotec.centralplainlion.bean.mine.AttentionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.AttentionListAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注页面
 */
public class MyAttentionActivity extends BaseActivity {

    EditText searchEdit;
    ImageView searchButton;
    TextView attentionNum;
    RecyclerView mRlvMyAttention;

    /**
     * Built on attentionBeanList, so every change to that list needs a notify call on this adapter
     * to show up.
     */
    private AttentionListAdapter mAttentionListAdapter;
    //对整个关注的列表进行保存和过滤
    private List<AttentionBean> attentionBeanList;
    private List<AttentionBean> totalAttentionBeanList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        attentionBeanList = new ArrayList<>(10);
        totalAttentionBeanList = new ArrayList<>(10);
        getMyAttentions();
    }

    @Override
    protected void initUI() {
        mAttentionListAdapter = new AttentionListAdapter(this, R.layout.item_attentionlist, attentionBeanList);
        //设置RecyclerView显示布局管理
        mRlvMyAttention.setLayoutManager(new LinearLayoutManager(this));
        //给RecyclerView设置adapter
        mRlvMyAttention.setAdapter(mAttentionListAdapter);
        //添加RecyclerView的分割间距
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_recyclerview);
        itemDecoration.setDrawable(drawable);
        mRlvMyAttention.addItemDecoration(itemDecoration);
    }

    @Override
    protected void getHeaderRightButton(Button buttonRight) {
        buttonRight.setVisibility(View.VISIBLE);
        buttonRight.setBackgroundResource(R.drawable.add_attention_button);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的关注";
    }

    @Override
    protected void setListener() {
        //设置子控件点击事件:添加关注、取消关注
        mAttentionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionBean attentionBean = (AttentionBean) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.attentionStatus) {
                    // Status 0 follows at once, while status 1 first asks for confirmation before
                    // unfollowing; any other status is ignored.
                    if (attentionBean.getAttentionStatus() == 0) {
                        //无关注->添加
                        setAttentionStatus(1, position);
                    } else if (attentionBean.getAttentionStatus() == 1) {
                        //添加关注->取消
                        showattentionDialog(position);
                    }
                }
            }
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters from the full list, so no earlier filter state builds
                // up.
                filterAttentions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 不在关注的Dialog
     */
    private void showattentionDialog(int position) {
        new MessagePop(this)
                .setTitle("不再关注此人?")
                .setCancelable(false)
                .setConfirm("不再关注", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The position is captured when the dialog opens and still indexes the
                        // shown list when the user confirms.
                        setAttentionStatus(0, position);
                    }
                })
                .show();
    }

    /*
     * 根据关键字过滤关注的列表
     */
    private void filterAttentions(String key) {
        // A null or empty key restores the full list.
        if (key == null || key.length() == 0) {
            attentionBeanList.clear();
            attentionBeanList.addAll(totalAttentionBeanList);
        } else {
            attentionBeanList.clear();
            for (AttentionBean attentionBean : totalAttentionBeanList) {
                // An entry is kept when its SIM, name or car number contains the key, using a
                // case-sensitive match. For example, key "A1" keeps an entry with car number
                // "XA123".
                boolean matchSim = attentionBean.getSim().contains(key);
                boolean matchAll = matchSim || attentionBean.getName().contains(key)
                        || attentionBean.getCarNumber().contains(key);
                if (matchAll) {
                    attentionBeanList.add(attentionBean);
                }
            }
        }

        // The count shows the filtered size, for example "(3)", not the total number followed.
        attentionNum.setText("(" + attentionBeanList.size() + ")");
        mAttentionListAdapter.notifyDataSetChanged();
    }

    /*
     * 获取关注列表
     */
    private void getMyAttentions() {
        // Requests the first 1000 followed users in one call, starting at 0; no further pages are
        // fetched.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        //关注类型
        map.put("attentionType", 1);
        //起始点
        map.put("start", "0");
        //数量
        map.put("length", "1000");
        addDisposable(ApiManager.getApiService().getMyAttentions(map), new BaseObserver<BaseBean<ArrayList<AttentionBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<AttentionBean>> result) {
                showComplete();
                // Non-empty data replaces both lists and drops any current filter, even if text is
                // still in the search box. Empty data leaves both lists unchanged, and the label
                // and adapter are still refreshed.
                if (result.data != null && result.data.size() > 0) {
                    totalAttentionBeanList.clear();
                    totalAttentionBeanList.addAll(result.data);
                    //未搜索内容,清空上次搜索内容
                    attentionBeanList.clear();
                    attentionBeanList.addAll(result.data);
                }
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

    /*
     * 用来设置添加/取消关注
     */
    private void setAttentionStatus(final int attenstionStatus, final int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The position indexes the filtered list, so it must still point at the same row when the
        // response arrives.
        map.put("attentionuid", attentionBeanList.get(position).getUid());
        map.put("attentionStatus", attenstionStatus);

        addDisposable(ApiManager.getApiService().setAttentionStatus(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // The row is changed only when the response code is 1; any other code leaves it
                // untouched with no message.
                if (baseBean.rc == 1) {
                    // The row stays in the list after an unfollow and only shows its new status.
                    // The full list holds the same object, so the change survives refiltering.
                    // FollowSuccessEvent tells other screens that a follow changed.
                    attentionBeanList.get(position).setAttentionStatus(attenstionStatus);
                    mAttentionListAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new FollowSuccessEvent());
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    public void onViewClicked(View view) {
        // Only the header's right button opens the contact-book page.
        if (view.getId() == R.id.button_right) {
            goAttentionPhoneBookActivity();
        }
    }

    public void goAttentionPhoneBookActivity() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The page opens whenever this callback runs, whether or not every
                        // requested permission was granted.
                        startActivity(AttentionPhoneBookActivity.class);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which can only be undone in the system
                        // settings.
                        if (quick) { //如果是被永久拒绝就跳转到应用权限系统设置页面
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(MyAttentionActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    // 同步通讯录页面的关注变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionPhoneBookCall(AttentionBean attentionBean) {
        // A follow from the contact-book page is appended to the full list as it is.
        if (attentionBean.getAttentionStatus() == 1) {
            //无关注->添加
            totalAttentionBeanList.add(attentionBean);
        } else if (attentionBean.getAttentionStatus() == 0) {
            //添加关注->取消
            for (int i = 0; i < totalAttentionBeanList.size(); i++) {
                // Removes every entry with that uid. The i-- makes the loop check the element that
                // moved into the removed slot; for uids [5,7,7], removing 7 deletes both 7s.
                if (attentionBean.getUid() == totalAttentionBeanList.get(i).getUid()) {
                    //删除取消的关注好友
                    totalAttentionBeanList.remove(i);
                    i--;
                }
            }
        }
        // Resets the shown list to the full list and refreshes the count, whatever text is in the
        // search box.
        filterAttentions("");
        // 刷新数据
        mAttentionListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isUseEventBus() {
        // Returning true opts this activity in to EventBus, so attentionPhoneBookCall can receive
        // events.
        return true;
    }
}
