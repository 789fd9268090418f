/*
 * Lets the user change the licence plate of one vehicle passed in as a VehicleBean extra. The
 * plate is split into two parts: a province character chosen from a grid of buttons built in code
 * inside a mask layout, and the remaining characters typed into an edit field that upper-cases
 * letters as they are entered. On confirm, the plate is checked locally and sent with the user id
 * and device id to the editVehicle API. The result code then picks a toast, a finish, or a popup
 * that resends the request with check status 1. The bound views must exist before initData,
 * because the province grid is built there.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.HardWare;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditVehicleActivity extends BaseActivity {
    TextView tvDeviceId;
    TextView tvProvince;
    EditText etLpn;
    LinearLayout layoutLpnArray;
    RelativeLayout layoutProvinceMask;
    /**
     * Read from the intent extra and used by initUI for its plate; mSim and mDeviceId stay 0 when
     * the extra is absent.
     */
    private VehicleBean mVehicleBean;
    private long mSim;
    private int mDeviceId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_vehicle;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initChooseProvinceView();

        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        if (mVehicleBean != null) {
            mSim = mVehicleBean.getSim();
            mDeviceId = mVehicleBean.getDeviceId();
        }
    }

    @Override
    protected void initUI() {
        etLpn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any ASCII lowercase letter triggers one upper-cased setText. That call fires
                // this watcher again, but the second pass finds no lowercase letter and stops.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) >= 'a' && s.charAt(i) <= 'z') {
                        etLpn.setText(s.toString().toUpperCase());
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // continued typing.
                        etLpn.setSelection(s.length());
                        break;
                    }
                }
            }
        });
        if (mVehicleBean.getLpn() != null && mVehicleBean.getLpn().length() > 0) {
            // The first character of the stored plate fills the province label and the rest fills
            // the edit field, so a plate such as 豫A12345 shows 豫 and A12345.
            tvProvince.setText(mVehicleBean.getLpn().substring(0, 1));
            String lpn = mVehicleBean.getLpn().substring(1, mVehicleBean.getLpn().length());
            if (lpn != null) {
                etLpn.setText(lpn);
                etLpn.setSelection(lpn.length());
            }
        }
        // A sim of 0 or less, including the default when no bean was given, shows as empty text.
        tvDeviceId.setText(mSim > 0 ? String.valueOf(mSim) : "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                // Showing the mask reveals the province grid, and hiding the soft keyboard keeps
                // it from covering the grid.
                layoutProvinceMask.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.confirm_btn:
                // The first submit always sends check status 0; only the rc 5 popup sends 1.
                submitVehicle(0);
                break;
        }
    }

    /**
     * checkStatus is sent to the server unchanged under the key checkStatu.
     */
    private void submitVehicle(final int checkStatus) {
        String provinceStr = tvProvince.getText().toString();
        if (TextUtils.isEmpty(provinceStr)) {
            // With no province chosen the method returns silently, without a toast.
            return;
        }
        // The upper-cased text must have at least six characters, an A to Z first character, then
        // only digits or A to Z. For example, a1234 fails on length, 1A2345 on the first character
        // and A12-45 in the loop.
        String lpn = etLpn.getText().toString().toUpperCase();
        if (lpn.length() < 6) {
            showToast("车牌号输入不正确");
            return;
        }
        char c = lpn.charAt(0);
        if (c < 'A' || c > 'Z') {
            showToast("车牌的第一位必须是英文字母");
            return;
        }
        for (int i = 1; i < lpn.length(); i++) {
            c = lpn.charAt(i);
            // Only 0 to 9 and A to Z pass, and lowercase cannot reach this test because the text
            // was upper-cased.
            if (c < '0' || (c > '9' && c < 'A') || c > 'Z') {
                showToast("车牌号码只能是数字和字母的组合");
                return;
            }
        }

        // The loading view shown here is closed by showComplete in both the success and the
        // failure callback.
        showLoading("正在修改车辆信息，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("deviceId", mDeviceId);
        // The province character is joined back onto the front, giving the full plate that initUI
        // split apart.
        map.put("lpn", provinceStr + lpn);
        map.put("checkStatu", checkStatus);
        addDisposable(ApiManager.getApiService().editVehicle(map),
                new BaseObserver<BaseBean<ArrayList<VehicleBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<VehicleBean>> data) {
                        showComplete();

                        // rc 1 is the only code that closes the screen.
                        if (data.rc == 1) {
                            showToast("修改车辆成功");
                            finish();
                        } else if (data.rc == 5) {
                            // For rc 5 the server message becomes the popup title. Confirming
                            // calls submitVehicle again, which re-reads the current fields and
                            // sends check status 1.
                            String lpnTypeStr = data.errMsg;
                            MessagePop messagePop = new MessagePop(EditVehicleActivity.this);
                            messagePop.setTitle(lpnTypeStr)
                                    .setCancelable(false)
                                    .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            submitVehicle(1);
                                        }
                                    }).show();
                        } else if (data.rc == 6) {
                            if (!TextUtils.isEmpty(data.errMsg)) {
                                showToast(data.errMsg);
                            } else {
                                showToast("该设备未激活！");
                            }
                        } else if (data.rc == 4) {
                            showToast("该设备已被注册！");
                        } else if (data.rc == 3) {
                            showToast("该车牌已绑定其他设备！");
                        } else {
                            if (!TextUtils.isEmpty(data.errMsg)) {
                                showToast(data.errMsg);
                            } else {
                                showToast("编辑车辆信息失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, ErrorType error) {
                        // The failure message is shown as given, then the loading view is closed.
                        showToast(message);

                        showComplete();
                    }
                });
    }

    //加载界面省份汉字
    private void initChooseProvinceView() {
        final String[][] provinces = {
                {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀"},
                {"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂"},
                {"湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津"},
                {"贵", "云", "桂", "琼", "青", "新", "藏"}};

        // Column width comes from the first row of eight. The last row's seven buttons use the
        // same width and are centred.
        int perCount = provinces[0].length;
        int margin = GpsUtils.dip2px(4);

        // Each button gets an equal share of the screen width after its own left and right margins
        // and an 8 dp inset on each side. At 1080 px wide, with 4 dp as 12 px and 8 dp as 24 px,
        // that is (1080 - 192 - 48) / 8 = 105 px.
        int buttonPerWidth = (HardWare.getScreenWidth() - perCount * 2 * margin - GpsUtils.dip2px(8) * 2) / perCount;

        for (String[] item : provinces) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String sItem : item) {
                // The item is inflated with the row as parent but not attached, and addView then
                // applies the computed width and margins.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.province_item, linearLayout, false);
                textView.setText(sItem);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            // Picking a province copies its text to the label and hides the grid
                            // again.
                            tvProvince.setText(((TextView) v).getText());
                            layoutProvinceMask.setVisibility(View.GONE);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonPerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, 0, margin, 0);
                linearLayout.addView(textView, layoutParams);
            }
            margin = GpsUtils.dip2px(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are spaced by the same 4 dp above and below.
            layoutParams.setMargins(0, margin, 0, margin);
            layoutLpnArray.addView(linearLayout, layoutParams);
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "车辆编辑";
    }
}
