/*
 * Lists the purchasable packages from the server in a single-choice RecyclerView and forwards the
 * chosen one to PayPackageActivity. getPackageList fills mDataList, the same list the adapter
 * shows, and preselects the first entry. Taps move the selection, and the purchase button copies
 * the incoming vehicle and SIM extras plus the selected package's price, id and valid period into
 * the payment screen's Intent.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PackageBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.PackageAdapter;
import com.zenvotec.centralplainlion.util.ActivityManagerUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class PurchasePackageActivity extends BaseActivity {

    @BindView(R.id.rl_package)
    RecyclerView mRlPackage;
    @BindView(R.id.layout_process)
    LinearLayout mLayoutProcess;
    @BindView(R.id.btn_purchase_package)
    Button mBtnPurchasePackage;
    /**
     * This same list object is handed to the adapter and then refreshed in place, so it is never
     * reassigned.
     */
    private List<PackageBean> mDataList = new ArrayList<>();
    private PackageAdapter mPackageAdapter;
    private String mDeviceId;
    private String mCarId;
    private int mPayType;
    /**
     * Stays null until a non-empty list loads or the user taps an item; the purchase button does
     * nothing while it is null.
     */
    private PackageBean mSelectPackageBean;
    private String mCarNum; //车牌号
    private String mIccid;  //iccid
    private long mSim;      //sim
    private int mAwardId;   //赠品id
    private int mEngineType = -1;
    private int mCarType;
    private String mCarTypeName = "";
    private int mWaohId;

    @Override
    protected String getHeaderTitle() {
        return "购买套餐";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_purchase_package;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets the payment flow close this screen through
        // ActivityManagerUtil.finishAll.
        ActivityManagerUtil.addActivity(this);
        mCarNum = getIntent().getStringExtra("BUNDLE_CAR_NUM");
        mIccid = getIntent().getStringExtra("BUNDLE_ICC_ID");
        mSim = getIntent().getLongExtra("BUNDLE_SIM", 0);
        mDeviceId = getIntent().getStringExtra("BUNDLE_DEVICE_ID");
        mCarId = getIntent().getStringExtra("BUNDLE_CAR_ID");
        mPayType = getIntent().getIntExtra("BUNDLE_PAY_TYPE", 0);
        // Replaces the -1 initializer with 0 when the extra is absent.
        mEngineType = getIntent().getIntExtra("BUNDLE_ENGINETYPE", 0);
        mCarType = getIntent().getIntExtra("BUNDLE_CARTYPEID", 0);
        mCarTypeName = getIntent().getStringExtra("BUNDLE_CARTYPE_NAME");
        mWaohId = getIntent().getIntExtra("mWaohId", 0);
        // The request is asynchronous; its callback checks mPackageAdapter for null because the
        // list may arrive before the adapter exists.
        getPackageList();
    }

    @Override
    protected void initUI() {

        // The adapter gets mDataList itself, so later clear/addAll calls change what it shows.
        mPackageAdapter = new PackageAdapter(this, R.layout.item_rlv_package, mDataList);
        mRlPackage.setLayoutManager(new LinearLayoutManager(this));
        mRlPackage.setAdapter(mPackageAdapter);


        mLayoutProcess.setVisibility(View.VISIBLE);
        mBtnPurchasePackage.setText("购买套餐");
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Single selection: every item is cleared, the tapped one is marked, and the list is
        // redrawn; e.g. tapping position 2 of 3 leaves items 0 and 1 unselected.
        mPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDataList != null && mDataList.size() > 0) {
                    for (PackageBean packageBean : mDataList) {
                        packageBean.setSelected(false);
                    }
                    PackageBean packageBean = (PackageBean) adapter.getItem(position);
                    if (packageBean != null) {
                        mSelectPackageBean = packageBean;
                        mSelectPackageBean.setSelected(true);
                    }
                    mPackageAdapter.replaceData(mDataList);
                }
            }
        });
    }

    @OnClick(R.id.btn_purchase_package)
    public void onViewClicked() {
        // Keys must match the ones PayPackageActivity reads; keys not set here, such as
        // BUNDLE_B_ID or the online-application ones, reach it as 0 or null.
        if (mSelectPackageBean != null) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_MONEY", mSelectPackageBean.getPrice());
            intent.putExtra("BUNDLE_DEVICE_ID", mDeviceId);
            intent.putExtra("BUNDLE_ID", mSelectPackageBean.getPackageId());
            intent.putExtra("BUNDLE_CAR_ID", mCarId);
            intent.putExtra("BUNDLE_CAR_NUM", mCarNum);
            intent.putExtra("BUNDLE_ICC_ID", mIccid);
            intent.putExtra("BUNDLE_SIM", mSim);
            intent.putExtra("BUNDLE_PAY_TYPE", mPayType);
            intent.putExtra("BUNDLE_ENGINETYPE", mEngineType);
            intent.putExtra("BUNDLE_CARTYPEID", mCarType);
            intent.putExtra("BUNDLE_CARTYPE_NAME", mCarTypeName);
            intent.putExtra("mWaohId", mWaohId);
            // The valid period comes from the selected package, while mWaohId is passed on
            // unchanged under its own key.
            intent.putExtra("usefulDate", mSelectPackageBean.getUsefulDate());
            startActivity(PayPackageActivity.class, intent);
        }
    }

    /**
     * Requests packages for productObject 2 for the current user.
     */
    private void getPackageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("productObject", 2);
        addDisposable(ApiManager.getApiService().getPackageList(map), new BaseObserver<BaseBean<List<PackageBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<PackageBean>> baseBean) {
                if (baseBean != null && baseBean.data != null) {
                    if (baseBean.data.size() > 0) {
                        // The first package is preselected before the list is replaced, so the
                        // button works without a tap.
                        mSelectPackageBean = baseBean.data.get(0);
                        mSelectPackageBean.setSelected(true);
                    }
                    // Clearing and refilling keeps the list instance shared with the adapter.
                    mDataList.clear();
                    mDataList.addAll(baseBean.data);
                    if (mPackageAdapter != null) {
                        mPackageAdapter.replaceData(mDataList);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure the earlier list and selection stay unchanged.
                showToast(msg);
            }
        });

    }
}
