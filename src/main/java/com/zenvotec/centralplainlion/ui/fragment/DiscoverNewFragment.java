/*
 * Lists the user's invited contacts in pages of ten, under a header with an invite button, a
 * person/vehicle toggle and a poster that opens a rules page. refresh and loadMore both set
 * mStartIndex and mIsRefresh, then call getData, which sends uid, type, start and length. The
 * response handler reads mIsRefresh to decide whether to replace or append the adapter's data and
 * which SmartRefreshLayout state to finish. initData requests the first page. Pull-to-refresh and
 * toggle changes reload from zero, and pulling up appends starting at the adapter's current size.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.InvitedBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyInvitedActivity;
import com.zenvotec.centralplainlion.ui.activity.webView.WebViewActivity;
import com.zenvotec.centralplainlion.ui.adapter.InvitedAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//邀好友

public class DiscoverNewFragment extends BaseFragment {
    SmartRefreshLayout  mRefreshLayout;
    RecyclerView        mRlvInvited;
    
    private Button        mBtnInvited;
    private RadioGroup    mRgInvited;
    private ImageView     mIvPlaybill;
    /**
     * Offset into the server's list: 0 on refresh, or the adapter's item count on load more, e.g.
     * 20 after two full pages.
     */
    private int mStartIndex;
    /**
     * Starts at 1, the same value the rb_person option sets; rb_car sets 2.
     */
    private int mType = 1;
    /**
     * Set by refresh or loadMore before each request and read when that request's response
     * arrives.
     */
    private boolean mIsRefresh;
    
    private String mPlaybillUrl;

    private InvitedAdapter mAdapter;
    private List<InvitedBean>mInvitedList;

    public static DiscoverNewFragment newInstance() {
        final Bundle args = new Bundle();
        final DiscoverNewFragment fragment = new DiscoverNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        mInvitedList = new ArrayList<>();
        // The first page is requested with the loading indicator shown; later reloads pass false.
        // The response handler checks mAdapter for null before using it.
        refresh(true);
    }
    
    @Override
    protected void initUI() {
        // The adapter is built over mInvitedList; the header added next is not counted in
        // getData(), which loadMore relies on.
        mAdapter = new InvitedAdapter(mActivity,R.layout.item_rlv_invited,mInvitedList);
        mRlvInvited.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRlvInvited.setAdapter(mAdapter);
        mAdapter.addHeaderView(getHeadView());
    }
    
    @Override
    protected void setListener() {
    
        // One listener handles both gestures: a pull down reloads from offset 0, and a pull up
        // fetches the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            
                refresh(false);
            }
        
        
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    
    
    }
    
    private View getHeadView() {
        // Inflated with no parent; the header's views are kept in fields so their listeners can be
        // set here.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_discover_new_head, null);
        mBtnInvited = linearLayout.findViewById(R.id.btn_invited);
        mRgInvited = linearLayout.findViewById(R.id.rg_invited);
        mIvPlaybill = linearLayout.findViewById(R.id.iv_playbill);
        mBtnInvited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three paths: an authenticated user opens MyInvitedActivity; a user who has
                // submitted but is not yet authenticated gets a dialog leading to
                // MyAuthenticationActivity; anyone else gets a dialog leading to
                // AuthenticationActivity. Both dialogs are not cancelable, and their cancel
                // listeners are empty.
                if(UserUtils.isUserAuthentication()){
                    //已认证
                    startActivity(MyInvitedActivity.class);
                }else {
                    //未认证
                    if (AppSpUtil.getIdentityAuthed()) {
                        MessagePop messagePop = new MessagePop(getAttachActivity());
                        messagePop.setTitle("您已经提交认证，请查看认证进度！").setCancelable(false)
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
                                }).show();
                    } else {
                        MessagePop messagePop = new MessagePop(getAttachActivity());
                        messagePop.setTitle("您还未认证，请先认证！").setCancelable(false)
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
                                }).show();
                    }
                }
            }
        });



        mRgInvited.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checkedId leaves mType as it was but still reloads.
                switch (checkedId){
                    case R.id.rb_person:
                        mType = 1;
                        break;
                    case R.id.rb_car:
                        mType = 2;
                        break;
                }
                // Reloads from offset 0 without the loading indicator, so the list starts over
                // with the newly selected type.
                refresh(false);


            }
        });
        mIvPlaybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The rules page URL is SERVER_ADDRESS plus a fixed path, passed under the key
                // BUNDLE_URL.
                intent.putExtra("BUNDLE_URL",ApiService.SERVER_ADDRESS + "statics/html/invited_rule.html");
                startActivity(WebViewActivity.class,intent);

            }
        });
        
        return linearLayout;
    
    }
    
    /**
     * Resets the offset so the response replaces the whole list instead of appending.
     */
    private void refresh(boolean isShowLoading) {
        mStartIndex = 0;
        mIsRefresh =true;
        if (isShowLoading){
            showLoading();
        }
        getData();
    }
    private void loadMore() {
        // Counts only the data items, not the header; e.g. with 10 items shown, the next request
        // asks for start 10.
        mStartIndex = mAdapter.getData().size();
        mIsRefresh = false;
        getData();
    }
    
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", mType);
        map.put("start", mStartIndex);
        // The page size of 10 matches the short-page check in the load-more branch.
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getInvitedList(map), new BaseObserver<BaseBean<List<InvitedBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<InvitedBean>> bean) {
                showComplete();
                List<InvitedBean> data = bean.data;
                // A non-empty page either replaces the list (refresh) or is appended (load more).
                if(data !=null && data.size() > 0){
                    //数据不为空

                    if (mIsRefresh) {
                        //刷新
                        mRefreshLayout.finishRefresh();
                        //刷新数据
                        if (mAdapter != null) {
                            mAdapter.setNewData(data);
                        }
                    } else {
                        //加载更多
                        mRefreshLayout.finishLoadMore();
                        if (mAdapter != null) {
                            //添加数据
                            mAdapter.addData(data);
                        }
                        // Only on load more: a short page, e.g. 7 items, turns off further
                        // loading, while a full page of 10 keeps it on.
                        if (data.size()<10){
                            //没有更多的数据，显示 没有更多的数据
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }

                }else {
                    //数据为空
                    if (mIsRefresh) {
                        //刷新
                        mRefreshLayout.finishRefresh();
                        //清除数据
                        if (mAdapter != null) {
                            // An empty refresh clears the list, e.g. after switching to a type
                            // with no invitations.
                            mAdapter.setNewData(new ArrayList<>());
                        }
                    } else {
                        //加载更多
                        mRefreshLayout.finishLoadMore();
                        // On load more, only a null list turns off further loading; an empty list
                        // just finishes the load.
                        if (data==null){
                            //显示没有更多的数据
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }

                    // The toast shows only when the adapter is left with no items, so an empty
                    // extra page does not trigger it.
                    if (mAdapter!=null && mAdapter.getData().size()==0){
                        showToast("暂无数据");
                    }
                }

            }
        
            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                // A failed refresh only stops the indicator, while a failed load more also turns
                // off further loading until the next refresh.
                if (mIsRefresh) {
                    //刷新
                    mRefreshLayout.finishRefresh();
                } else {
                    //加载更多
                    mRefreshLayout.finishLoadMore();
                    //显示没有更多的数据
                    mRefreshLayout.setNoMoreData(true);
                }

                if (mAdapter != null && mAdapter.getData().size() == 0) {
                }
                // The server or error message is shown on every failure, whichever mode was
                // active.
                showToast(msg);

            }
        });
    
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_new;
    }

}
