/*
 * Popup that collects a verification code for the user's phone number and reports both back to the
 * caller. When UserUtils has user info, the phone field is filled from it and locked; otherwise
 * the field stays empty and editable. Requesting a code and checking it are both left to listeners
 * set by the caller. Confirm needs only a non-empty code.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import razerdp.basepopup.BasePopupWindow;

public class CheckCTPop extends BasePopupWindow {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    private CheckCTListener mCheckCTListener;
    private GetCheckCodeListener mGetCheckCodeListener;

    public CheckCTPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_check_ct);
    }

    private void init() {
        MyInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            mEtPhone.setText(userInfo.getMobile());
            // Locked, so whenever stored info exists the code is always reported with that stored
            // mobile number.
            mEtPhone.setEnabled(false);
        }
    }

    public interface CheckCTListener {
        void onCheckCT(String code,String phone);
    }

    public void setCheckCTListener(CheckCTListener checkCTListener) {
        mCheckCTListener = checkCTListener;
    }

    public interface GetCheckCodeListener {
        void onGetCheckCode(TextView textView,EditText editText);
    }

    public void setGetCheckCodeListener(GetCheckCodeListener listener) {
        mGetCheckCodeListener = listener;
    }

    @OnClick({R.id.tv_close,R.id.layout_close,R.id.layout_close2,R.id.tv_code,R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.layout_close:
            case R.id.layout_close2:
                // All three of these views simply close the popup.
                dismiss();
                break;
            case R.id.btn_confirm:
                // The code is not trimmed, so only a truly empty field is rejected; after the
                // toast the popup stays open.
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                if (mCheckCTListener != null) {
                    mCheckCTListener.onCheckCT(mEtCode.getText().toString(),mEtPhone.getText().toString());
                }
                // Dismisses after confirm whether or not a listener is set.
                dismiss();
                break;
            case R.id.tv_code:
                if (mGetCheckCodeListener!=null){
                    // Gives the listener the code label and the phone field; on this tap the popup
                    // itself does nothing else.
                    mGetCheckCodeListener.onGetCheckCode(mTvCode,mEtPhone);
                }
                break;
        }
    }

}
