package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.util.GpsUtils;

public class DnoHandWritingActivity extends BaseActivity {
    EditText EditDno;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dno_hand_writing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {

    }

    /**
     * The typed code is accepted only if, after spaces are removed, it splits on commas into at
     * least two parts. The first part must be 13 digits and the second 20 characters. Any later parts are
     * not checked.
     */
    public void onViewClicked() {
        String dno = GpsUtils.removeSpaceStr(EditDno.getText().toString());
        if (dno.length() == 0) {
            showToast("请输入34位设备码!");
        } else {
            String[] scanarray = GpsUtils.yxStringSplit(dno, ',');
            if (scanarray == null || scanarray.length <= 1) {
                showToast("设备码格式不正确, 请重试!");
            } else if (scanarray[0].length() != 13 || !TextUtils.isDigitsOnly(scanarray[0])) {
                showToast("请确保设备码中sim码为13位！");
            } else if (scanarray[1].length() != 20) {
                showToast("请确保设备码中iccid码为20位！");
            } else {
                Intent intent = new Intent();
                // The whole space-stripped string goes back to the caller under "scancode", not
                // the split parts.
                intent.putExtra("scancode", dno);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "设备号输入";
    }
}
