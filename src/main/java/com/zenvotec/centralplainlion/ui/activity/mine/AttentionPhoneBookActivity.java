/*
 * Lists the server's matches for the numbers in the device phone book and lets the user follow or
 * unfollow each one. initUI builds the list and then calls queryPhoneBook, which reads every
 * contact number on a worker thread through readAllContacts, sends them as one comma-joined
 * string, and fills the shared attentionBeanList from the reply. Taps on an item's attentionStatus
 * view go through setListener. Status 0 follows at once, while status 1 first asks through
 * showattentionDialog, and both end in setAttentionStatus, which updates the same list row and
 * posts it on EventBus. Every request and callback finds rows by position in attentionBeanList, so
 * that list must stay in step with what the adapter shows.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录联系人
 */
public class AttentionPhoneBookActivity extends BaseActivity {
    @BindView(R.id.rlv_myattention)
    RecyclerView mRlvMyAttention;
    /**
     * Backing list shared with the adapter; a successful query clears and refills it in place, so
     * the adapter keeps the same reference.
     */
    private List<AttentionBean> attentionBeanList;
    private AttentionListAdapter mAttentionListAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attention_phone_book;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // initUI passes this same instance to the adapter, so it has to exist by then; 10 is only
        // the starting capacity.
        attentionBeanList = new ArrayList<>(10);
    }
    @Override
    protected void initUI() {
        mAttentionListAdapter = new AttentionListAdapter(this,R.layout.item_attentionlist,attentionBeanList);
        mRlvMyAttention.setLayoutManager(new LinearLayoutManager(this));
        mRlvMyAttention.setAdapter(mAttentionListAdapter);
        // Vertical divider between rows, drawn with the app's own divider drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = getResources().getDrawable(R.drawable.divider_recyclerview);
        dividerItemDecoration.setDrawable(verticalDivider);
        mRlvMyAttention.addItemDecoration(dividerItemDecoration);
        // Runs the lookup only after the adapter is attached, because the reply calls
        // notifyDataSetChanged on mAttentionListAdapter.
        queryPhoneBook();
    }

    @Override
    protected String getHeaderTitle() {
        return "通讯录联系人";
    }

    @Override
    protected void setListener() {
        mAttentionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionBean attentionBean= (AttentionBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.attentionStatus:
                        // Status 0 follows immediately with no prompt, status 1 asks before
                        // unfollowing, and any other value does nothing.
                        if(attentionBean.getAttentionStatus()==0){
                            setAttentionStatus(1,position);
                        }else if(attentionBean.getAttentionStatus()==1){
                            showattentionDialog(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    private void showattentionDialog(final int postion) {
        new MessagePop(this)
                .setTitle("不再关注此人?")
                .setCancelable(false)
                .setConfirm("不再关注", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming sends status 0 for the position captured when the dialog was
                        // opened.
                        setAttentionStatus(0,postion);
                    }
                })
                .show();

    }
    private void setAttentionStatus(final int attenstionStatus, final int postion) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The target is looked up by position in attentionBeanList, so the list must not have
        // changed order since the tap.
        map.put("attentionuid", attentionBeanList.get(postion).getUid());
        map.put("attentionStatus", attenstionStatus);

        addDisposable(ApiManager.getApiService().setAttentionStatus(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // The row's status changes locally only when rc is 1; otherwise the row keeps its
                // old state.
                if (baseBean.rc == 1) {
                    attentionBeanList.get(postion).setAttentionStatus(attenstionStatus);
                    mAttentionListAdapter.notifyItemChanged(postion);
                }
                // Posted outside the rc check, so subscribers receive the item with whatever
                // status it now holds, changed or not.
                EventBus.getDefault().post(attentionBeanList.get(postion));
            }
            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }
    private void queryPhoneBook() {
        showLoading();
        // Contacts are read off the main thread, because readAllContacts runs one provider query
        // for each contact.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mobiles = readAllContacts(AttentionPhoneBookActivity.this);
                // An empty string means no contact had a number, so no request is sent.
                if(TextUtils.isEmpty(mobiles)){
                    showToast("通讯录为空");
                    showComplete();
                }else{
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserUtils.getUid());
                    map.put("mobiles", mobiles);
                    addDisposable(ApiManager.getApiService().queryPhoneFriends(map), new BaseObserver<BaseBean<ArrayList<AttentionBean>>>() {
                        @Override
                        public void onSuccess(BaseBean<ArrayList<AttentionBean>> bean) {
                            showComplete();
                            // A null or empty data list leaves the earlier rows in place, but
                            // notifyDataSetChanged still runs.
                            if(bean.data!=null&&bean.data.size()>0){
                                attentionBeanList.clear();
                                attentionBeanList.addAll(bean.data);
                            }
                            mAttentionListAdapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onFailure(String message, ErrorType errorType) {
                            showComplete();
                            showToast(message);
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Returns the numbers of all contacts with '-' and spaces removed, joined by commas. For
     * example, '12-34 5' and '678' become '12345,678'. An empty phone book, or one with no
     * numbers, gives an empty string.
     */
    public String readAllContacts(Context context) {
        StringBuffer sb = new StringBuffer();

        Cursor cursor = context.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));

            // Second query for each contact, limited to the phone rows whose CONTACT_ID equals
            // this contact's _ID.
            Cursor phones = context.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                String phoneNumberAll = phoneNumber.replace("-", "").replace(" ", "");
                sb.append(phoneNumberAll);
                sb.append(",");
            }
            phones.close();
        }
        cursor.close();
        // Cuts off the trailing comma left after the last number.
        if (sb.toString().length() > 0) {
            String phoneNumberAll = sb.toString().substring(0, sb.toString().lastIndexOf(","));
            return phoneNumberAll;
        } else {
            return "";
        }
    }
}
