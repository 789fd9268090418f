/*
 * Shows the user's fleets and lets them join one, or pick one and return it to the caller.
 * initData reads the invited group id and starts the fleet request, and getRudderInfo fills two
 * lists. mAllMotorcadeList keeps the full reordered result, while mMotorcadeList backs the adapter
 * and holds what the search box currently shows. A tap on a row's button is debounced by
 * isFastDoubleClick. It then either returns the selection, shows a toast for joined or full
 * fleets, asks the user to authenticate first, or calls changeRudder. A successful join updates
 * the tapped bean in place and refreshes the list.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.graphics.drawable.Drawable;
import android.content.Intent;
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
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.RudderInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 车队列表
 */
public class MotorcadeListActivity extends BaseActivity {
    RecyclerView mRvMotor;
    EditText mEtSearch;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mSerarchLayout;
    private MotorcadeListAdapter mMotorcadeListAdapter;
    /**
     * Zero when no invitation id was passed; any positive value switches the screen into
     * invitation mode.
     */
    private int mGroupId;
    private List<RudderInfoBean> mAllMotorcadeList;
    private List<RudderInfoBean> mMotorcadeList;
    long lastClickTime = 0;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // A positive id later limits the list to that one fleet, hides the search bar and changes
        // the title, so it must be read before initUI and getHeaderTitle use it.
        mGroupId = getIntent().getIntExtra("BUNDLE_GROUP_ID", 0);
        mMotorcadeList = new ArrayList<>();
        mAllMotorcadeList = new ArrayList<>();
        // Pull-to-refresh is turned off, so the list is loaded only once, here.
        mRefreshLayout.setEnableRefresh(false);
        showLoading();
        getRudderInfo();

    }

    @Override
    protected void initUI() {
        // The adapter is built on mMotorcadeList, and the click handler reads rows back from that
        // same list by position.
        mMotorcadeListAdapter = new MotorcadeListAdapter(R.layout.item_motorcade_list_layout, mMotorcadeList);
        mRvMotor.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_recyclerview_gray2);
        itemDecoration.setDrawable(drawable);
        mRvMotor.addItemDecoration(itemDecoration);
        mRvMotor.setAdapter(mMotorcadeListAdapter);
        // In invitation mode there is at most one row, so the search bar is hidden.
        if (mGroupId > 0){
            mSerarchLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getHeaderTitle() {
        return mGroupId > 0? "加入车队邀请":"选择车队";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_motorcade_list;
    }

    @Override
    protected void setListener() {

        mMotorcadeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This runs before anything else, so a tap within two seconds of the previous tap
                // does nothing at all.
                if (isFastDoubleClick())
                    return;

                showLoading();

                RudderInfoBean rudderInfoBean = mMotorcadeList.get(position);
                if (rudderInfoBean == null)
                    return;
                // In pick mode the fleet's state is ignored, so even a full or already joined
                // fleet is returned to the caller with its name and id.
                if (getIntent().hasExtra("BUNDLE_MOTORCADE_LIST")) {  // picked for MyRudderActivity
                    showComplete();
                    setResult(RESULT_OK, new Intent().putExtra("BUNDLE_MOTORCADE", new SelectTypeBean(rudderInfoBean.getName(), rudderInfoBean.getId())));
                    finish();
                    return;
                }
                // State 1 means joined and state 2 means full; both only show a toast, and no
                // request is sent.
                if (rudderInfoBean.getState() == 1) {
                    showComplete();
                    showToast("已加入");
                } else if (rudderInfoBean.getState() == 2) {
                    showComplete();
                    showToast("已满员");
                } else {
                    // Only an authenticated user sends the join request, and the loading indicator
                    // stays up until that request answers.
                    if (UserUtils.isUserAuthentication()) {//已经认证通过
                        changeRudder(rudderInfoBean.getId(), rudderInfoBean);
                    } else {//未认证
                        showComplete();
                        // A user who has submitted authentication but is not yet approved is sent
                        // to the progress page; anyone else is sent to start authentication.
                        if (AppSpUtil.getIdentityAuthed()) {
                            new MessagePop(MotorcadeListActivity.this)
                                    .setTitle("您已经提交认证，请查看认证进度！")
                                    .setCancelable(false)
                                    .setCancel("取消", new MessagePop.onCancelClickListener() {
                                        @Override
                                        public void onCancelClick() {

                                        }
                                    })
                                    .setConfirm("前往查看", new MessagePop.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            startActivity(MyAuthenticationActivity.class);
                                        }
                                    })
                                    .show();
                        } else {
                            new MessagePop(MotorcadeListActivity.this)
                                    .setTitle("您还未认证，请先认证！")
                                    .setCancelable(false)
                                    .setCancel("取消", new MessagePop.onCancelClickListener() {
                                        @Override
                                        public void onCancelClick() {

                                        }
                                    })
                                    .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            startActivity(AuthenticationActivity.class);
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters the full list against the typed text with a case-sensitive substring
                // match on the name. Empty text restores every fleet; for example, typing "A"
                // keeps "Team A" and drops "Team B".
                mMotorcadeList.clear();
                String sub = charSequence.toString();
                if (sub.equals("")) {
                    mMotorcadeList.addAll(mAllMotorcadeList);
                } else {
                    RudderInfoBean rudderInfoBean = null;
                    for (int j = 0; j < mAllMotorcadeList.size(); j++) {
                        rudderInfoBean = mAllMotorcadeList.get(j);
                        if (rudderInfoBean != null) {
                            if (rudderInfoBean.getName().contains(sub)) {
                                mMotorcadeList.add(rudderInfoBean);
                            }
                        }
                    }
                }
                // Pushes the filtered rows to the adapter so the visible rows and the click
                // positions match again.
                mMotorcadeListAdapter.replaceData(mMotorcadeList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 有邀请车队时只保留该车队，否则已加入的车队排在前面
     */
    private ArrayList<RudderInfoBean> resetData(ArrayList<RudderInfoBean> data) {
        // In invitation mode, returns only the first fleet whose id equals mGroupId, or an empty
        // list if none matches. Otherwise, joined fleets (state 1) come first and all others
        // follow, each group keeping the server's order. For example, states [0,1,2,1] become
        // [1,1,0,2].
        ArrayList<RudderInfoBean> goodList = new ArrayList<>();

        if (mGroupId > 0) {
            for (RudderInfoBean rudderInfoBean : data) {
                if (rudderInfoBean.getId() == mGroupId) {
                    goodList.add(rudderInfoBean);
                    return goodList;
                }
            }
            return goodList;
        }
        ArrayList<RudderInfoBean> notFull = new ArrayList<>();
        for (RudderInfoBean rudderInfoBean : data) {
            if (rudderInfoBean.getState() == 1) {
                goodList.add(rudderInfoBean);
            } else {
                notFull.add(rudderInfoBean);
            }
        }
        goodList.addAll(notFull);
        return goodList;
    }

    class MotorcadeListAdapter extends BaseQuickAdapter<RudderInfoBean, BaseViewHolder> {


        public MotorcadeListAdapter(int layoutResId, List<RudderInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RudderInfoBean item) {
            // The name shows members and capacity in full-width brackets, for example
            // "Team（3/10）".
            helper.setText(R.id.tv_name, item.getName() + "（" + item.getAddNum() + "/" + item.getTotalNum() + "）");
            ImageView imageView = helper.getView(R.id.iv_head);
            ImageLoader.LoadCircleImageWithDefalt2(mContext, item.getCarHeadUrl(), imageView);
            Button btnAdd = helper.getView(R.id.btn_add);
            // Registering the button as a child view is what routes its taps to the
            // OnItemChildClickListener set in setListener.
            helper.addOnClickListener(R.id.btn_add);
            // Any state other than 1 or 2 is treated as joinable.
            if (item.getState() == 1) {
                btnAdd.setText("已加");
                btnAdd.setBackgroundResource(R.drawable.selector_motorcade_bg_blue);
                btnAdd.setTextColor(getResources().getColor(R.color.white));
            } else if (item.getState() == 2) {
                btnAdd.setText("已满");
                btnAdd.setBackgroundResource(R.drawable.selector_motorcade_bg_red);
                btnAdd.setTextColor(getResources().getColor(R.color.white));
            } else {
                btnAdd.setText("加入");
                btnAdd.setBackgroundResource(R.drawable.selector_motorcade_bg);
                btnAdd.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * Requests this user's fleets. A null or empty response leaves both lists as they were.
     * Otherwise it shows the reordered data and keeps a second reordered copy as the search
     * source. Both lists hold the same bean objects from the response.
     */
    private void getRudderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getRudderInfo(map),
                new BaseObserver<BaseBean<ArrayList<RudderInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<RudderInfoBean>> baseBean) {
                        showComplete();
                        if (baseBean.data != null && baseBean.data.size() > 0) {
                            mMotorcadeListAdapter.replaceData(resetData(baseBean.data));
                            mAllMotorcadeList.clear();
                            mAllMotorcadeList.addAll(resetData(baseBean.data));
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                        showComplete();
                    }
                });
    }

    /**
     * Because the tapped bean is shared by the displayed list and the full list, marking it joined
     * and raising its count (for example 3/10 to 4/10) also holds after the search text changes.
     * The list is not reordered after the change. RefreshUserInfoEvent lets other screens reload
     * the user's data.
     */
    private void changeRudder(int rudderId, RudderInfoBean rudderInfoBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("rudderID", rudderId);
        addDisposable(ApiManager.getApiService().applyRudder(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                showToast("加入成功！");
                rudderInfoBean.setState(1);
                rudderInfoBean.setAddNum(rudderInfoBean.getAddNum() + 1);
                mMotorcadeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Every call stores the current time, even a rejected one, so a gap of 2000 ms or less from
     * the last tap counts as a double click. For example, taps at 0, 1500 and 3000 ms are
     * accepted, rejected and rejected, because 3000 is only 1500 after the rejected tap.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 2000) {
            return true;
        }
        return false;
    }
}
