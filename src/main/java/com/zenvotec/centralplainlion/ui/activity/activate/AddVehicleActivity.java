/*
 * Builds a form for adding a vehicle. A device code is a 13-digit SIM and a 20-character ICCID
 * joined by a comma. It can come from the launch intent, the QR scanner or the handwriting screen,
 * and after validation it fills mSim and iccid and starts a merchant lookup. The plate is a
 * province prefix picked from a generated grid plus typed characters, which are forced to upper
 * case. The car type is chosen on CarTypeActivity and comes back as a PostCarTypeResultEvent on
 * the main thread. querySWaohInfo resets and then fills mWaohId and the merchant name, either from
 * the ICCID or from an 11-character account typed by the user. The commit button checks the fields
 * in a fixed order and passes everything to PurchasePackageActivity.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SWaohBean;
import com.zenvotec.centralplainlion.bean.event.PostCarTypeResultEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.mine.DnoHandWritingActivity;
import com.zenvotec.centralplainlion.util.ActivityManagerUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.HardWare;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.PermissionUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddVehicleActivity extends BaseActivity {

    /**
     * Request code for the QR scanner; onActivityResult expects its result in the SCAN_RESULT
     * extra.
     */
    private static final int REQUEST_SCANCODE = 1002;
    /**
     * Request code for DnoHandWritingActivity; its result is read from the scancode extra.
     */
    private static final int REQUEST_HANDWRITCODE = 1003;


    TextView tvIccid;
    EditText etLpn;
    TextView tvLpn;
    EditText mEtFxdAccount;
    /**
     * When true, initData opens the scanner as soon as the camera permission allows.
     */
    private boolean mNeedScan;
    private String qrcodeInfo;
    /**
     * ICCID half of the device code. It starts empty and is set only when a device code passes
     * parsing, together with tvIccid and mSim.
     */
    private String iccid = "";
    /**
     * SIM half of the device code, parsed with Long.parseLong from the first comma-separated part.
     */
    private long mSim;

    ImageView mIvOil;
    ImageView mIvCng;

    /**
     * -1 means no engine type chosen yet and blocks commit; selectEngineType stores 0 for oil and
     * 1 for CNG.
     */
    private int mEngineType = -1;
    /**
     * Merchant id from the last successful lookup. 0 means none, and it is reset to 0 before every
     * lookup and whenever the account field is not 11 characters long.
     */
    private int mWaohId = 0;
    /**
     * Set only by onRefreshEvent. 0 is treated as "no car type chosen" at commit.
     */
    private int mCarTypeId;
    RelativeLayout layoutProvinceMask;
    LinearLayout llyStepStyle1;
    LinearLayout llyStepStyle2;

    TextView mTvCarType;

    TextView mTvFxdName;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityManagerUtil.addActivity(this);
        mNeedScan = getIntent().getBooleanExtra("BUNDLE_NEED_SCAN", false);
        qrcodeInfo = getIntent().getStringExtra("BUNDLE_QRCODE_INFO");
        // A code passed in by the caller is validated and applied before any scan, so the scanner
        // result, if one arrives, replaces it.
        if (!TextUtils.isEmpty(qrcodeInfo)) {
            pareQrcodeInfo(qrcodeInfo);
        }
        if (mNeedScan) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // The scanner starts here if the camera permission is already granted. Otherwise it
            // starts when the permission request with code 1 grants it.
            if (PermissionUtils.checkAndApplyfPermissionActivity(this, permissions, 1)) {
                startActivityForResult(CaptureActivity.class, REQUEST_SCANCODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request is interrupted, so its length is
        // checked before reading index 0.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(CaptureActivity.class, REQUEST_SCANCODE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        etLpn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On the first lowercase ASCII letter the whole text is replaced with its
                // upper-case form, e.g. "ab12" becomes "AB12". setText fires this watcher again,
                // and that second pass finds no lowercase letter, so the loop ends there. The
                // cursor is then moved to the end.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) >= 'a' && s.charAt(i) <= 'z') {
                        etLpn.setText(s.toString().toUpperCase());
                        etLpn.setSelection(s.length());
                        break;
                    }
                }
            }
        });
        mEtFxdAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an account of exactly 11 characters starts a lookup. Any other length
                // clears the shown merchant name and mWaohId, so commit never sends a merchant id
                // for a partly typed account.
                if (TextUtils.isEmpty(mEtFxdAccount.getText().toString()) || mEtFxdAccount.getText().toString().length() != 11) {
                    mTvFxdName.setText("");
                    mWaohId = 0;
                    return;
                }

                querySWaohInfo("", mEtFxdAccount.getText().toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any code other than RESULT_OK are ignored, so a cancelled scan or
        // handwriting screen leaves the current device data unchanged.
        String deviceCode = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_HANDWRITCODE) {
                if (data == null) {
                    return;
                }
                // The handwritten text goes through CommonUtil.parserDeviceCode and is then split
                // on a comma. The first part is the SIM and the second the ICCID. This branch
                // applies no length or digit checks.
                deviceCode = CommonUtil.parserDeviceCode(data.getStringExtra("scancode"));
                if (deviceCode.length() > 0) {
                    String[] strings = CommonUtil.yxStringSplit(deviceCode, ',');
                    if (strings != null && strings.length > 1) {
                        mSim = Long.parseLong(strings[0]);
                        tvIccid.setText(strings[0]);
                        querySWaohInfo(strings[1], "");
                        iccid = strings[1];
                    }
                }
            } else if (requestCode == REQUEST_SCANCODE) {
                String sacncode = data.getStringExtra("SCAN_RESULT");
                // An empty scan result gets its own prompt, before the general length check.
                if (sacncode.length() == 0) {
                    showToast("请输入34位设备码!");
                    return;
                }
                // 34 characters is 13 SIM digits, one comma and 20 ICCID characters, which is the
                // only layout accepted here and in pareQrcodeInfo.
                if (sacncode.length() != 34) {
                    showToast("设备码不正确,必须为34位!");
                    return;
                }
                String[] strings = CommonUtil.yxStringSplit(sacncode, ',');
                if (strings != null && strings.length > 1) {

                    // The checks run in order and only the first failing one shows a toast. A code
                    // passes only with a 13-character, all-digit SIM part and a 20-character ICCID
                    // part.
                    if (strings[0].length() != 13 || !TextUtils.isDigitsOnly(strings[0])) {
                        showToast("请确保设备码中sim码为13位！");
                    } else if (strings[1].length() != 20) {
                        showToast("请确保设备码中iccid码为20位！");
                    } else if (strings != null && strings.length > 1) {
                        mSim = Long.parseLong(strings[0]);
                        querySWaohInfo(strings[1], "");
                        tvIccid.setText(strings[0]);
                        iccid = strings[1];
                    }
                } else {
                    showToast("设备码格式不正确, 请重试!");
                }
            }
        }
    }

    @Override
    protected void initUI() {
        initChooseProvinceView();
        // Only the first step layout is shown; the second stays hidden for this screen.
        llyStepStyle1.setVisibility(View.VISIBLE);
        llyStepStyle2.setVisibility(View.GONE);
    }

    /**
     * 去除所有空白字符
     */
    public String replaceBlank(String input) {
        if (input != null) {
            // "\\s*" also matches empty strings, but replacing those with "" changes nothing, so
            // the effect is to remove every run of whitespace, e.g. " a b\n" becomes "ab". A null
            // input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(input);
            return m.replaceAll("");
        } else {
            return "";
        }
    }


    private void initChooseProvinceView() {
        // Four rows of province abbreviations: three rows of 8 and a last row of 7.
        String[][] locations = new String[][]{{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀"}, {"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂"}, {"湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津"}, {"贵", "云", "桂", "琼", "青", "新", "藏"}};
        // Width is sized for the 8 items of the first row. The 7-item last row uses the same item
        // width and is centred by the horizontal gravity.
        int num = locations[0].length;
        int itemPadding = CommonUtil.dip2px(4.0F);

        // Each item takes an equal share of the screen after its side margins and 8dp of padding
        // on each edge. Example: if dip2px(4) gives 12 and dip2px(8) gives 24, a 1080px screen
        // gives (1080 - 8*2*12 - 2*24) / 8 = (1080 - 192 - 48) / 8 = 105px.
        int itemWidth = (HardWare.getScreenWidth() - num * 2 * itemPadding - CommonUtil.dip2px(8.0F) * 2) / num;
        LinearLayout lyoutCar = (LinearLayout) findViewById(R.id.layout_lpn_array);
        lyoutCar.setOnClickListener(this);
        for (String[] locate : locations) {
            LinearLayout horLayout = new LinearLayout(this);
            horLayout.setOrientation(LinearLayout.HORIZONTAL);
            horLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String str : locate) {
                // The item is inflated against horLayout without attaching, then added below with
                // lp, which sets its width and margins.
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.province_item, horLayout, false);
                tv.setText(str);
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Picking a province writes it into tv_lpn, the same view as tvLpn, which
                        // commit puts in front of the typed plate, and closes the picker.
                        if (view instanceof TextView) {
                            TextView txtObj = (TextView) view;
                            ((TextView) findViewById(R.id.tv_lpn)).setText(txtObj.getText());
                            layoutProvinceMask.setVisibility(View.GONE);
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(itemPadding, 0, itemPadding, 0);
                horLayout.addView(tv, lp);
            }
            int vPadding = CommonUtil.dip2px(4.0F);
            LinearLayout.LayoutParams horParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horParam.setMargins(0, vPadding, 0, vPadding);
            lyoutCar.addView(horLayout, horParam);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                // Uses the same permission request code 1 as initData, so
                // onRequestPermissionsResult opens the scanner once the grant arrives.
                if (PermissionUtils.checkAndApplyfPermissionActivity(this, permissions, 1)) {
                    startActivityForResult(CaptureActivity.class, REQUEST_SCANCODE);
                }
                break;
            case R.id.lly_lpn:
                // Opens the province picker and hides the soft keyboard so it does not cover the
                // grid.
                layoutProvinceMask.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.bt_commit:
                // Commit checks the fields in this order: device code, full plate (province plus
                // typed part, checked by CommonUtil.isCarnumberNO), engine type, car type. Only
                // the first failure is reported.
                if (TextUtils.isEmpty(tvIccid.getText().toString())) {
                    showToast("请扫码设备");
                } else if (!CommonUtil.isCarnumberNO(tvLpn.getText().toString() + etLpn.getText().toString())) {
                    showToast("请填写正确车牌号");
                } else if (mEngineType == -1) {
                    showToast("请选择汽车动力类型");
                } else if (mCarTypeId == 0) {
                    showToast("请选择汽车品牌型号");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_CAR_NUM", tvLpn.getText().toString() + etLpn.getText().toString());
                    intent.putExtra("BUNDLE_ICC_ID", iccid);
                    intent.putExtra("BUNDLE_SIM", mSim);
                    intent.putExtra("BUNDLE_PAY_TYPE", PayPackageActivity.PAY_TYPE_PURCHASE_PACKAGE);
                    intent.putExtra("BUNDLE_ENGINETYPE", mEngineType);
                    intent.putExtra("BUNDLE_CARTYPEID", mCarTypeId);
                    // mWaohId may still be 0 here, which means no merchant was found or entered.
                    intent.putExtra("mWaohId", mWaohId);
                    // An empty car type label is sent as an empty string.
                    intent.putExtra("BUNDLE_CARTYPE_NAME", TextUtils.isEmpty(mTvCarType.getText()) ? "" : mTvCarType.getText());
                    startActivity(PurchasePackageActivity.class, intent);
                }
                break;
            case R.id.llyt_oil:
                selectEngineType(0);
                break;
            case R.id.llyt_cng:
                selectEngineType(1);
                break;
            case R.id.ly_car_type:
                chooseCarType();
                break;
            case R.id.tv_write:
                startActivityForResult(DnoHandWritingActivity.class, REQUEST_HANDWRITCODE);
                break;
        }
    }

    /**
     * 选择品牌型号
     */
    private void chooseCarType() {
        // The chosen type comes back through onRefreshEvent, not through onActivityResult.
        startActivity(CarTypeActivity.class);
    }


    private void pareQrcodeInfo(String qrcodeInfo) {
        // Same rules as the scan branch of onActivityResult. The total length is checked first,
        // and then each comma-separated part is checked.
        if (qrcodeInfo.length() != 34) {
            showToast("设备码不正确,必须为34位!");
            return;
        }
        String[] strings = CommonUtil.yxStringSplit(qrcodeInfo, ',');
        if (strings != null && strings.length > 1) {
            if (strings[0].length() != 13 || !TextUtils.isDigitsOnly(strings[0])) {
                showToast("请确保设备码中sim码为13位！");
            } else if (strings[1].length() != 20) {
                showToast("请确保设备码中iccid码为20位！");
            } else if (strings != null && strings.length > 1) {
                mSim = Long.parseLong(strings[0]);
                querySWaohInfo(strings[1], "");
                tvIccid.setText(strings[0]);
                iccid = strings[1];
            }
        } else {
            showToast("设备码格式不正确, 请重试!");
        }

    }

    /**
     * Any value other than 0 shows the CNG option as selected, but the raw value is what gets
     * stored and sent.
     */
    private void selectEngineType(int type) {
        mEngineType = type;
        if (type == 0) {
            mIvOil.setImageResource(R.mipmap.icon_switch_sel);
            mIvCng.setImageResource(R.mipmap.icon_switch_unsel);
        } else {
            mIvOil.setImageResource(R.mipmap.icon_switch_unsel);
            mIvCng.setImageResource(R.mipmap.icon_switch_sel);
        }
    }

    /**
     * 选择品牌型号回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PostCarTypeResultEvent event) {
        // The label changes only when the event has a name, but the id is always taken. An event
        // with an empty name therefore changes the id and keeps the old label.
        if (!TextUtils.isEmpty(event.getName())) {
            mTvCarType.setText(event.getName());
        }
        mCarTypeId = event.getTypeId();
    }


    /**
     * 根据 iccid 或账号查询商户信息
     */
    private void querySWaohInfo(String iccid, String account) {
        // Old merchant data is cleared before the request, so a failed lookup leaves no merchant
        // behind. Callers pass either an ICCID or an account, with the other one empty.
        mTvFxdName.setText("");
        mWaohId = 0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("iccid", iccid);
        map.put("account", account);
        BaseObserver<BaseBean<SWaohBean>> observer = new BaseObserver<BaseBean<SWaohBean>>() {

            @Override
            public void onSuccess(BaseBean<SWaohBean> swaohBeanBaseBean) {
                showComplete();
                // With no data, the account field is unlocked and cleared. Clearing it fires the
                // account watcher, which also resets the name and mWaohId.
                if (swaohBeanBaseBean == null || swaohBeanBaseBean.data == null) {
                    mEtFxdAccount.setEnabled(true);
                    mEtFxdAccount.setText("");
                    return;
                }
                if (TextUtils.isEmpty(swaohBeanBaseBean.data.getAccount())) {
                    mEtFxdAccount.setEnabled(true);
                    mEtFxdAccount.setText("");
                } else {
                    // iccid here is the method parameter, not the field, so the account field is
                    // filled and locked only for lookups by ICCID. Setting an 11-character account
                    // fires the account watcher, which resets mWaohId and the name and starts a
                    // second lookup by that account.
                    if (!TextUtils.isEmpty(iccid)) {
                        mEtFxdAccount.setEnabled(false);
                        mEtFxdAccount.setText(swaohBeanBaseBean.data.getAccount());
                    }
                }
                // The id is stored even when the response has no account, so a merchant can be
                // linked without one.
                mWaohId = swaohBeanBaseBean.data.getId();
                if (!TextUtils.isEmpty(swaohBeanBaseBean.data.getName())) {
                    mTvFxdName.setText(swaohBeanBaseBean.data.getName());
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // The server message is shown only when it is non-empty. showComplete runs on both
                // success and failure.
                if (CommonUtil.isNullString(msg).length() > 0) {
                    showToast(msg);
                }
                showComplete();
            }
        };
        addDisposable(ApiManager.getApiService().querySWaohInfo(map), observer);
    }


    @Override
    protected String getHeaderTitle() {
        return "添加车辆";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_vehicle;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


}
