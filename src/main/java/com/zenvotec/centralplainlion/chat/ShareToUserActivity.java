/*
 * Lets the user pick app users from the phone's contacts and share the "command" extra with them.
 * Once READ_CONTACTS is granted, an AsyncQueryHandler reads every contact phone number, cleans
 * each one with formatNumber, joins them into one comma-separated string and posts it with the uid
 * to queryPhonebook. The server's answer fills mUserList, which UserAdapter shows. Typing in the
 * phone field copies matching entries into mSearchUserList, and the add button merges the checked
 * copies back into mUserList. appendData keeps mUserIDs and the confirm button count in step with
 * the check flags, and the confirm button posts mUserIDs to shareToPhonebook.
 */
package com.zenvotec.centralplainlion.chat;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.chat.bean.PhoneBookBean;
import com.zenvotec.centralplainlion.chat.bean.PhoneBookForm;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareToUserActivity extends BaseActivity {

    private static final int CODE_REQUEST_CONTACT = 1;
    private final static int CODE_REQUEST_SET = 2;
    /**
     * Phones data table of the contacts provider: one row per phone number, so a contact with two
     * numbers gives two rows.
     */
    private static final Uri uri = Uri
            .parse("content://com.android.contacts/data/phones");
    /**
     * Order matters: onQueryComplete reads index 1 as the name and index 2 as the number, so
     * reordering these columns breaks it.
     */
    private static final String[] projection = {"_id", "display_name", "data1", "sort_key"};
    /**
     * View fields are filled by ShareToUserActivity_ViewBinding and set back to null by its
     * unbind.
     */
    Button mButtonRight;
    EditText mEtPhone;
    ImageButton mIBtnAdd;
    RecyclerView mRlvSearchUser;
    TextView mTvUserNums;
    RecyclerView mRlvUser;
    /**
     * mUserList holds the server's beans, whose check flags are the real selection;
     * mSearchUserList holds copies, so toggles made while searching stay staged until the add
     * button.
     */
    private List<PhoneBookBean> mUserList, mSearchUserList;
    private UserAdapter mUserAdapter;
    private SearchUserAdapter mSearchUserAdapter;
    /**
     * mUserIDs is a semicolon-terminated id list rebuilt by appendData; mCommand is sent as the
     * "pwd" parameter when sharing.
     */
    private String mMobiles, mUserIDs, mCommand;
    private AsyncQueryHandler mAsyncQueryHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_to_user;
    }

    @Override
    protected String getHeaderTitle() {
        return "分享给用户";
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // The adapters built in initUI keep these same list objects, so the lists must exist
        // before then and must only be changed in place (clear/addAll), never replaced.
        mUserList = new ArrayList<>();
        mSearchUserList=new ArrayList<>();
        mCommand = getIntent().getStringExtra("command");
        // Starts empty rather than null because onQueryComplete appends with += and then calls
        // replace on it.
        mMobiles = "";
        mUserIDs="";
        queryContact();
    }

    /**
     * Recounts the checked beans in mUserList and rebuilds the id string; e.g. beans with ids 5
     * and 9 checked give mUserIDs "5;9;" and the button text "确定(2)".
     */
    private void appendData(){
        int count=0;
        // Reset first so ids of beans unchecked since the last call drop out.
        mUserIDs="";
        if(!mUserList.isEmpty()){

            for (PhoneBookBean temp : mUserList) {
                if(temp!=null&&temp.isCheck()){
                    mUserIDs +=temp.getId()+";";
                    count++;
                }
            }
        }
        mButtonRight.setText("确定(" + count + ")");
    }

    @Override
    protected void initUI() {
        mUserAdapter = new UserAdapter(this, R.layout.share_phonebook_list_item, mUserList);
        mRlvUser.setLayoutManager(new LinearLayoutManager(this));
        mRlvUser.setAdapter(mUserAdapter);
        // A row tap toggles the shared bean, then recomputes the ids and redraws everything so the
        // row's checkbox shows the new state.
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a tap on a position that no longer exists after the list was
                // cleared or refilled.
                if (mUserList == null || position >= mUserList.size())
                    return;
                PhoneBookBean temp = mUserList.get(position);
                if (temp != null) {
                    if(temp.isCheck()){
                        temp.setCheck(false);
                    }else{
                        temp.setCheck(true);
                    }
                    appendData();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });


        mSearchUserAdapter=new SearchUserAdapter(this, R.layout.share_phonebook_list_item, mSearchUserList);
        mRlvSearchUser.setLayoutManager(new LinearLayoutManager(this));
        mRlvSearchUser.setAdapter(mSearchUserAdapter);
        // Tapping a search row toggles only its copy; mUserList is untouched until the add button
        // merges it.
        mSearchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mSearchUserList == null || position >= mSearchUserList.size())
                    return;
                PhoneBookBean temp = mSearchUserList.get(position);
                if (temp != null) {
                    if(temp.isCheck()){
                        temp.setCheck(false);
                    }else{
                        temp.setCheck(true);
                    }
                    mSearchUserAdapter.notifyDataSetChanged();
                }
            }
        });
        mButtonRight.setVisibility(View.VISIBLE);
        mButtonRight.setText("确定(" + 0 + ")");

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rebuilds the search results on every edit. Empty text leaves the list empty.
            // Matching is a case-sensitive substring test on name or mobile, e.g. "138" matches
            // any number containing 138.
            @Override
            public void afterTextChanged(Editable s) {
                mSearchUserList.clear();
                String searchStr = s.toString();
                if (searchStr != null && !TextUtils.isEmpty(searchStr)) {
                    for (PhoneBookBean temp : mUserList) {
                        if (temp.getName().contains(searchStr) || temp.getMobile().contains(searchStr)) {
                            // A fresh copy, carrying the current check flag, so toggles in the
                            // search list don't reach mUserList directly.
                            PhoneBookBean phoneBookBean=new PhoneBookBean();
                            phoneBookBean.setId(temp.getId());
                            phoneBookBean.setCheck(temp.isCheck());
                            phoneBookBean.setMobile(temp.getMobile());
                            phoneBookBean.setName(temp.getName());
                            phoneBookBean.setImgUrl(temp.getImgUrl());
                            mSearchUserList.add(phoneBookBean);
                        }
                    }
                }
                mSearchUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by the view binding for both the add button and the header's right button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iBtnAdd:

                int count=0;
                // Counts the checked search copies so an add with nothing selected is refused with
                // a toast.
                if(!mSearchUserList.isEmpty()){

                    for (PhoneBookBean phoneBookBean : mSearchUserList) {
                        if(phoneBookBean!=null&&phoneBookBean.isCheck()){
                            count++;
                        }
                    }
                }
                if(count==0){
                    ToastUtil.showMidToast("请选择用户");
                    return;
                }
                // For each search copy, finds the bean in mUserList with the same id and marks it
                // checked only if the copy is checked. An unchecked copy never clears a main-list
                // check, so add only adds. The inner loop stops at the first match.
                for(int i=0;i<mSearchUserList.size();i++){
                    PhoneBookBean searchBean=mSearchUserList.get(i);
                    for(int j=0;j<mUserList.size();j++){
                        PhoneBookBean userbean=mUserList.get(j);
                        if(searchBean!=null&&searchBean.getId()==userbean.getId()){
                            if(userbean!=null&&searchBean.isCheck()){
                                userbean.setCheck(searchBean.isCheck());
                                break;
                            }
                        }

                    }
                }
                // Recompute the id string and redraw so the merged checks show in the main list.
                appendData();
                mUserAdapter.notifyDataSetChanged();
                break;
            case R.id.button_right:
                // mUserIDs is empty exactly when appendData last found no checked bean.
                if(TextUtils.isEmpty(mUserIDs)){
                    ToastUtil.showMidToast("请选择用户");
                    return ;
                }
                shareCommand(mUserIDs);
                break;
        }
    }

    /**
     * Shows the search copies. Its checkbox writes straight to the copy and doesn't touch
     * mUserIDs, because copies don't count until merged.
     */
    class SearchUserAdapter extends BaseQuickAdapter<PhoneBookBean, BaseViewHolder> {

        private Context mContext;

        public SearchUserAdapter(Context context, int layoutResId, List<PhoneBookBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneBookBean item) {
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvMobile, item.getMobile());
            CheckBox checkBox = helper.getView(R.id.cbSelect);

            // Loads the avatar cropped to a circle, with the default person icon as placeholder
            // and on load failure.
            Glide.with(ShareToUserActivity.this).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(
                    new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default)).into((ImageView) helper.getView(R.id.ivPhoto));
            // 设置监听事件
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });

            // The listener is attached before this call, so setChecked fires it with the item's
            // own state, which only rewrites the same flag.
            if (item.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Shows mUserList; unlike the search adapter, each checkbox change here also recomputes the
     * ids and the button count.
     */
    class UserAdapter extends BaseQuickAdapter<PhoneBookBean, BaseViewHolder> {

        private Context mContext;

        public UserAdapter(Context context, int layoutResId, List<PhoneBookBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneBookBean item) {
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvMobile, item.getMobile());


            Glide.with(ShareToUserActivity.this).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(
                    new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default)).into((ImageView) helper.getView(R.id.ivPhoto));

            CheckBox checkBox = helper.getView(R.id.cbSelect);
            // 设置监听事件
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checkbox taps update the bean directly, so row taps and checkbox taps both
                    // end at the same check flag.
                    item.setCheck(isChecked);
                    appendData();
                }
            });

            // When a recycled checkbox holds a different state, this setChecked fires the new
            // listener, which rewrites the item's own flag and calls appendData during binding.
            if (item.isCheck()) {
                checkBox.setChecked(true);

            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Asks for READ_CONTACTS. On grant it starts the async contact query; on denial, "quick" true
     * means a permanent refusal and opens the app's permission settings, otherwise it only shows a
     * toast. Nothing is read without the grant.
     */
    private void queryContact() {
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        mAsyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
                        // Skips rows without a number (data1) and sorts them by sort_key with
                        // locale-aware collation; token and cookie are unused by onQueryComplete.
                        mAsyncQueryHandler.startQuery(1, null, uri, projection, "data1 is not null", null, "sort_key COLLATE LOCALIZED asc");
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(ShareToUserActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * Appends each formatted number plus a comma to mMobiles, e.g. "+86-1234" and "5 678"
         * become "1234,5678," after the space removal below. It closes the cursor and calls
         * queryUser even when there were no rows.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    PhoneBookBean phoneBookBean = new PhoneBookBean();
                    phoneBookBean.setName(cursor.getString(1));
                    String number = cursor.getString(2);
                    number = formatNumber(number);
                    phoneBookBean.setMobile(number);
                    mMobiles += number + ",";
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Spaces are stripped from the joined string, not by formatNumber, so each number
            // loses its inner spaces here.
            mMobiles = mMobiles.replace(" ", "");
            queryUser(mMobiles);
        }
    }

    /**
     * Sends the uid and the joined numbers; the request runs on the io scheduler and results
     * arrive on the main thread. showLoading is ended by showComplete in onError or onComplete.
     */
    private void queryUser(String mobiles) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("mobiles", mobiles);
        ApiManager.getApiService().queryPhonebook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhoneBookForm>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(PhoneBookForm userInfoBean) {
                        LogUtil.d("onNext" + userInfoBean.toString());
                        // rc 1 means success, -1 means the login is in use elsewhere, and any
                        // other value shows the server's errMsg.
                        if (userInfoBean.getRc() == 1) {
                            List<PhoneBookBean> userList = userInfoBean.getData();
                            // Refilled in place because the adapter holds this same list. The
                            // count label is only set when users came back, so an empty answer
                            // leaves the old label.
                            mUserList.clear();
                            if (userList != null && !userList.isEmpty()) {
                                mUserList.addAll(userList);
                                mTvUserNums.setText("通讯录（" + userList.size() + "）人");
                            }
                            mUserAdapter.notifyDataSetChanged();
                        } else if (userInfoBean.getRc() == -1) {//被占
                            showToast(" 登录被占");
                        } else {
                            showToast(userInfoBean.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }

    /**
     * Strips every "-", then at most one leading prefix, checked in order: "+86" (3 chars) or one
     * of four 5-digit prefixes. E.g. "+86-1234" becomes "1234" and "1795112345" becomes "12345".
     * Null or empty input returns null.
     */
    public static String formatNumber(String number) {
        if (number == null)
            return null;
        if (number.length() == 0)
            return null;
        number = number.replaceAll("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3, number.length());
        } else if (number.startsWith("17951")) {
            number = number.substring(5, number.length());
        } else if (number.startsWith("12593")) {
            number = number.substring(5, number.length());
        } else if (number.startsWith("17911")) {
            number = number.substring(5, number.length());
        } else if (number.startsWith("17900")) {
            number = number.substring(5, number.length());
        }

        return number;
    }

    /**
     * Posts the uid, the semicolon-separated ids and mCommand as "pwd"; the loading state ends in
     * onError or onComplete.
     */
    private void shareCommand(String userIDs) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("userIDs", userIDs);
        params.put("pwd", mCommand);
        ApiManager.getApiService().shareToPhonebook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseBean userInfoBean) {

                        // On success the activity closes; on other codes it stays open so the user
                        // can retry.
                        if (userInfoBean.rc == 1) {
                            ToastUtil.showMidToast("分享成功");
                            finish();
                        } else if (userInfoBean.rc == -1) {//被占
                            showToast(" 登录被占");
                        } else {
                            showToast(userInfoBean.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }
}
