/*
 * Lets the user enter a deposit amount, tick an agreement box and commit it. The commit checks run
 * in order, and the first failure shows a toast and keeps the popup open. On success, the entered
 * text goes to CommitListener and the popup closes.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class SelectDriverPop extends BasePopupWindow {

    EditText mEdtInput;
    ImageView mIvCheck;
    /**
     * Holds the agreement state. It starts unticked and flips on each iv_check tap, together with
     * its icon.
     */
    private boolean ischeck = false;
    private CommitListener commitListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_driver);
    }

    public SelectDriverPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                if (ischeck) {
                    mIvCheck.setImageResource(R.drawable.icon_unselected);
                } else {
                    mIvCheck.setImageResource(R.drawable.icon_cb_checked);
                }
                ischeck = !ischeck;
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                String money = mEdtInput.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast("请输入定金");
                    return;
                }

                // Accepts amounts from 50 to 1000 inclusive: "49" and "1001" are refused, while
                // "50" and "1000" pass.
                if (Integer.parseInt(money) > 1000 || Integer.parseInt(money) < 50) {
                    ToastUtil.showToast("定金金额50~1000之间");
                    return;
                }

                // The agreement is checked after the amount, so an amount error is shown first.
                if (!ischeck) {
                    ToastUtil.showToast("需要您同意《示例平台货运运输交易规则》");
                    return;
                }

                if (commitListener != null) {
                    // Passes the text as entered, not the parsed number.
                    commitListener.onCommit(money);
                }
                dismiss();
                break;
            case R.id.tv_trans_rule:
                // Only shows a toast.
                ToastUtil.showToast("跳转至《示例平台货运运输交易规则》");
                break;
        }
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public interface CommitListener {
        void onCommit(String money);
    }
}
