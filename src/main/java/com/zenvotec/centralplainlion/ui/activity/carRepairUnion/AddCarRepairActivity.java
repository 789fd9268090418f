/*
 * Lets the user pick one fee type from a bottom popup and type an amount, then returns both to the
 * caller as an activity result. A watcher on the amount field keeps input in money form, with at
 * most two decimals and no leading zero before a digit. After each edit it enables the confirm
 * button when the field has text and disables it when the field is empty. Confirm returns the bare
 * type label under BUNDLE_NAME and the raw amount text under BUNDLE_MONEY with result code 1001.
 * The screen also closes itself when a PayServiceOrderSuccessEvent arrives.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.ui.adapter.ShopServiceContentAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Describe：添加维修费
 */
public class AddCarRepairActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_type)
    TextView mTvType;

    private SelectTypePop mNamePop;
    private List<ShopEvaluateBean> mDataList = new ArrayList<>();
    private ShopServiceContentAdapter mShopServiceContentAdapter;
    private int mShopId;
    private String mShopName;
    private String mAddress;
    private LocationManager mLocationManager;
    private ShopBean mShopBean;
    /**
     * Bare label of the chosen fee type; it stays null until the popup reports a choice, and
     * confirm is refused while it is empty.
     */
    private String mSelectType;
    /**
     * Fee-type labels offered in the popup; their order fixes the index each label gets in
     * createNameData.
     */
    private final String[] mNameArr = {"工时费", "出车费", "配件费", "其他费用"};
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_car_repair;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shop id, name and address arrive under the same keys that CreateServiceShopOrderActivity
        // puts in its bundle when it opens this screen; a missing id reads as 0.
        mShopId = getIntent().getIntExtra("BUNDLE_ID",0);
        mShopName = getIntent().getStringExtra("BUNDLE_NAME");
        mAddress = getIntent().getStringExtra("BUNDLE_ADDRESS");
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each setText below fires this watcher again with the corrected text. That text then
        // passes every check, so a correction settles in one extra pass.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除.后面超过两位后的数据
                if (s.toString().contains(".")) {
                    // The digits after the point number length - 1 - indexOf('.'). For "12.345"
                    // that is 6 - 1 - 2 = 3, so the text is cut to its first indexOf('.') + 3 = 5
                    // chars, "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                //如果.在起始位置,则起始位置自动补0
                if (s.toString().trim().equals(".")) {
                    // Typing only a point gives "0.", with the cursor placed after the point at
                    // position 2.
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a point: "05" is cut back to "0",
                    // while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the corrective setText calls, so the
                // button state follows the final text; clearing the field through ll_del also
                // disables confirm.
                if (s != null && s.toString().length() > 0) {
                    mBtnConfirm.setBackgroundResource(R.drawable.selector_red_to_gray);
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.border_red_bg_pressed);
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.ll_add, R.id.ll_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // A fee type must be chosen before returning; the amount itself is not checked
                // here.
                if (TextUtils.isEmpty(mSelectType)) {
                    showToast("请选择费用类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_NAME", mSelectType);
                intent.putExtra("BUNDLE_MONEY", mEtMoney.getText().toString());
                // Result code 1001 is what CreateServiceShopOrderActivity.onActivityResult
                // requires, together with its request code 1000; the amount is sent as raw text
                // and parsed there.
                setResult(1001, intent);
                finish();
                break;
            }
            case R.id.ll_add: {
                KeyboardUtils.hideSoftInput(this);
                showNamePop();
                break;
            }
            case R.id.ll_del: {
                mEtMoney.setText("");
                break;
            }
        }
    }

    /**
     * Wraps each label of mNameArr in a SelectTypeBean along with its position, so the four labels
     * get 0 to 3 in array order.
     */
    private List<SelectTypeBean> createNameData() {
        List<SelectTypeBean> dataList = new ArrayList<>();
        if (mNameArr != null && mNameArr.length > 0) {
            int i = 0;
            for (String name : mNameArr) {
                dataList.add(new SelectTypeBean(name, i));
                i++;
            }

        }
        return dataList;
    }

    /**
     * The popup is built on first use only, and later calls reuse the same instance, so its data,
     * listener and animation are set once. A choice shows the label with a trailing " >" in
     * mTvType and stores the bare label in mSelectType for confirm.
     */
    private void showNamePop() {
        if (mNamePop == null) {
            mNamePop = new SelectTypePop(this);
            mNamePop.setBackgroundColor(getResources().getColor(R.color.transparent_520));
            mNamePop.setPopupGravity(Gravity.BOTTOM);
            mNamePop.setData(createNameData());
            mNamePop.setSelectListener(bean -> {
                if (bean != null) {
                    mTvType.setText(bean.getTypeName() + " >");
                    mSelectType = bean.getTypeName();
                }
            });
            mNamePop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        mNamePop.showPopupWindow();
    }

    /**
     * Closes this screen once an order is submitted; CreateServiceShopOrderActivity posts this
     * event after a successful create or modify.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent orderSuccessEvent) {
        finish();
    }

    /**
     * Returns true to mark this screen as an event-bus user, which matches the paySuccessFinish
     * subscriber above.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        return "添加维修费";
    }
}
