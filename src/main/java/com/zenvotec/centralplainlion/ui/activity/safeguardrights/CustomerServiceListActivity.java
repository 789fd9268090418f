/*
 * Shows a paged list of customer-service contacts. Each row lets the user copy a WeChat id or dial
 * a phone number, and role 2 can also add, edit and delete entries through dialogs. initUI builds
 * the RecyclerView and fetches the first page. The refresh and load-more listeners set isRefresh
 * and startIndex before calling getCustomerServiceList, and its callback reads those same fields
 * to decide whether to replace or append rows. The add/edit dialog writes its input into mCsName,
 * mCsPhone and mCsWeChat, which addCustomerService sends. A successful add or delete resets to the
 * first page and reloads.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.CustomerServiceForm;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Description： 客服电话
 */

public class CustomerServiceListActivity extends BaseActivity {

    /**
     * List of contacts, filled through mCustomerAdapter.
     */
    @BindView(R.id.rlv_customerService)
    RecyclerView mRlvAuthentication;

    /**
     * Drives pull-to-refresh and load-more. Each request ends with finishRefresh or
     * finishLoadMore, chosen by isRefresh, so the matching spinner stops.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Opens an empty add dialog. setListener shows it only when AppSpUtil.getRole() returns 2.
     */
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Current text of the dialog's name field, kept in step by a TextWatcher. Both the confirm
     * check and addCustomerService read it, and it is reset or preloaded each time the dialog
     * opens.
     */
    private String mCsName="";

    /**
     * Current phone text from the dialog. It may be empty if a WeChat id is given.
     */
    private String mCsPhone="";

    /**
     * Current WeChat text from the dialog. It may be empty if a phone is given.
     */
    private String mCsWeChat="";

    /**
     * Initial list handed to the adapter. Loaded rows are read back through
     * mCustomerAdapter.getData().
     */
    private List<CustomerServiceForm> mDataList = new ArrayList<>();

    private CustomerServiceInnerAdapter mCustomerAdapter;

    /**
     * True means the pending request is a full reload that replaces the rows; false means a page
     * is appended. It is read when the reply arrives, so it reflects the last request started.
     */
    private boolean isRefresh = true;
    /**
     * Offset sent as "start": 0 on refresh, or the current row count on load more. For example, 20
     * rows shown gives start 20 with length 10.
     */
    private int startIndex = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {
        // The adapter keeps the activity context to load the copy button's drawables.
        mCustomerAdapter = new CustomerServiceInnerAdapter(this, R.layout.customerservice_adapter, mDataList);
        mRlvAuthentication.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvAuthentication.addItemDecoration(divider);
        mRlvAuthentication.setAdapter(mCustomerAdapter);

        // showComplete in either callback of the first request clears this loading state.
        showLoading();

        // isRefresh starts true and startIndex 0, so the first reply replaces the empty list.
        getCustomerServiceList();
    }

    @Override
    protected void setListener() {

        //刷新数据
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to the first page, so the reply replaces every row.
                isRefresh = true;
                startIndex = 0;
                getCustomerServiceList();
            }
        });

        //加载数据
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next offset is the number of rows already shown.
                startIndex = mCustomerAdapter.getData().size();
                getCustomerServiceList();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCustomerDialog(null);
            }
        });

        // Only role 2 may add entries. The adapter applies the same check to the edit and delete
        // buttons.
        if(AppSpUtil.getRole()== 2){//角色为2时显示此按钮
            btnAdd.setVisibility(View.VISIBLE);
        }else{
            btnAdd.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.customerservice_layout;
    }

    @Override
    protected String getHeaderTitle() {
        return "雄狮客服";
    }

    /**
     * Binds one contact per row. convert runs again as views are recycled, so every listener,
     * background and visibility is set anew for the current item rather than left over from an
     * earlier row.
     */
    private class CustomerServiceInnerAdapter extends BaseQuickAdapter<CustomerServiceForm, BaseViewHolder> {
        private Context mContext;

        public CustomerServiceInnerAdapter(Context mContext,int layoutResId, List<CustomerServiceForm> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerServiceForm item) {
            helper.setText(R.id.tv_name, item.getCsName());
            // An empty phone still shows the label alone.
            helper.setText(R.id.tv_phone, (!TextUtils.isEmpty(item.getCsPhone()))?"电话: "+item.getCsPhone():"电话: ");
            helper.setText(R.id.tv_wechat,(!TextUtils.isEmpty(item.getCsWeChat()))?"微信: "+item.getCsWeChat():"微信: ");

            // The copy button's state depends on whether the item has a WeChat id.
            Button btnCopy=helper.getView(R.id.btn_copy);
            // The copy listener is attached only when a WeChat id exists. Otherwise the gray
            // background is set and any previous listener is cleared.
            if(!TextUtils.isEmpty(item.getCsWeChat())){
                btnCopy.setBackground(mContext.getResources().getDrawable(R.drawable.green_corner_button_new));
                btnCopy.setOnClickListener(new YXOnClickListener() {
                    @Override
                    public void onNewClick(View v) {
                        ToastUtil.showToast("复制成功");
                        copyWechat(item.getCsWeChat());
                    }
                });
            }else{
                btnCopy.setBackground(mContext.getResources().getDrawable(R.drawable.gray_corner_button_new));
                btnCopy.setOnClickListener(null);
            }

            // Dial is always clickable. An empty phone gives a toast instead of opening the
            // dialer.
            Button btnCall=helper.getView(R.id.btn_call);
            btnCall.setOnClickListener(new YXOnClickListener() {
                @Override
                public void onNewClick(View v) {
                    if(!TextUtils.isEmpty(item.getCsPhone())){
                        callPhone(item.getCsPhone());
                    }else{
                        ToastUtil.showToast("空号");
                    }

                }
            });

            Button btnModify=helper.getView(R.id.btn_modify);
            btnModify.setOnClickListener(new YXOnClickListener() {
                @Override
                public void onNewClick(View v) {
                    // Passing the item preloads the dialog fields, and its csId is sent on save.
                    showAddCustomerDialog(item);
                }
            });

            Button btnDelete=helper.getView(R.id.btn_delete);
            btnDelete.setOnClickListener(new YXOnClickListener() {
                @Override
                public void onNewClick(View v) {
                    // Only the id is needed. Confirmation happens in the dialog before the
                    // request.
                    showDelCustomerDialog(item.getCsId());
                }
            });

            // INVISIBLE rather than GONE keeps the row layout the same size for other roles.
            if(AppSpUtil.getRole()== 2){//角色为2时显示此按钮
                btnModify.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            }else{
                btnModify.setVisibility(View.INVISIBLE);
                btnDelete.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * 显示添加/修改客服弹框
     */
    private void showAddCustomerDialog(CustomerServiceForm item) {

        // One dialog serves add (item null) and edit (item given). Its confirm handler validates
        // the shared fields, calling setDismisDilaog(false) on each failed check and
        // setDismisDilaog(true) once both checks pass.
        final CommonDialog addCustomerDialog = new CommonDialog(this);
        addCustomerDialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {

                // The name is required, and at least one of phone or WeChat must be filled. For
                // example, name "A" with only a WeChat id passes.
                if(TextUtils.isEmpty(mCsName)){
                    ToastUtil.showToast("请填写名称");
                    addCustomerDialog.setDismisDilaog(false);
                    return;
                }
                if(TextUtils.isEmpty(mCsPhone)&&TextUtils.isEmpty(mCsWeChat)){
                    ToastUtil.showToast("请填写手机号或是微信号");
                    addCustomerDialog.setDismisDilaog(false);
                    return;
                }

                addCustomerDialog.setDismisDilaog(true);

                // csId is 0 when the dialog was opened for add, and the item's id when opened for
                // edit.
                int csId=0;
                if(item!=null){
                    csId=item.getCsId();
                }
                addCustomerService(csId);
            }
        });
        addCustomerDialog.setConfirmBtnText("确定");
        addCustomerDialog.setCancelBtnText("取消");
        addCustomerDialog.show();
        View contentView = View.inflate(this, R.layout.customer_service_dialog, null);

        EditText etName = (EditText) contentView.findViewById(R.id.et_name);
        EditText etPhone = (EditText) contentView.findViewById(R.id.et_phone);
        EditText etWeChat = (EditText) contentView.findViewById(R.id.et_wechat);

        // The fields are filled before the TextWatchers are attached, so setText does not fire
        // them, and the shared fields are set directly here. Opening for add clears values left by
        // an earlier dialog.
        if(item!=null){
            etName.setText(item.getCsName());
            etPhone.setText(item.getCsPhone());
            etWeChat.setText(item.getCsWeChat());

            mCsName=item.getCsName();
            mCsPhone=item.getCsPhone();
            mCsWeChat=item.getCsWeChat();
        }else{
            mCsName="";
            mCsPhone="";
            mCsWeChat="";
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit overwrites the shared field, so confirm sees the latest text.
                mCsName = s.toString();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the phone field.
                mCsPhone = s.toString();
            }
        });

        etWeChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the WeChat field.
                mCsWeChat = s.toString();
            }
        });


        // The input fields live in this inflated view, placed inside the common dialog.
        addCustomerDialog.addContentView(contentView);
    }

    /**
     * Asks for confirmation, then deletes the contact with this csId.
     */
    private void showDelCustomerDialog(int csId) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                delCustomerService(csId);
            }
        });
        dialog.setDialogTitle("确定删除");
        dialog.setConfirmBtnText("确定");
        dialog.setCancelBtnText("取消");
        dialog.show();
    }

    /**
     * 获取客服列表
     */
    private void getCustomerServiceList() {
        // Requests 10 rows starting at startIndex. The same 10 is the threshold used below for
        // marking no more data.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("start",startIndex);
        bodyParams.put("length",10);
        addDisposable(ApiManager.getApiService().getCustomerInfoList(bodyParams), new BaseObserver<BaseBean<List<CustomerServiceForm>>>() {
            @Override
            public void onSuccess(BaseBean<List<CustomerServiceForm>> bean) {
                showComplete();
                if(bean!=null){
                    if(bean.data!=null){
                        if(isRefresh){
                            // A refresh swaps in the new rows and stops the pull spinner.
                            mCustomerAdapter.replaceData(bean.data);
                            mRefreshLayout.finishRefresh();
                        }else{
                            // A short page, for example 7 rows, is taken as the last one and
                            // disables further load more.
                            if(bean.data.size()<10){
                                mRefreshLayout.setNoMoreData(true);
                            }
                            mCustomerAdapter.addData(bean.data);
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
                // A null body or null data still ends the spinner that matches the request type.
                if(bean==null||bean.data==null){
                    if(isRefresh){
                        mRefreshLayout.finishRefresh();
                    }else{
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // If no rows are loaded after the reply, the empty view is shown.
                if(mCustomerAdapter!=null&&mCustomerAdapter.getData().size()==0){
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String e, ErrorType type) {
                // The failure path mirrors success: stop the spinner, toast the message, and show
                // the empty view if nothing is loaded. Rows already shown are kept.
                showComplete();
                if(isRefresh){
                    mRefreshLayout.finishRefresh();
                }else{
                    mRefreshLayout.finishLoadMore();
                }
                showToast(e);

                if(mCustomerAdapter!=null&&mCustomerAdapter.getData().size()==0){
                    showEmpty();
                }
            }
        });
    }

    /**
     * 添加客服
     */
    private void addCustomerService(int csId) {
        // Sends the values held in the shared dialog fields along with the user's uid.
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("csId", csId);
        map.put("csName", mCsName);
        map.put("csPhone", mCsPhone);
        map.put("csWeChat", mCsWeChat);
        addDisposable(ApiManager.getApiService().addCustomerService(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Only rc 1 counts as success: the server message is shown and the list reloads
                // from offset 0. Any other rc gives no feedback.
                if(bean!=null&&bean.rc==1){
                    ToastUtil.showToast(bean.errMsg);
                    isRefresh = true;
                    startIndex = 0;
                    getCustomerServiceList();
                }
            }

            @Override
            public void onFailure(String e, ErrorType type) {
                // A network or server failure only shows the message, and the list is left as it
                // was.
                ToastUtil.showToast(e);
            }
        });
    }

    /**
     * 删除客服
     */
    private void delCustomerService(int csId) {
        // Only the user's uid and the contact id are sent.
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("csId", csId);
        addDisposable(ApiManager.getApiService().delCustomerService(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Same handling as add: on rc 1 the list reloads from offset 0, so the removed row
                // disappears.
                if(bean!=null&&bean.rc==1){
                    ToastUtil.showToast(bean.errMsg);
                    isRefresh = true;
                    startIndex = 0;
                    getCustomerServiceList();
                }
            }

            @Override
            public void onFailure(String e, ErrorType type) {
                ToastUtil.showToast(e);
            }
        });
    }

    private void callPhone(String phoneNum) {
        // Requests CALL_PHONE at runtime before opening the dialer.
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call.
                        Intent intent = new  Intent(Intent.ACTION_DIAL);
                        Uri data  = Uri .parse( "tel:"  + phoneNum);
                        intent.setData(data);
                        startActivity(intent);

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the permission was permanently denied, so the app's
                        // settings page is opened.
                        if(quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(CustomerServiceListActivity.this);
                        }
                        else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * Puts the WeChat id on the system clipboard as plain text. The caller shows the success toast
     * before this runs.
     */
    private void copyWechat(String wechat){
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", wechat));

    }
}
