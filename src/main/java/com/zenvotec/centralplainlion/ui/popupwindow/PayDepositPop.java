/*
 * A bottom sheet for entering a deposit and a freight amount, which slides up when shown. The
 * constructor stores the two starting amounts and binds the EditTexts through ButterKnife. Then
 * init writes the amounts into the fields and attaches one TextWatcher per field, which keeps the
 * input to a decimal with at most two places and no leading zeros. The finish button only
 * dismisses. Confirm validates both fields, parses them into the stored Doubles, hands them to the
 * ConfirmListener if one is set and dismisses.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;

import razerdp.basepopup.BasePopupWindow;

public class PayDepositPop extends BasePopupWindow {
    EditText mEtDeposit;
    EditText mEtFreight;
    /**
     * These hold the starting amounts until init shows them, and the parsed values after confirm.
     */
    private Double mDepositMoney;
    private Double mFreightMoney;
    private ConfirmListener mConfirmListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_deposit);
    }

    public PayDepositPop(Context context, double deposit, double freight) {
        super(context);
        this.mDepositMoney = deposit;
        this.mFreightMoney = freight;
        // Must precede init, which writes into the bound EditTexts; the amounts are assigned
        // before it for the same reason.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from one full popup height below its final spot (fromY 1 relative to self) up to
        // that spot.
        TranslateAnimation showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );

        showAnim.setDuration(350);
        showAnim.setInterpolator(new DecelerateInterpolator());
        return showAnim;
    }

    private void init() {

        // Shows Double text such as 100.0 or 12.5; the watchers are added afterwards, so these
        // values do not pass through the filters.
        mEtDeposit.setText(mDepositMoney + "");
        mEtFreight.setText(mFreightMoney + "");
        mEtDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制小数点后两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: for 12.345, 6-1-2 = 3 > 2, so the text is
                    // cut to 12.34 and the cursor is moved to its end. setText re-runs this
                    // watcher on the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtDeposit.setText(s);
                        mEtDeposit.setSelection(s.length());
                    }
                }
                // A lone point becomes 0. with the cursor after it; the leading-zero check below
                // then sees a point in second place and leaves the text alone.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mEtDeposit.setText(s);
                    mEtDeposit.setSelection(2);
                }

                // A leading zero not followed by a point is cut to the zero alone: typing 05
                // leaves 0, while 0.5 passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtDeposit.setText(s.subSequence(0, 1));
                        mEtDeposit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The freight watcher applies the same three rules to mEtFreight.
        mEtFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制小数点后两位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtFreight.setText(s);
                        mEtFreight.setSelection(s.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mEtFreight.setText(s);
                    mEtFreight.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtFreight.setText(s.subSequence(0, 1));
                        mEtFreight.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                dismiss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast at the first empty field, checking deposit before freight. Otherwise both
     * parsed values are passed on, and the popup closes even when no listener is set.
     */
    private void confirm() {
        String deposit = mEtDeposit.getText().toString().trim();
        if (TextUtils.isEmpty(deposit)) {
            Toast.makeText(getContext(), "请输入定金", Toast.LENGTH_SHORT).show();
            return;
        }
        String freight = mEtFreight.getText().toString().trim();
        if (TextUtils.isEmpty(freight)) {
            Toast.makeText(getContext(), "请输入应收运费", Toast.LENGTH_SHORT).show();
            return;
        }
        mDepositMoney = Double.valueOf(mEtDeposit.getText().toString().trim());
        mFreightMoney = Double.valueOf(mEtFreight.getText().toString().trim());
        if (mConfirmListener != null) {
            mConfirmListener.onConfirm(mDepositMoney, mFreightMoney);
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm(Double deposit, Double freight);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }
}
