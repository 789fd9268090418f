/*
 * Lets the user submit a new nickname; the right-hand header button is made visible and labelled
 * "提交". onViewClicked rejects an empty field and sends the uid and the nickname to the server. On
 * success it posts a PersonMessageEvent carrying the name for other subscribers, then closes the
 * screen; on failure it shows the server's message and stays open.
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
import com.zenvotec.centralplainlion.bean.event.PersonMessageEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetNicknameActivity extends BaseActivity {
    EditText mNameEdt;
    Button mButtonRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {
        mButtonRight.setVisibility(View.VISIBLE);
        mButtonRight.setText("提交");
    }

    @Override
    protected String getHeaderTitle() {
        return "设置名字";
    }

    public void onViewClicked() {
        // Only a completely empty field is rejected; the text is not trimmed, so a name of spaces
        // is sent as is.
        if (TextUtils.isEmpty(mNameEdt.getText().toString())) {
            showToast("请输入昵称");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("nickName", mNameEdt.getText().toString());
        addDisposable(ApiManager.getApiService().setNickName(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("设置昵称成功");
                PersonMessageEvent messageEvent = new PersonMessageEvent();
                // The name is read from the field again when the reply arrives, so the event
                // carries whatever the field holds at that moment.
                messageEvent.setNickName(mNameEdt.getText().toString());
                EventBus.getDefault().post(messageEvent);
                finish();
            }

            @Override
            public void onFailure(String e, ErrorType errorType) {
                showComplete();
                // The error text from the observer is shown unchanged, and the screen stays open
                // for another try.
                ToastUtil.showToast(e);
            }
        });
    }
}
