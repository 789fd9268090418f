/*
 * Shows the user's notification settings as seven switches and sends each change to the server.
 * initUI fetches the current settings, and setData maps each returned type code from 1 to 7 onto
 * one switch, checking the switch when its state is 1. Each switch listener sends its own type
 * code with a state of 1 or 0 through setNotification, but only when the user pressed the switch.
 * A separate row opens ModifyPasswordActivity.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.NotiSettingBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.mine.ModifyPasswordActivity;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    /**
     * Each switch has one type code, shared by setData and its listener in setListener:
     * mSwitchNoDisturb 1, mSwitchHelp 2, mSwitchNewComment 3, mSwitchNewFans 4, mSwitchNewHelp 5,
     * mSwitchAt 6 and mSwitchSign 7.
     */
    @BindView(R.id.switch_no_disturb)
    Switch mSwitchNoDisturb;
    @BindView(R.id.switch_help)
    Switch mSwitchHelp;
    @BindView(R.id.switch_new_comment)
    Switch mSwitchNewComment;
    @BindView(R.id.switch_new_fans)
    Switch mSwitchNewFans;
    @BindView(R.id.switch_new_help)
    Switch mSwitchNewHelp;
    @BindView(R.id.switch_at)
    Switch mSwitchAt;
    @BindView(R.id.switch_sign)
    Switch mSwitchSign;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getHeaderTitle() {
        return "设置";
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initUI() {
        getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwitchNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check tells a user toggle apart from setData calling setChecked
                // after the fetch; without it, loading the settings would post every changed
                // switch straight back to the server.
                if (buttonView.isPressed()){
                    setNotification(1,isChecked);
                }
            }
        });
        mSwitchHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(2,isChecked);
                }
            }
        });
        mSwitchNewComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(3,isChecked);
                }
            }
        });
        mSwitchNewFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(4,isChecked);
                }
            }
        });
        mSwitchNewHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(5,isChecked);
                }
            }
        });
        mSwitchAt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(6,isChecked);
                }
            }
        });
        mSwitchSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    setNotification(7,isChecked);
                }
            }
        });

        // The password row is found with findViewById rather than bound, and it opens
        // ModifyPasswordActivity without passing any data.
        findViewById(R.id.modifiy_pwd_layout).setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {
                startActivity(ModifyPasswordActivity.class);
            }
        });
    }

    private void getData() {
        // The loading indicator is hidden in both callbacks, so a failed fetch does not leave it
        // showing; on failure, the server's message is shown as a toast.
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getNotificationSetting(paramMap), new BaseObserver<BaseBean<List<NotiSettingBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<NotiSettingBean>> response) {
                showComplete();
                if (response.data != null) {
                    // Items are applied in order, so if the same type appears twice the later
                    // state wins; a null list leaves all the switches untouched.
                    for (NotiSettingBean item : response.data) {
                        int state = item.getState();
                        int type = item.getType();
                        setData(type, state);
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    private void setNotification(int type,boolean isOpen) {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserUtils.getUid());
        // For example, turning mSwitchNewFans off sends type 4 with state 0, and turning it on
        // sends state 1.
        paramMap.put("type", type);
        paramMap.put("state", isOpen?1:0);
        // No data from the response is read: success only hides the loader and shows a
        // confirmation toast.
        addDisposable(ApiManager.getApiService().notificationSetting(paramMap), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                showComplete();
                showToast("设置成功！");
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    private void setData(int type, int state) {
        // An unknown type code falls to the empty default and changes nothing; any state other
        // than 1, such as 0 or 2, unchecks the switch.
        switch (type){
            case 1:
                mSwitchNoDisturb.setChecked(state == 1);
                break;
            case 2:
                mSwitchHelp.setChecked(state == 1);
                break;
            case 3:
                mSwitchNewComment.setChecked(state == 1);
                break;
            case 4:
                mSwitchNewFans.setChecked(state == 1);
                break;
            case 5:
                mSwitchNewHelp.setChecked(state == 1);
                break;
            case 6:
                mSwitchAt.setChecked(state == 1);
                break;
            case 7:
                mSwitchSign.setChecked(state == 1);
                break;
            default:
        }
    }
}
