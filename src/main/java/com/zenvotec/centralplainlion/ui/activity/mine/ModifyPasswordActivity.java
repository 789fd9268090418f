/*
 * Lets the user change the password by entering the old password, the new one and a confirmation.
 * initUI attaches a click listener to the confirm button that validates the three fields in order
 * and calls changePwd only when all are filled and the new and confirm values match. changePwd
 * posts the uid with the old and new passwords and closes the screen on success. The views come
 * from ModifyPasswordActivity_ViewBinding, and initUI relies on them being bound first.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Assigned by ModifyPasswordActivity_ViewBinding; confirmBtn must be bound before initUI runs.
     */
    EditText oldPwdEdt;
    EditText newPwdEdt;
    EditText confirmEdt;
    Button confirmBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {
        confirmBtn.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                String oldStr = oldPwdEdt.getText().toString();
                String newStr = newPwdEdt.getText().toString();
                String confirmStr = confirmEdt.getText().toString();
                // Checks run in order: old, new, confirmation, then equality; the first failure
                // shows its toast and stops.
                if (TextUtils.isEmpty(oldStr)) {
                    showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newStr)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmStr)) {
                    showToast("请输确认密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so "abc" and "ABC" count as
                // different.
                if (!newStr.equals(confirmStr)) {
                    showToast("新密码和确认密码要填写一致，请重新填写");
                    return;
                }
                changePwd(oldStr, newStr);
            }
        });
    }

    /**
     * Sends the two passwords as typed, with no trimming.
     */
    private void changePwd(String oldStr, String newStr) {
        showLoading("正在修改...");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("oldPwd", oldStr);
        params.put("newPwd", newStr);
        addDisposable(ApiManager.getApiService().changePwd(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                showToast("修改成功！");
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "修改密码";
    }
}
