/*
 * Lists the user's vehicles and lets each row set the default vehicle, open the edit or
 * voice-notice screens, or activate its device. New vehicles are added through
 * BindVehicleActivity. The list loads on start and reloads after a successful bind, activation or
 * default change. After a bind, the returned SIM waits in mAddSim until the next load finds the
 * matching vehicle, stores its prices, service period, device id and plate, and offers an
 * activation dialog. activeDevice sends whatever curActiveDeviceId holds, so the dialog path or
 * the row button must set that id first.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.VehicleListAdapter;
import com.zenvotec.centralplainlion.ui.dialog.VehicleActiveDialog;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 我的车辆Activity
 */
public class VehicleListActivity extends BaseActivity{
    private static final int REQEUST_EDIT_VEHICLE = 101;    //加车界面跳转编辑界面requestCode
    @BindView(R.id.rlv_myattention)
    RecyclerView rlvMyattention;

    private VehicleListAdapter mVehicleListAdapter;
    /**
     * This single list is shared with the adapter and is cleared and refilled in place, so
     * notifyDataSetChanged shows new data without a new adapter.
     */
    private List<VehicleBean> mVehicleList;

    private String mAddOldPrice;        //新提交的车激活前价格
    private String mAddNewPrice;        //新提交的车激活后价格
    private int mAddUserfulDate;        //新提交的车激活后服务期限
    private int curActiveDeviceId;      //当前请求激活的设备ID
    private String mAddSim;             //新提交车辆的sim卡号
    private String curLpn;              //当前请求激活的设备lpn

    @Override
    protected String getHeaderTitle() {
        return "我的车辆";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vehicle_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mVehicleList = new ArrayList<>();
        // The request starts here, and its response handler updates mVehicleListAdapter, which
        // initUI creates.
        getVehicleList();
    }

    @Override
    protected void initUI() {
        // The adapter gets the same list instance that getVehicleList later refills.
        mVehicleListAdapter = new VehicleListAdapter(this, R.layout.item_vehiclelist, mVehicleList);

        rlvMyattention.setLayoutManager(new LinearLayoutManager(this));
        rlvMyattention.setAdapter(mVehicleListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvMyattention.addItemDecoration(dividerItemDecoration);
    }

    @OnClick({R.id.btn_add_vehicle})
    public void onViewClicked() {
        //绑定车辆，将添加车辆类型intent给绑定车辆页面
        Intent intent = new Intent();
        // The isBind flag is passed to BindVehicleActivity, and the returned result is expected to
        // carry the new SIM under the key addSim.
        intent.putExtra("isBind", true);
        intent.setClass(this, BindVehicleActivity.class);
        startActivityForResult(intent, REQEUST_EDIT_VEHICLE);
    }

    @Override
    protected void setListener() {
        mVehicleListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the adapter and mVehicleList share one list, this item is the same entry
                // setDefaultVehicle reads at that position.
                VehicleBean vehicleBean = (VehicleBean) adapter.getItem(position);
                Intent intent2;
                switch (view.getId()) {
                    case R.id.text_default_vehicle: //设置默认车辆
                        setDefaultVehicle(position);
                        break;
                    case R.id.text_edit_vehicle:    //编辑车辆
                        intent2 = new Intent();
                        // The whole bean is passed under the key VehicleBean.
                        intent2.putExtra("VehicleBean", vehicleBean);
                        startActivity(EditVehicleActivity.class, intent2);
                        break;
                    case R.id.text_configure_vehicle:    //配置语音通知设置
                        intent2 = new Intent();
                        intent2.putExtra("VehicleBean", vehicleBean);
                        startActivity(VoiceNoticeSettingActivity.class, intent2);
                        break;
                    case R.id.btn_active:           //激活设备
                        vehicleBean.getNewPrice();
                        // The row button takes the device id and plate directly from the row and
                        // activates without showing the price dialog.
                        curActiveDeviceId = vehicleBean.getDeviceId();
                        curLpn = vehicleBean.getLpn();
                        activeDevice();
                        break;
                }
            }
        });
    }

    //绑定车辆返回后刷新车辆列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. The SIM is stored before
        // reloading so the reload can match it.
        if (requestCode == REQEUST_EDIT_VEHICLE && resultCode == RESULT_OK) {
            mAddSim = data.getStringExtra("addSim");
            getVehicleList();
        }
    }

    /**
     * 获取车辆列表
     */
    private void getVehicleList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getVehicleList(params), new BaseObserver<BaseBean<ArrayList<VehicleBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<VehicleBean>> baseBean) {
                showComplete();
                // Null or empty data leaves the old rows on screen and keeps mAddSim, so the
                // dialog can still appear on a later load.
                if (baseBean.data != null && baseBean.data.size() > 0) {
                    mVehicleList.clear();
                    mVehicleList.addAll(baseBean.data);

                    // 遍历车辆列表，找出当前已加入车辆设备的激活前价格、激活后价格
                    boolean matched = false;
                    // Every vehicle is checked, so if several share the SIM the last one wins. For
                    // example, with mAddSim "123" and SIMs 100 then 123, the second vehicle
                    // supplies the prices and device id.
                    for (VehicleBean vehicleBean : mVehicleList) {
                        if (!TextUtils.isEmpty(mAddSim)) {
                            // String.valueOf lets the SIM be compared as text, whatever type
                            // getSim returns.
                            if (String.valueOf(vehicleBean.getSim()).equals(mAddSim)) {
                                mAddOldPrice = vehicleBean.getOldPrice();
                                mAddNewPrice = vehicleBean.getNewPrice();
                                mAddUserfulDate = vehicleBean.getUsefulDate();
                                curActiveDeviceId = vehicleBean.getDeviceId();
                                curLpn = vehicleBean.getLpn();
                                matched = true;
                            }
                        }
                    }
                    mVehicleListAdapter.notifyDataSetChanged();

                    // 弹出激活提示框
                    if (!TextUtils.isEmpty(mAddSim)) {
                        VehicleActiveDialog vehicleActiveDialog =
                                new VehicleActiveDialog(VehicleListActivity.this, mAddOldPrice, mAddNewPrice, mAddUserfulDate);
                        if (matched) {
                            vehicleActiveDialog.show();
                        }
                        vehicleActiveDialog.setConfirmDialogInterface(new VehicleActiveDialog.ConfirmDialogInterface() {
                            @Override
                            public void onConfirmClickListener() {
                                // Confirming activates the device whose id the loop above stored
                                // in curActiveDeviceId.
                                activeDevice();
                            }
                        });

                        // Clearing the SIM stops later reloads, such as the one after activation,
                        // from showing the dialog again.
                        mAddSim = "";
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showToast(errorMsg);
                // Failed loads leave the current list and any pending SIM unchanged.
                showComplete();
            }
        });
    }

    /**
     * 激活车辆设备
     */
    private void activeDevice() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("deviceId", curActiveDeviceId);
        addDisposable(ApiManager.getApiService().activeVehicle(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // An rc of 1 means success and triggers a reload to show the new state; any other
                // rc shows a fixed message and ignores the server's errMsg.
                if (baseBean.rc == 1) {
                    showToast("激活成功!");
                    getVehicleList();
                } else {
                    showToast("未能成功激活设备!");
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showToast(errorMsg);
                showComplete();
            }
        });
    }

    /**
     * 设置默认车辆
     */
    private void setDefaultVehicle(int position) {
        VehicleBean vehicleBean = mVehicleList.get(position);
        // Only a vehicle whose isDefault is 0 can be made default. Tapping the current default
        // shows a message instead, so this control never unsets it.
        if (vehicleBean.getIsDefault() == 0) {
            showLoading("正在设置默认车辆，请稍后...");
            Map<String, Object> params = new HashMap<>();
            params.put("uid", UserUtils.getUid());
            params.put("deviceId", vehicleBean.getDeviceId());
            addDisposable(ApiManager.getApiService().setDefaultVehicle(params), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    showComplete();
                    if (baseBean.rc == 1) {
                        showToast("设置默认车辆成功!");
                        // Reloading refreshes the isDefault flag on every row, moving the default
                        // mark to the chosen vehicle.
                        getVehicleList();
                    } else {
                        // A non-empty server errMsg is shown in preference to the fixed failure
                        // text.
                        if (!TextUtils.isEmpty(baseBean.errMsg)) {
                            showToast(baseBean.errMsg);
                        } else {
                            showToast("设置默认车辆失败");
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg, ErrorType type) {
                    showToast(errorMsg);
                    showComplete();
                }
            });
        } else {
            showToast("必须设置一个默认车辆, 无法取消!");
        }
    }
}
