/*
 * Lets a driver file a complaint against a goods entry by picking one or more complaint reasons
 * and typing extra text, then posting both with the goods id. Reasons come from the local
 * DataDictionaryModel table under key "goodsComplainType". When that table has none,
 * fetchDataDictionary loads them from the server, stores them and calls getDataDictionary again to
 * show them. Selection state lives on the DataDictionaryBean objects in mList, the same list the
 * adapter renders, so item clicks toggle a flag that submitComplain later reads. setListener uses
 * the adapter that initUI creates, so it must run after initUI.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.driver.DataDictionaryBean;
import com.zenvotec.centralplainlion.db.DataDictionaryModel;
import com.zenvotec.centralplainlion.db.DataDictionaryModel_Table;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class GoodsComplainActivity extends BaseActivity {

    @BindView(R.id.button_right)
    Button mButtonRight;
    @BindView(R.id.rlv_reason)
    RecyclerView mRlvReason;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    private ComplainAdapter mComplainAdapter;
    /**
     * Backing list shared with mComplainAdapter; getDataDictionary clears and refills it in place,
     * and each bean carries its own selection flag.
     */
    private List<DataDictionaryBean> mList = new ArrayList<>();
    /**
     * Goods id from the launching intent; it is 0 when the "BUNDLE_GOODS_ID" extra is absent, and
     * is sent unchanged as goodsId.
     */
    private int mGoodsId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_complain;
    }

    @Override
    protected String getHeaderTitle() {
        return "投诉";
    }

    @Override
    protected void initData(Bundle bundle) {
        mGoodsId = getIntent().getIntExtra("BUNDLE_GOODS_ID", 0);
    }

    @Override
    protected void initUI() {
        mButtonRight.setText("联系客服");
        mButtonRight.setVisibility(View.VISIBLE);
        // The adapter is built over mList, and later calls pass mList back through replaceData to
        // redraw the rows.
        mComplainAdapter = new ComplainAdapter(R.layout.item_rlv_complain_list, mList);
        mRlvReason.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvReason.addItemDecoration(dividerItemDecoration);
        mRlvReason.setAdapter(mComplainAdapter);
        // Rows appear either at once from the table or only after the server fetch completes.
        getDataDictionary();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mComplainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling the bean's flag is the whole selection model: several reasons can be
                // selected at once, and clicking a selected row clears it.
                DataDictionaryBean dataDictionaryBean = (DataDictionaryBean) adapter.getItem(position);
                if (dataDictionaryBean != null) {
                    if (dataDictionaryBean.isSelect()) {
                        dataDictionaryBean.setSelect(false);
                    } else {
                        dataDictionaryBean.setSelect(true);
                    }
                }
                // Redraws the rows so convert swaps the icon for the toggled row.
                mComplainAdapter.replaceData(mList);
            }
        });
    }

    private void getDataDictionary() {
        // Reads cached rows stored under the same key that fetchDataDictionary saves them under.
        List<DataDictionaryModel> dataDictionaryModelList = SQLite.select().from(DataDictionaryModel.class)
                .where(DataDictionaryModel_Table.key.eq("goodsComplainType")).queryList();
        // Clearing first stops the second call, made after a fetch, from adding duplicate rows.
        mList.clear();
        // With no rows stored, the reasons are fetched from the server into the table first.
        if (dataDictionaryModelList == null || dataDictionaryModelList.isEmpty()) {
            fetchDataDictionary();
        } else {
            for (DataDictionaryModel dataDictionary : dataDictionaryModelList) {
                // Each model is converted to a bean by a JSON round trip, so fields map by their
                // JSON names; fresh beans replace any earlier ones.
                DataDictionaryBean dataDictionaryBean = GsonUtils.strToJavaBean(GsonUtils.toJsonString(dataDictionary), DataDictionaryBean.class);
                mList.add(dataDictionaryBean);
            }
        }
        // On the fetch path this shows an empty list until the response arrives and
        // getDataDictionary runs again.
        mComplainAdapter.replaceData(mList);
    }

    /** Fills the DataDictionaryModel table with the server's "goodsComplainType" reasons, then shows them. */
    private void fetchDataDictionary() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("key", "goodsComplainType");
        addDisposable(ApiManager.getApiService().getDataDictionary(map), new BaseObserver<BaseBean<List<DataDictionaryBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DataDictionaryBean>> bean) {
                // An empty or missing response leaves the table empty and the list blank, so the
                // next time the screen is opened it fetches again.
                if (bean.data == null || bean.data.isEmpty()) {
                    return;
                }
                // Saving must come before the call below, because getDataDictionary reads only the
                // table; without the save it would find no rows and fetch again.
                DataDictionaryModel.saveAll("goodsComplainType", bean.data);
                getDataDictionary();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }


    private void submitComplain() {
        // Builds a comma-joined list of the selected reason ids, ending in a trailing comma; for
        // example, selecting ids 3 and 7 gives "3,7,".
        StringBuffer stringBuffer = new StringBuffer();
        if (mList.size() > 0) {
            for (DataDictionaryBean dataDictionaryBean : mList) {
                if (dataDictionaryBean.isSelect()) {
                    stringBuffer.append(dataDictionaryBean.getNameId());
                    stringBuffer.append(",");
                }
            }
        }
        // An empty buffer means no reason is selected, which also covers an empty mList.
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            showToast("请选择投诉原因");
            return;
        }
        // Only empty text is rejected; content made only of whitespace passes.
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            showToast("请输入补充内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("goodsId", mGoodsId);
        map.put("typeId", stringBuffer.toString());
        map.put("content", mEtContent.getText().toString());
        addDisposable(ApiManager.getApiService().complainGoods(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean dataMap) {
                        if (dataMap != null) {
                            // Only rc == 1 shows the success toast and closes the screen; any
                            // other rc leaves the form open with no message.
                            if (dataMap.rc == 1) {
                                GoodsComplainActivity.this.showToast("提交成功");
                                GoodsComplainActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, ErrorType errorType) {
                        GoodsComplainActivity.this.showToast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.button_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitComplain();
                break;
            case R.id.button_right:
                // Number dialled by the customer-service button in the title bar.
                callPhone("4000000000");
                break;
        }
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not itself need
        // CALL_PHONE; the permission request runs after the dialer is launched.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + phoneNumber);
        intent.setData(uri);
        startActivity(intent);
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // Per its toast, this branch handles a permanent denial, where asking again is not
                // possible, so the user is sent to the app's permission settings.
                if (quick) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.gotoPermissionSettings(GoodsComplainActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }


    /**
     * Renders each reason's name and a selected or unselected icon taken from the bean's flag; it
     * keeps no selection state of its own.
     */
    static class ComplainAdapter extends BaseQuickAdapter<DataDictionaryBean, BaseViewHolder> {
        ComplainAdapter(int layoutResId, List<DataDictionaryBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DataDictionaryBean dataDictionaryBean) {
            if (dataDictionaryBean != null) {
                baseViewHolder.setText(R.id.tv_name, dataDictionaryBean.getName());
                TextView mTvSelect = baseViewHolder.getView(R.id.tv_select);
                // Both branches set the background, so a recycled row never keeps the previous
                // row's icon.
                if (dataDictionaryBean.isSelect()) {
                    mTvSelect.setBackgroundResource(R.drawable.icon_selected);
                } else {
                    mTvSelect.setBackgroundResource(R.drawable.icon_unselected);
                }
            }
        }
    }


}
