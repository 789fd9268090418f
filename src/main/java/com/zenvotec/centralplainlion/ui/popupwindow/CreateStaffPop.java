/*
 * Collects a new staff member's name, phone and sex in a popup built from popup_create_staff and
 * passes the result to a registered CreateStaffListener. The constructor binds the view fields
 * through ButterKnife. Clicks then reach onViewClicked: the close views dismiss the popup, and the
 * submit button validates the input and builds a StaffBean.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.StaffBean;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class CreateStaffPop extends BasePopupWindow {

    EditText mEtName;
    EditText mEtPhone;
    RadioGroup mRgSex;

    /**
     * Sex codes written into StaffBean: 1 for man and 2 for woman.
     */
    private final int SEX_MAN = 1, SEX_WOMAN = 2;

    private CreateStaffListener mCreateStaffListener;


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_create_staff);
    }


    public CreateStaffPop(Context context) {
        super(context);
        ButterKnife.bind(this,getContentView());
    }

    /**
     * Must be set before submit has any effect; a later call replaces the earlier listener.
     */
    public void setCreateStaffListener(CreateStaffListener mCreateStaffListener) {
        this.mCreateStaffListener = mCreateStaffListener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * With no listener the input is not checked at all. Otherwise the checks run in the order
     * name, phone present, phone format, and the first failure shows a toast and stops. A
     * successful submit does not dismiss the popup.
     */
    private void submit() {
        if (mCreateStaffListener == null) {
            return;
        }
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        int checkedRadioButtonId = mRgSex.getCheckedRadioButtonId();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!MatcherUtils.isPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // With no radio button checked, the group reports -1, which matches neither id, so sex
        // stays SEX_MAN.
        int sex = SEX_MAN;
        if (checkedRadioButtonId == R.id.rb_man) {
            sex = SEX_MAN;
        } else if (checkedRadioButtonId == R.id.rb_woman) {
            sex = SEX_WOMAN;
        }
        StaffBean staffBean = new StaffBean();
        staffBean.setName(name);
        staffBean.setPhone(phone);
        staffBean.setSex(sex);
        mCreateStaffListener.onCreate(staffBean);
    }


    /**
     * Receives the filled StaffBean once for each submit that passes validation.
     */
    public interface CreateStaffListener {
        void onCreate(StaffBean mStaffBean);
    }
}
