/*
 * Shows the members of one chat group in a five-column grid, loaded from the server using the
 * current user id and the group id from the FormChatGroup intent extra. The full result is kept in
 * mAllGroupMemberList, and the adapter shows mGroupMemberList, which is rebuilt from it by a name
 * filter whenever the search text changes. When the group's admin value is 2, a placeholder item
 * flagged as last is appended after the members. Tapping that placeholder opens
 * ManagerMemberActivity for a result, and tapping a member opens OperateGroupMemberActivity. The
 * list is reloaded after a RESULT_OK return from ManagerMemberActivity and on every
 * RefreshChatListEvent.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.RefreshChatListEvent;
import com.zenvotec.centralplainlion.chat.ManagerMemberActivity;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多群成员列表
 */

public class MoreGroupMemberActivity extends BaseActivity{
    /**
     * Shared with the adapter as its data list, so it is only cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<GroupMemberBean> mGroupMemberList;
    /**
     * Latest server result plus the placeholder when one was added; the source that every search
     * filter reads from.
     */
    private List<GroupMemberBean> mAllGroupMemberList;
    private ManagerGroupAdapter mManagerGroupAdapter;

    /**
     * Request code for ManagerMemberActivity; onActivityResult reloads members only for this code.
     */
    private final static int REQUEST_DELETE_MEMBER = 1001;

    private long mGroupID;

    private FormChatGroup mFormChatGroup;
    /**
     * Last successful response, passed whole to ManagerMemberActivity when the placeholder is
     * tapped.
     */
    private DnGroupMember mDnGroupMember;
    /**
     * Current search text; it stays null until the first edit, which TextUtils.isEmpty treats as
     * empty.
     */
    private String mInput;
    private Conversation mConversation;

    @BindView(R.id.rlvGroup)
    RecyclerView mRlvGroup;
    @BindView(R.id.etName)
    EditText mEtName;

    @BindView(R.id.title_content_text)
    TextView mTitleContentText;

    @Override
    protected String getHeaderTitle() {
        return "群成员";
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_group_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both lists must exist before initUI hands mGroupMemberList to the adapter.
        mGroupMemberList = new ArrayList<>();
        mAllGroupMemberList = new ArrayList<>();
        mFormChatGroup = (FormChatGroup) getIntent().getSerializableExtra("FormChatGroup");
        mConversation = (Conversation) getIntent().getParcelableExtra("conversation");
        // Without a FormChatGroup extra no request is made and the grid stays empty.
        if(mFormChatGroup != null){
            mGroupID = mFormChatGroup.getGroupID();
            getGroupMember();
        }
    }

    @Override
    protected void initUI() {
        // 正文内容
        mManagerGroupAdapter = new ManagerGroupAdapter(this,R.layout.manager_group_list_item,mGroupMemberList);
        // Five cells per row, scrolling vertically.
        GridLayoutManager gridManager = new GridLayoutManager(this,5,LinearLayoutManager.VERTICAL,false);
        mRlvGroup.setLayoutManager(gridManager);
        mRlvGroup.setAdapter(mManagerGroupAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mManagerGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing unless the group's admin value is 2.
                if(mFormChatGroup != null && mFormChatGroup.getAdmin() ==2){
                    // 点击最后一个item删除群成员
                    if(position == mGroupMemberList.size()-1 && TextUtils.isEmpty(mInput)){//在搜索的时候最后一个item不是“X”，所以不进入删除
                        Intent intent = new Intent(MoreGroupMemberActivity.this, ManagerMemberActivity.class);
                        intent.putExtra("FormType", 1);
                        intent.putExtra("DnGroupMember", mDnGroupMember);
                        intent.putExtra("GroupID", mGroupID);
                        intent.putExtra("WfGroupId", mFormChatGroup.getWfGroupId());
                        startActivityForResult(intent, REQUEST_DELETE_MEMBER);
                    }else{
                        // 跳转至成员操作界面
                        GroupMemberBean memberBean = (GroupMemberBean) adapter.getData().get(position);
                        if(memberBean != null){
                            // Compares the stored user name with the member's login name to stop
                            // the user from opening actions on themselves.
                            if(!AppSpUtil.getUserName().equals(CommonUtil.isNullString(memberBean.getLoginName()))) {
                                Bundle data = new Bundle();
                                data.putBoolean("BUNDLE_MEMBER_FROM_CHAT", true);
                                data.putString("BUNDLE_MEMBER_NAME", memberBean.getName());
                                data.putString("BUNDLE_WF_GROUP_ID", mFormChatGroup.getWfGroupId());
                                data.putInt("BUNDLE_GROUP_ID", mFormChatGroup.getGroupID());
                                data.putString("BUNDLE_MEMBER_ID", memberBean.getGroupMemberID());
                                data.putString("BUNDLE_WF_MEMBER_ID", memberBean.getWfGroupMemberID());
                                data.putString("BUNDLE_MEMBER_PHONE", memberBean.getLoginName());
                                data.putString("BUNDLE_MEMBER_URL", memberBean.getImgUrl());
                                data.putInt("BUNDLE_MEMBER_MUTE", memberBean.getIsMute());
                                data.putString("BUNDLE_MEMBER_MUTE_DATE", memberBean.getMuteDate());
                                data.putParcelable("conversation", mConversation);
                                startActivity(OperateGroupMemberActivity.class, data);
                            }else{
                                showToast("这是您自己！");
                            }
                        }
                    }
                }
            }
        });
        //群成员搜索设置内容改变监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the visible list from the full list on every edit, so results never
                // depend on the previous filter.
                mGroupMemberList.clear();
                mInput = s.toString();
                if(!TextUtils.isEmpty(mInput)){
                    for(GroupMemberBean userInfo: mAllGroupMemberList){
                        // Case-sensitive substring match that skips members with no name and skips
                        // the placeholder. For example, "Li" matches "Li Ming" but not "li ming".
                        if(userInfo.getName() != null && userInfo.getName().contains(mInput)
                                && !userInfo.isLast()/* 搜索的时候去除"X" */ ){
                            mGroupMemberList.add(userInfo);
                        }
                    }
                }else{
                    // Clearing the search restores every item, including the placeholder.
                    if(mAllGroupMemberList != null && !mAllGroupMemberList.isEmpty()){
                        for(GroupMemberBean userInfo: mAllGroupMemberList){
                            mGroupMemberList.add(userInfo);
                        }
                    }
                }
                mManagerGroupAdapter.notifyDataSetChanged();
            }
        });
    }

    // 获取群组用户信息
    private void getGroupMember(){
        getCarGroupMember(mGroupID);
    }

    // 获取车辆群组成员
    private void getCarGroupMember(long groupID){
        // The loading state is ended in onError or onComplete.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("uid",UserUtils.getUid());
        map.put("groupID",groupID);
        //获取车辆群组成员列表
        ApiManager.getApiService()
                .chatTeamMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnGroupMember>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DnGroupMember bean) {
                        // Only rc 1 replaces the lists. Any other rc shows a toast and leaves the
                        // current lists as they are.
                        if(bean.getRc() == 1){
                            mAllGroupMemberList.clear();
                            mGroupMemberList.clear();
                            mDnGroupMember = bean;
                            List<GroupMemberBean> memberList = bean.getData();
                            mGroupMemberList.clear();
                            if(memberList != null && !memberList.isEmpty()){
                                // The count uses the server list, so 8 members show 8 even with
                                // the placeholder added. An empty result leaves the previous title
                                // in place.
                                mTitleContentText.setText("群成员("+memberList.size()+")");
                                mGroupMemberList.addAll(memberList);
                            }
                            // The placeholder has no name, so the search filter never matches it.
                            if(mFormChatGroup != null && mFormChatGroup.getAdmin() ==2){
                                // 最后一个是X,删除图标
                                GroupMemberBean diy = new GroupMemberBean();
                                diy.setLast(true);
                                mGroupMemberList.add(diy);
                            }
                            mAllGroupMemberList.addAll(mGroupMemberList);
                            // Reapplies any active search so that a reload during a search keeps
                            // the filtered view.
                            if(!TextUtils.isEmpty(mInput)){
                                mGroupMemberList.clear();
                                for(GroupMemberBean userInfo: mAllGroupMemberList){
                                    if(userInfo.getName() != null && userInfo.getName().contains(mInput)
                                            && !userInfo.isLast()){
                                        mGroupMemberList.add(userInfo);
                                    }
                                }
                            }
                            mManagerGroupAdapter.notifyDataSetChanged();
                        }else if(bean.getRc() == -1){
                            showToast(" 登录被占");
                        }else{
                            showToast(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("获取群成员失败");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK return before the super call.
        if(resultCode != RESULT_OK)     //resultCode为回传的标记
        {
            return;
        }
        switch(requestCode){
            // This case falls through to default, which only breaks, so the reload is its whole
            // effect.
            case REQUEST_DELETE_MEMBER:
                // 删除成员，刷新群组成员列表
                getGroupMember();
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChatListEvent(RefreshChatListEvent refreshChatListEvent) {
        // Runs on the main thread and reloads from the server.
        getGroupMember();
    }
    /**
     * An inner class, because convert reads the outer mFormChatGroup.
     */
    class ManagerGroupAdapter extends BaseQuickAdapter<GroupMemberBean,BaseViewHolder> {
        private Context mContext;
        ManagerGroupAdapter(Context context,int layoutResId,List<GroupMemberBean> data){
            super(layoutResId,data);
            this.mContext = context;
        }
        @Override
        protected void convert(BaseViewHolder helper, GroupMemberBean item) {
            TextView mTvName = helper.getView(R.id.tvName);
            mTvName.setText(item.getName());
            // Evaluation stops at isLast(), so mFormChatGroup is read only for the placeholder,
            // which is added only when mFormChatGroup is non-null.
            if(item.isLast() && mFormChatGroup.getAdmin() == 2){
                // 组长管理权限
                mTvName.setVisibility(View.INVISIBLE);
                ImageView photo = helper.getView(R.id.ivPhoto);
                photo.setImageResource(R.drawable.nav_delete_bg);
            }else {
                mTvName.setVisibility(View.VISIBLE);
                ImageView photo = helper.getView(R.id.ivPhoto);
                ImageLoader.LoadCircleImageWithDefalt3(mContext,item.getImgUrl(),photo);
            }
            // The mute icon shows only when isMute equals 1.
            if(item.getIsMute()==1){
                helper.setVisible(R.id.iv_mute,true);
            }else {
                helper.setVisible(R.id.iv_mute,false);
            }
        }
    }

}
