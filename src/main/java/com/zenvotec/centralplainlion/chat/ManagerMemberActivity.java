/*
 * Lists a group's members from a serialized list passed in the launching Intent, in one of two
 * modes chosen by the "FormType" extra. With 1, rows and checkboxes toggle a check flag on each
 * member, appendData gathers checked IDs into mUserIDs, and the right button deletes them after
 * confirmation. With any other value, tapping a row asks to make that member the new owner. The
 * search box rebuilds the displayed list from the full list. Both server calls run through RxJava,
 * and on a result code of 1 they finish with RESULT_OK.
 */
package com.zenvotec.centralplainlion.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerMemberActivity extends BaseActivity {


    @BindView(R.id.button_right)
    Button mButtonRight;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.rlvGroup)
    RecyclerView mRlvGroup;
    /**
     * A value of 1 selects delete mode; any other value, including the default 0 when the extra is
     * missing, selects owner transfer.
     */
    private int mFromType;
    /**
     * The adapter holds this same list, so filtering clears and refills it in place rather than
     * replacing it.
     */
    private List<GroupMemberBean> mGroupMemberList;
    private ManagerMemberAdapter mManagerMemberAdapter;
    private DnGroupMember mDnGroupMember;
    /**
     * Semicolon-terminated IDs of checked members, rebuilt from scratch by appendData; an empty
     * string means nothing is selected.
     */
    private String mUserIDs;
    private long mGroupID;
    /**
     * Unfiltered copy of all members, including those with admin value 2. It is the source each
     * time the search text changes.
     */
    private List<GroupMemberBean> mGroupAllMemberList;
    private String mWfGroupId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manager_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mGroupMemberList = new ArrayList<>();
        mGroupAllMemberList = new ArrayList<>();
        mUserIDs = "";
        mFromType = getIntent().getIntExtra("FormType", 0);
        mGroupID = getIntent().getLongExtra("GroupID", 0);
        mWfGroupId = getIntent().getStringExtra("WfGroupId");
        mDnGroupMember = (DnGroupMember) getIntent().getSerializableExtra("DnGroupMember");
        if (mDnGroupMember != null) {
            List<GroupMemberBean> data = mDnGroupMember.getData();
            if (data != null && !data.isEmpty()) {
                mGroupAllMemberList.addAll(data);
                for (GroupMemberBean groupMemberBean : data) {
                    // Members whose getAdmin() is 2 are kept out of the selectable list but stay
                    // in mGroupAllMemberList.
                    if (groupMemberBean.getAdmin() != 2) {
                        mGroupMemberList.add(groupMemberBean);
                    }
                }
            }
        }
    }

    @Override
    protected void initUI() {
        mManagerMemberAdapter = new ManagerMemberAdapter(this,
                R.layout.manager_member_list_item, mGroupMemberList);
        mRlvGroup.setLayoutManager(new LinearLayoutManager(this));
        mRlvGroup.setAdapter(mManagerMemberAdapter);
        mManagerMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is checked against the current, possibly filtered list before it is
                // read.
                if (mGroupMemberList != null && position < mGroupMemberList.size()) {
                    GroupMemberBean groupMemberBean = mGroupMemberList.get(position);
                    if (groupMemberBean != null) {
                        // In delete mode, a row tap flips the flag and then refreshes the IDs and
                        // button count. notifyDataSetChanged rebinds the rows so the checkboxes
                        // show the new state.
                        if (mFromType == 1) {
                            if (groupMemberBean.isCheck()) {
                                groupMemberBean.setCheck(false);
                            } else {
                                groupMemberBean.setCheck(true);
                            }
                            appendData();
                            mManagerMemberAdapter.notifyDataSetChanged();
                        } else {
                            // In transfer mode nothing is sent until the dialog is confirmed; the
                            // tapped member's uID is captured for that callback.
                            CommonDialog dialog = new CommonDialog(ManagerMemberActivity.this);
                            dialog.initDialog(new CommonDialog.ConfirmListener() {
                                @Override
                                public void onClick() {
                                    transferGroupOwnerMember(mGroupID, groupMemberBean.getuID());
                                }
                            });
                            dialog.setDialogTitle("确定选择" + groupMemberBean.getName() + "为新群主，你将自动放弃群主身份。");
                            dialog.setConfirmBtnText("确定");
                            dialog.setCancelBtnText("取消");
                            dialog.show();

                        }
                    }
                }
            }
        });

        // The delete button appears only in delete mode and starts at a count of zero.
        if (mFromType == 1) {
            mButtonRight.setVisibility(View.VISIBLE);
            mButtonRight.setText("删除(0)");
        }
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds from the full list by case-sensitive substring match on the
                // name. For example, typing "an" keeps the non-admin-2 members whose names contain
                // "an", and clearing the box restores all of them.
                mGroupMemberList.clear();
                String groupName = s.toString();
                if (!TextUtils.isEmpty(groupName)) {
                    for (GroupMemberBean groupAllMemberList : mGroupAllMemberList) {
                        if (groupAllMemberList.getAdmin() != 2 && groupAllMemberList.getName().contains(groupName)) {
                            mGroupMemberList.add(groupAllMemberList);
                        }
                    }
                } else {
                    if (mGroupAllMemberList != null && !mGroupAllMemberList.isEmpty()) {
                        for (GroupMemberBean groupMemberBean : mGroupAllMemberList) {
                            if (groupMemberBean.getAdmin() != 2) {
                                mGroupMemberList.add(groupMemberBean);
                            }
                        }
                    }
                }
                mManagerMemberAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected String getHeaderTitle() {
        // Reads values set in initData, so that must run first. The count covers every member, so
        // five members with one admin-2 entry title as 5 while four rows show.
        return mFromType == 1 ? "群成员(" + mGroupAllMemberList.size() + ")" : "选择新群主";
    }

    @OnClick(R.id.button_right)
    public void onViewClicked() {
        // Stops before the dialog when no member is checked.
        if (TextUtils.isEmpty(mUserIDs)) {
            ToastUtil.showToast("请选择群成员");
            return;
        }

        CommonDialog dialog = new CommonDialog(ManagerMemberActivity.this);
        dialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                // mUserIDs is read when confirm is pressed, so it reflects the selection at that
                // moment.
                deleteMember(mGroupID, mUserIDs, mWfGroupId);
            }
        });
        dialog.setDialogTitle("确定删除？");
        dialog.setConfirmBtnText("确定");
        dialog.setCancelBtnText("取消");
        dialog.show();
    }

    /**
     * Scans only the currently displayed list, so checked members hidden by the search filter are
     * left out until shown again. For example, checked uIDs 12 and 34 give "12;34;" with a
     * trailing separator and a button text of 删除(2).
     */
    private void appendData() {
        mUserIDs = "";
        int groupNum = 0;
        if (!mGroupMemberList.isEmpty()) {
            for (GroupMemberBean groupMemberBean : mGroupMemberList) {
                if (groupMemberBean != null && groupMemberBean.isCheck()) {
                    mUserIDs += groupMemberBean.getuID() + ";";
                    groupNum++;
                }
            }
        }
        mButtonRight.setText("删除(" + groupNum + ")");
    }


    /**
     * A non-static inner class, because rows read the activity's mode and call its appendData.
     */
    class ManagerMemberAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

        private Context mContext;

        public ManagerMemberAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GroupMemberBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMemberBean item) {
            helper.setText(R.id.tvName, item.getName());

            // The avatar is circle-cropped, and the default person icon is shown while loading and
            // when loading fails.
            Glide.with(mContext).load(item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.icon_person_default)
                            .placeholder(R.drawable.icon_person_default))
                    .into((ImageView) helper.getView(R.id.ivPhoto));

            CheckBox cbSelect = helper.getView(R.id.cbSelect);

            if (mFromType == 1) {
                cbSelect.setVisibility(View.VISIBLE);
                // The listener is replaced before setChecked runs, so a recycled checkbox writes
                // only into the item it is now bound to. Setting the item's own state back
                // triggers a harmless recount.
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setCheck(isChecked);
                        appendData();
                    }
                });
                if (item.isCheck()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            } else {
                cbSelect.setVisibility(View.GONE);
            }
        }
    }

    //删除群成员
    private void deleteMember(long groupID, String userIds, String wfGroupId) {
        // Shows the loading state, which is cleared in onError or onComplete. The selected IDs are
        // sent as the semicolon-separated string together with the current user's uid and both
        // group IDs.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        params.put("userIDs", userIds);
        params.put("wfGroupId", wfGroupId);
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because the callbacks show toasts and finish the activity.
        ApiManager.getApiService().deleteChatMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Result code 1 means success and returns RESULT_OK to the caller. Code -1
                        // reports the login as taken, and any other code shows the server's
                        // errMsg.
                        if (baseBean.rc == 1) {
                            showToast("删除成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (baseBean.rc == -1) {
                            showToast(" 登录被占");
                        } else {
                            showToast(baseBean.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast("删除失败");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }

    //转让群主
    private void transferGroupOwnerMember(long groupID, int uID) {
        // Follows the same loading, threading and result-code handling as deleteMember, but sends
        // a single target user ID.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        params.put("userID", uID);
        ApiManager.getApiService().transferGroupOwner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On code 1 the caller receives RESULT_OK; codes -1 and others are
                        // reported without closing the screen.
                        if (baseBean.rc == 1) {
                            showToast("转让成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (baseBean.rc == -1) {
                            showToast(" 登录被占");
                        } else {
                            showToast(baseBean.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast("转让失败");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }
}
