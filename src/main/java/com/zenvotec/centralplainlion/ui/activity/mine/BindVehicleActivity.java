/*
 * Lets a user bind a tracking device to their vehicle and edit the vehicle's details, with two
 * independent submit paths. A device code arrives either from a camera scan, delivered as a
 * QRCodeScanSuccessEvent, or from the handwriting screen through onActivityResult. Both fill the
 * shared mSim and iccid fields that bindVehicle later sends. The plate is split between a province
 * character in tvLpn, chosen from a generated grid, and the remainder in etLpn, and the two are
 * joined on submit. setVehicleInfo sends the brand, model, length and axle values picked from
 * MenuPop lists, and both requests post RefreshUserInfoEvent on success.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.QRCodeScanSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.HardWare;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @desc 绑定车辆
 */
public class BindVehicleActivity extends BaseActivity {

    /**
     * Request code for the handwriting screen; onActivityResult only acts on results carrying this
     * code, so any other value would leave the device code unread.
     */
    private static final int REQUEST_HANDWRITCODE = 102;

    /**
     * Cached user profile, read once in initUI to prefill the form; it is not updated after a
     * submit.
     */
    private MyInfoBean myInfoBean;

    /**
     * Replaced with a new popup on every showPopMenu call, so it only ever refers to the most
     * recently opened list.
     */
    private MenuPop mMenuPop;
    /**
     * Zero means no device code has been captured yet, and bindVehicle refuses to submit in that
     * state; it is set together with iccid by either capture path.
     */
    private long mSim;
    /**
     * Null until a scan or handwriting result succeeds; checked with mSim before binding.
     */
    private String iccid;
    private boolean isBind;
    /**
     * The plate row that opens the province picker when tapped.
     */
    @BindView(R.id.lly_lpn)
    LinearLayout layoutLpnArray;
    /**
     * Overlay holding the province grid; it is shown by tapping the plate row and hidden again
     * once a province is picked.
     */
    @BindView(R.id.layout_province_mask)
    RelativeLayout layoutProvinceMask;
    @BindView(R.id.tv_lpn)
    TextView tvLpn;
    @BindView(R.id.et_lpn)
    EditText etLpn;
    @BindView(R.id.tv_sel_brand)
    TextView mTvSelBrand;
    @BindView(R.id.tv_sel_model)
    TextView mTvSelModel;
    @BindView(R.id.tv_sel_length)
    TextView mTvSelLength;
    @BindView(R.id.et_max_load)
    EditText mEtMaxLoad;
    @BindView(R.id.tv_axisNum)
    TextView mTvAxisNum;
    @BindView(R.id.tv_deviceId)
    TextView tvDeviceId;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_paint)
    TextView tvPaint;

    @Override
    protected String getHeaderTitle() {
        return "我的车辆";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, isBind is false, and a successful bind opens the vehicle list instead of
        // setting a result for the caller.
        isBind = getIntent().getBooleanExtra("isBind", false);
    }


    @Override
    protected void initUI() {
        // The plate is stored as one string and split here: the first character goes to the
        // province label and the rest to the edit box, so "豫A12345" shows "豫" and "A12345". Plates
        // of one character or less are skipped, which keeps substring(1) from running on a value
        // with nothing after the province.
        myInfoBean = UserUtils.getUserInfo();
        if(myInfoBean != null){
            if(CommonUtil.isNullString(myInfoBean.getCarNum()).length() > 1) {
                tvLpn.setText(CommonUtil.isNullString(myInfoBean.getCarNum().substring(0, 1)));
                etLpn.setText(CommonUtil.isNullString(myInfoBean.getCarNum().substring(1)));
            }
            mTvSelBrand.setText(CommonUtil.isNullString(myInfoBean.getCarBrand()));
            mTvSelModel.setText(CommonUtil.isNullString(myInfoBean.getCarType()));
            mTvSelLength.setText(CommonUtil.isNullString(myInfoBean.getCarLength()));
            // Concatenation with an empty string turns whatever getMaxLoad returns into display
            // text.
            mEtMaxLoad.setText(myInfoBean.getMaxLoad() + "");
            mTvAxisNum.setText(CommonUtil.isNullString(myInfoBean.getAxisNum()));
        }
        // The province grid is built after prefilling; picking from it overwrites the prefilled
        // province.
        initChooseProvinceView();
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
                // Changing the text inside afterTextChanged fires this watcher again, but the
                // second pass finds no lowercase letter and returns without another change, so the
                // recursion ends. For example, typing "a1b" becomes "A1B" and the cursor moves to
                // the end.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) >= 'a' && s.charAt(i) <= 'z') {
                        etLpn.setText(s.toString().toUpperCase());
                        etLpn.setSelection(s.length());
                        return;
                    }
                }
            }
        });
    }

    @OnClick({R.id.lly_lpn, R.id.confirm_sbnum_btn, R.id.confirm_btn, R.id.tv_sel_brand, R.id.tv_sel_model, R.id.tv_sel_length, R.id.tv_axisNum
            , R.id.iv_scan, R.id.tv_paint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The handwriting result is read in onActivityResult under REQUEST_HANDWRITCODE.
            case R.id.tv_paint: //手写
                startActivityForResult(DnoHandWritingActivity.class, REQUEST_HANDWRITCODE);
                break;
            case R.id.iv_scan:
                openScan();
                break;
            case R.id.confirm_sbnum_btn:
                // Binding the device and saving the vehicle details are separate requests with
                // separate buttons; neither calls the other.
                bindVehicle();
                break;
            case R.id.confirm_btn:
                setVehicleInfo();
                break;
            case R.id.lly_lpn: {
                layoutProvinceMask.setVisibility(View.VISIBLE);
                // The keyboard is hidden so the province overlay is not covered while the user
                // picks.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            break;
            case R.id.tv_sel_brand: {//车辆品牌选择
                showPopMenu(mTvSelBrand);
            }
            break;
            case R.id.tv_sel_model: {//车辆车型选择
                showPopMenu(mTvSelModel);
            }
            break;
            case R.id.tv_sel_length: {//车辆车长选择
                showPopMenu(mTvSelLength);
            }
            break;
            case R.id.tv_axisNum: {//车辆轴数
                showPopMenu(mTvAxisNum);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 打开扫描二维码界面
     */
    public void openScan() {
        // CaptureActivity is started without a request code, so nothing comes back through
        // onActivityResult; the scanned code reaches this screen in onQRCodeScanSuccess.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> grantedList, boolean isAll) {
                        startActivity(CaptureActivity.class);
                    }

                    @Override
                    public void noPermission(List<String> deniedList, boolean quick) {
                        // When quick is true the denial is treated as permanent, and the user is
                        // sent to the system permission settings because a new request would not
                        // show a prompt.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(BindVehicleActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    /**
     * 扫码返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQRCodeScanSuccess(QRCodeScanSuccessEvent event) {
        if (null != event) {
            //移除空格字符串
            String strScanCode = GpsUtils.removeSpaceStr(event.getScanCode());
            {
                if (strScanCode.length() == 0) {
                    showToast("请输入34位设备码!");
                    return;
                }

                // The code must hold at least two comma-separated parts: a 13-digit SIM number
                // followed by a 20-character ICCID. For example, "1234567890123,<20 chars>" passes
                // and sets mSim to 1234567890123; "123,<20 chars>" fails the SIM check and leaves
                // the earlier values unchanged.
                String[] strings = GpsUtils.yxStringSplit(strScanCode, ',');
                if (strings == null || strings.length <= 1) {
                    showToast("设备码格式不正确, 请重试!");
                } else {
                    if (strings[0].length() != 13 || !TextUtils.isDigitsOnly(strings[0])) {
                        showToast("请确保设备码中sim码为13位！");
                    } else if (strings[1].length() != 20) {
                        showToast("请确保设备码中iccid码为20位！");
                    } else {
                        // Thirteen digits fit in a long, so the parse cannot overflow once the
                        // digit check has passed.
                        mSim = Long.parseLong(strings[0]);
                        tvDeviceId.setText(strings[0]);
                        iccid = strings[1];
                    }
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_HANDWRITCODE:
                // A cancelled handwriting screen can return no data, so the result is ignored.
                if (data == null) return;
                String scancode = data.getStringExtra("scancode");
                //处理返回的二维码数据
                String deviceCode = GpsUtils.parserDeviceCode(scancode);
                if (deviceCode.length() > 0) {
                    String[] strings = GpsUtils.yxStringSplit(deviceCode, ',');
                    if (strings != null && strings.length > 1) {
                        mSim = Long.parseLong(strings[0]);
                        tvDeviceId.setText(strings[0]);
                        iccid = strings[1];
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initChooseProvinceView() {

        // Four rows of province abbreviations. Each row becomes a horizontal LinearLayout of
        // inflated province_item views, and the last row's seven entries are centred.
        String[][] provinces = {
                {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀"},
                {"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂"},
                {"湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津"},
                {"贵", "云", "桂", "琼", "青", "新", "藏" }
        };
        // The width is sized from the first row's eight entries, so shorter rows keep the same
        // button width.
        int count = provinces[0].length;
        int buttonMargin = CommonUtil.dip2px(4);
        // Each button gets an equal share of the screen after subtracting both side margins of all
        // eight buttons and 8dp of padding on each edge. For example, with 4dp = 12px and 8dp =
        // 24px on a 1080px screen: (1080 − 12·2·8 − 24·2) / 8 = 840 / 8 = 105px.
        int buttonWidth = (HardWare.getScreenWidth() - buttonMargin * 2 * count - CommonUtil.dip2px(8) * 2) / count;

        LinearLayout lly_lpn = findViewById(R.id.layout_lpn_array);
        lly_lpn.setOnClickListener(this);
        for (String[] rows : provinces) {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String name : rows) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.province_item, ll, false);
                tv.setText(name);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a province writes its text into the same view bound as tvLpn
                        // and closes the overlay; etLpn is left untouched.
                        if (v instanceof TextView) {
                            TextView tv = (TextView) v;
                            ((TextView) findViewById(R.id.tv_lpn)).setText(tv.getText());
                            layoutProvinceMask.setVisibility(View.GONE);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(buttonMargin, 0, buttonMargin, 0);
                ll.addView(tv, layoutParams);
            }
            int margin = CommonUtil.dip2px(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, 0, margin);
            lly_lpn.addView(ll, layoutParams);
        }
    }

    private void bindVehicle() {
        // Both device fields must come from a successful scan or handwriting result; the default
        // mSim of 0 counts as missing.
        if (TextUtils.isEmpty(iccid) || mSim == 0) {
            showToast("请输入设备号");
            return;
        }

        // Only the part after the province is checked, since tvLpn always shows some text.
        if (etLpn.getText().toString().length() == 0) {
            showToast("未设置车辆车牌，请先认证车主或者司机");
            return;
        }
        showLoading("正在添加车辆信息，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("sim", mSim);
        map.put("iccid", iccid);
        // The province and the remainder are joined into one plate, e.g. "豫" + "A12345" →
        // "豫A12345".
        map.put("lpn", tvLpn.getText().toString() + etLpn.getText().toString());
        addDisposable(ApiManager.getApiService().bindVehicle(map), new BaseObserver<BaseBean<ArrayList<VehicleBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<VehicleBean>> bean) {
                showComplete();
                // The refresh event is posted for every response that reaches onSuccess, before
                // bean.rc is examined.
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                // Each value of bean.rc gets its own message. 1 binds; 5 shows the server's errMsg
                // in a dialog that must be dismissed with its button; 6 prefers errMsg over a
                // fixed text; 4 and 3 have fixed texts; any other value falls back to errMsg or a
                // generic failure message.
                if (bean.rc == 1) {
                    showToast("添加车辆成功");
                    Intent result = new Intent();
                    // A caller that passed isBind gets the SIM number back as a string under
                    // "addSim". Otherwise the vehicle list is opened with FLAG_ACTIVITY_CLEAR_TOP,
                    // so an existing instance of it further down the back stack is brought forward
                    // instead of stacking another one.
                    if (isBind) {
                        result.putExtra("addSim", "" + mSim);
                        setResult(RESULT_OK, result);
                    } else {
                        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(result.setClass(BindVehicleActivity.this, VehicleListActivity.class));
                    }
                } else if (bean.rc == 5) {
                    final String errmsg = bean.errMsg;
                    //提示
                    new MessagePop(BindVehicleActivity.this)
                            .setTitle(errmsg).setCancelable(false)
                            .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                }
                            }).show();
                } else if (bean.rc == 6) {
                    if (!TextUtils.isEmpty(bean.errMsg)) {
                        showToast(bean.errMsg);
                    } else {
                        showToast("该设备未激活！");
                    }

                } else if (bean.rc == 4) {
                    showToast("该设备已被注册！");
                } else if (bean.rc == 3) {
                    showToast("该车牌已绑定其他设备！");
                } else {
                    if (!TextUtils.isEmpty(bean.errMsg)) {
                        showToast(bean.errMsg);
                    } else {
                        showToast("编辑车辆信息失败");
                    }
                }

            }

            @Override
            public void onFailure(String desc, ErrorType errorType) {
                // Transport or parse failures show the description from BaseObserver and dismiss
                // the loading indicator.
                showToast(desc);
                showComplete();
            }
        });

    }

    private void setVehicleInfo() {
        // Fields are checked in the order plate, max load, brand, model, length and axles, and the
        // first failure stops the submit with its own toast.
        if (etLpn.getText().toString().length() == 0) {
            showToast("未设置车辆车牌，请先认证车主或者司机");
            return;
        }
        String maxLoadStr = mEtMaxLoad.getText().toString();
        if (TextUtils.isEmpty(maxLoadStr)) {
            showToast("最大载重只能是数字");
            return;
        }

        String brandStr = mTvSelBrand.getText().toString();
        // The literal text 请选择 is treated the same as an empty field, because the selection views
        // are only ever filled from MenuPop.
        if (TextUtils.isEmpty(brandStr) || brandStr.equals("请选择")) {
            showToast("最选择车辆品牌");
            return;
        }

        String modelStr = mTvSelModel.getText().toString();
        if (TextUtils.isEmpty(modelStr) || modelStr.equals("请选择")) {
            showToast("最选择车型");
            return;
        }

        String lengthStr = mTvSelLength.getText().toString();
        if (TextUtils.isEmpty(lengthStr) || lengthStr.equals("请选择")) {
            showToast("最选择车长");
            return;
        }

        String axisStr = mTvAxisNum.getText().toString();
        if (TextUtils.isEmpty(axisStr) || axisStr.equals("请选择")) {
            showToast("最选择车辆轴数");
            return;
        }


        showLoading("正在设置车辆信息，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("lpn", tvLpn.getText().toString() + etLpn.getText().toString());
        map.put("carBrand", brandStr);
        map.put("carModel", modelStr);
        map.put("carLength", lengthStr);
        // The max load is sent as the raw string typed by the user, while the axle count goes
        // through GpsUtils.strToInt to be sent as a number.
        map.put("maxLoad", maxLoadStr);
        map.put("axisNum", GpsUtils.strToInt(axisStr));
        addDisposable(ApiManager.getApiService().setVehicleInfo(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                // The screen closes for every response that reaches onSuccess; only the toast that
                // follows depends on bean.rc.
                finish();
                if (bean.rc == 1) {
                    showToast("设置车辆信息成功");
                } else {
                    showToast("设置车辆信息失败");
                }
            }

            @Override
            public void onFailure(String desc, ErrorType errorType) {
                showToast(desc);
                showComplete();
            }
        });
    }

    /**
     * 显示menu数据选择
     */
    private void showPopMenu(final TextView textView) {
        // The keyboard is hidden so the popup anchored to the view is not covered by an open
        // max-load or plate input.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        mMenuPop = new MenuPop(this);
        mMenuPop.setBackgroundColor(Color.TRANSPARENT);

        // The selection listener writes back into the same view that opened the menu, so one popup
        // serves all four fields.
        mMenuPop.setSelectListener(new MenuPop.SelectListener() {
            @Override
            public void onSelectFinish(TypeBean bean) {//设置选中的文本
                textView.setText(bean.getName());
            }
        });
        // The list is chosen by which view was tapped, not by its contents.
        mMenuPop.setData(createMenuData(textView));
        mMenuPop.showPopupWindow(textView);
    }

    /**
     * 设置选择数据
     */
    private List<TypeBean> createMenuData(TextView textView) {
        // The view is matched by identity against the bound fields; any other view gets an empty
        // list.
        List<TypeBean> listTypeBean = new ArrayList<>();
        if (textView == mTvSelBrand) {
            String[] strBrand = {
                    "A-奥驰汽车", "B-北奔重汽", "B-北汽制造", "B-奔驰/Benz", "B-北京汽车", "B-比亚迪", "C-长安跨越", "C-长城汽车", "C-长安凯程",
                    "D-达夫/DAF", "D-东沃", "D-大运（山西）", "D-大运（成都）", "D-大运（湖北）", "D-东风商用车", "D-东风股份", "D-东风柳汽", "D-东风小康",
                    "D-东风华神", "D-东风创普", "F-福特汽车", "F-丰田/Toyota", "F-福迪汽车", "F-飞碟汽车", "F-福田汽车", "F-福田时代", "G-广汽吉奥",
                    "G-广汽日野", "H-湖北三环", "H-黑豹汽车", "H-航天万山", "H-黄海汽车", "H-华菱汽车", "J-江铃汽车", "J-江铃重汽", "J-精功汽车",
                    "J-江淮汽车", "J-金杯车辆", "J-吉利四川", "K-开瑞汽车", "K-凯马汽车", "L-雷诺/Renault", "L-猎豹汽车", "L-联合卡车", "M-曼/Man",
                    "N-南京依维柯", "Q-庆铃汽车", "Q-青岛解放", "S-陕汽华山", "S-上汽通用五菱", "S-上汽依维柯红岩", "S-上汽大通", "S-上海申沃",
                    "S-斯堪尼亚/Scani", "S-三一重工", "S-山东时风", "S-苏州金龙", "S-陕汽重卡", "S-四川现代", "S-时骏汽车", "T-唐骏汽车", "W-沃尔沃/Volvo",
                    "W-五菱汽车", "X-雪佛兰/chevro", "X-徐工汽车", "Y-依维柯/Iveco", "Y-延龙汽车", "Y-一汽吉林", "Y-一汽凌源", "Y-一汽解放", "Y-一汽通用",
                    "Y-一汽柳特", "Z-中兴汽车", "Z-泽楚专汽", "Z-郑州日产", "Z-中国重汽", "Z-重汽王牌",
            };
            // Each brand's index is its position in the array, so inserting a brand shifts the
            // index of every later entry.
            for (int i = 0; i < strBrand.length; i++) {
                listTypeBean.add(new TypeBean(strBrand[i], i));
            }
        } else if (textView == mTvSelModel) {
            listTypeBean.add(new TypeBean("平板", 0));
            listTypeBean.add(new TypeBean("高栏", 1));
            listTypeBean.add(new TypeBean("厢式", 2));
            listTypeBean.add(new TypeBean("集装箱", 3));
            listTypeBean.add(new TypeBean("自卸", 4));
            listTypeBean.add(new TypeBean("冷藏", 5));
            listTypeBean.add(new TypeBean("保温", 6));
            listTypeBean.add(new TypeBean("高低板", 7));
            listTypeBean.add(new TypeBean("面包车", 8));
            listTypeBean.add(new TypeBean("棉被车", 9));
            listTypeBean.add(new TypeBean("爬梯车", 10));
            listTypeBean.add(new TypeBean("飞翼车", 11));
        } else if (textView == mTvSelLength) {
            listTypeBean.add(new TypeBean("3.8", 0));
            listTypeBean.add(new TypeBean("4.2", 1));
            listTypeBean.add(new TypeBean("5.8", 2));
            listTypeBean.add(new TypeBean("6.2", 3));
            listTypeBean.add(new TypeBean("6.8", 4));
            listTypeBean.add(new TypeBean("7.2", 5));
            listTypeBean.add(new TypeBean("8.2", 6));
            listTypeBean.add(new TypeBean("9.6", 7));
            // Lengths are stored as display strings, and setVehicleInfo sends the chosen one
            // unchanged as carLength.
            listTypeBean.add(new TypeBean("12", 8));
            listTypeBean.add(new TypeBean("13", 9));
            listTypeBean.add(new TypeBean("13.75", 10));
            listTypeBean.add(new TypeBean("16", 11));
            listTypeBean.add(new TypeBean("17.5", 12));

        } else if (textView == mTvAxisNum) {
            // The axle labels are plain digits so that GpsUtils.strToInt in setVehicleInfo can
            // turn the chosen text into the number it sends.
            listTypeBean.add(new TypeBean("2", 0));
            listTypeBean.add(new TypeBean("3", 1));
            listTypeBean.add(new TypeBean("4", 2));
            listTypeBean.add(new TypeBean("5", 3));
            listTypeBean.add(new TypeBean("6", 4));
        }
        return listTypeBean;
    }
}
