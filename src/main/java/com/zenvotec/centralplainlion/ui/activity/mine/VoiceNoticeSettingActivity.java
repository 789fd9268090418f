/*
 * Lets the user view and change one vehicle's voice-reminder configuration: volume level, voice
 * style and four on/off reminders. initData reads the vehicle passed in the intent and fetches its
 * configuration. Each switch toggle or button click edits the shared mVehicleConfBean, and
 * setVehicleConf then posts the whole configuration back. updateUI repaints every control from a
 * VehicleConfBean after a fetch and after a successful save, while a failed save triggers a fresh
 * fetch. Every handler returns early while mVehicleConfBean is null, so nothing can be edited
 * until the first fetch has stored a configuration.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleConfBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.SwitchView;

import java.util.HashMap;
import java.util.Map;

public class VoiceNoticeSettingActivity extends BaseActivity {

    Button btnNoVoice;
    Button btnLowVoice;
    Button btnMiddleVoice;
    Button btnHighVoice;
    SwitchView switchviewStalled;
    SwitchView switchviewNotice;
    SwitchView switchviewRule;
    SwitchView switchviewRoad;
    TextView tvWoman;
    TextView tvCuteWoman;

    /**
     * Last configuration fetched from the server, edited in place by the handlers; null until
     * getVehicleConf succeeds.
     */
    private VehicleConfBean mVehicleConfBean;
    /**
     * Vehicle passed in through the intent extra "VehicleBean"; its deviceId keys both requests,
     * so it must be present before either is sent.
     */
    private VehicleBean mVehicleBean;

    @Override
    protected String getHeaderTitle() {
        return "语音提醒设置";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_notice_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra has to exist, because getVehicleConf dereferences mVehicleBean straight away.
        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        getVehicleConf();
    }

    @Override
    protected void initUI() {
        // All four switches get their listener from one helper; each listener tells them apart by
        // comparing identity against the bound fields.
        switchViewStateClick(switchviewNotice);
        switchViewStateClick(switchviewRoad);
        switchViewStateClick(switchviewRule);
        switchViewStateClick(switchviewStalled);
    }

    /**
     * The switches use an inverted encoding: turning a switch on stores 0 and turning it off
     * stores 1, which matches setSwitchViewOnOff, where 0 opens a switch and 1 closes it.
     */
    private void switchViewStateClick(final SwitchView switchView) {
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                // Toggles made before the first successful fetch change only the switch itself;
                // the configuration is untouched and nothing is sent.
                if (mVehicleConfBean == null) {
                    return;
                }
                if (switchView == switchviewStalled) {
                    mVehicleConfBean.setCutoff(0);
                } else if (switchView == switchviewNotice) {
                    mVehicleConfBean.setNotice(0);
                } else if (switchView == switchviewRule) {
                    mVehicleConfBean.setGuideR(0);
                } else if (switchView == switchviewRoad) {
                    mVehicleConfBean.setRoad(0);
                }
                // The whole configuration is sent, not just the flag that changed.
                setVehicleConf();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (mVehicleConfBean == null) {
                    return;
                }
                if (switchView == switchviewStalled) {
                    mVehicleConfBean.setCutoff(1);
                } else if (switchView == switchviewNotice) {
                    mVehicleConfBean.setNotice(1);
                } else if (switchView == switchviewRule) {
                    mVehicleConfBean.setGuideR(1);
                } else if (switchView == switchviewRoad) {
                    mVehicleConfBean.setRoad(1);
                }
                setVehicleConf();
            }
        });
    }

    /**
     * Volume buttons map to levels btnNoVoice 1, btnLowVoice 2, btnMiddleVoice 3 and btnHighVoice
     * 4, the same order setVolume uses to highlight them; the style labels map tvWoman to 1 and
     * tvCuteWoman to 0.
     */
    public void onViewClicked(View view) {
        if (mVehicleConfBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_no_voice:
                mVehicleConfBean.setVolume(1);
                break;
            case R.id.btn_low_voice:
                mVehicleConfBean.setVolume(2);
                break;
            case R.id.btn_middle_voice:
                mVehicleConfBean.setVolume(3);
                break;
            case R.id.btn_high_voice:
                mVehicleConfBean.setVolume(4);
                break;
            case R.id.tv_woman:
                mVehicleConfBean.setStyle(1);
                break;
            case R.id.tv_cute_woman:
                mVehicleConfBean.setStyle(0);
                break;
            default:
                break;
        }
        // For example, tapping btnMiddleVoice sets volume 3 and sends it; the button is
        // highlighted only once the server accepts the change, in onSuccess.
        setVehicleConf();
    }

    /**
     * Posts the full configuration together with the user id and the vehicle's vid, deviceId and
     * sim. The controls are repainted from the local bean only after the server accepts the
     * change. On failure the server's copy is fetched again, which overwrites mVehicleConfBean and
     * the controls and so drops the local edit.
     */
    private void setVehicleConf() {
        showLoading();
        Map<String, Object> body = new HashMap<>(16);
        body.put("uid", UserUtils.getUid());
        body.put("vid", mVehicleBean.getVid());
        body.put("deviceId", mVehicleBean.getDeviceId());
        body.put("sim", mVehicleBean.getSim());
        body.put("volume", mVehicleConfBean.getVolume());
        body.put("cutoff", mVehicleConfBean.getCutoff());
        body.put("notice", mVehicleConfBean.getNotice());
        body.put("guideR", mVehicleConfBean.getGuideR());
        body.put("road", mVehicleConfBean.getRoad());
        body.put("style", mVehicleConfBean.getStyle());
        addDisposable(ApiManager.getApiService().setVehicleConf(body),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        // The toggled switch already shows its new state; this mainly moves the
                        // volume highlight and the style radio icon.
                        updateUI(mVehicleConfBean);
                    }

                    @Override
                    public void onFailure(String errorMsg, ErrorType errorType) {
                        showToast(errorMsg);
                        showComplete();
                        getVehicleConf();
                    }
                });
    }

    /**
     * Requests the stored configuration by user id and deviceId. On success it replaces
     * mVehicleConfBean outright, so local edits are lost. On failure the old bean and controls are
     * kept and only a toast is shown.
     */
    private void getVehicleConf() {
        showLoading();
        Map<String, Object> body = new HashMap<>(16);
        body.put("uid", UserUtils.getUid());
        body.put("deviceId", mVehicleBean.getDeviceId());
        addDisposable(ApiManager.getApiService().getVehicleConf(body),
                new BaseObserver<BaseBean<VehicleConfBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VehicleConfBean> baseBean) {
                        showComplete();
                        // If data is null, updateUI does nothing and the handlers keep ignoring
                        // input.
                        mVehicleConfBean = baseBean.data;
                        updateUI(mVehicleConfBean);
                    }

                    @Override
                    public void onFailure(String errorMsg, ErrorType errorType) {
                        showToast(errorMsg);
                        showComplete();
                    }
                });
    }

    private void updateUI(VehicleConfBean vehicleConfBean) {
        if (vehicleConfBean == null) {
            return;
        }
        setVolume(vehicleConfBean.getVolume());
        setSwitchViewOnOff(switchviewStalled, vehicleConfBean.getCutoff());
        setSwitchViewOnOff(switchviewNotice, vehicleConfBean.getNotice());
        setSwitchViewOnOff(switchviewRule, vehicleConfBean.getGuideR());
        setSwitchViewOnOff(switchviewRoad, vehicleConfBean.getRoad());
        setStyle(vehicleConfBean.getStyle());
    }

    /**
     * Shows the selected voice style with the pressed radio icon on its label and the normal icon
     * on the other label; 0 selects tvCuteWoman, 1 selects tvWoman, and any other value leaves
     * both icons unchanged.
     */
    private void setStyle(int style) {
        if (style == 0) {
            tvCuteWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_chat_radio_pressed), null, null, null);
            tvWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_chat_radio_normal), null, null, null);
        } else if (style == 1) {
            tvCuteWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_chat_radio_normal), null, null, null);
            tvWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_chat_radio_pressed), null, null, null);
        }
    }

    /**
     * 0 opens the switch and 1 closes it; any other state leaves the switch as it is.
     */
    private void setSwitchViewOnOff(SwitchView switchView,int state){
        if (state == 0) {
            switchView.setOpened(true);
        }else if (state == 1) {
            switchView.setOpened(false);
        }
    }

    /**
     * Highlights exactly one of the four volume buttons and resets the other three; a value
     * outside 1 to 4 changes none of them. For example, volume 2 selects btnLowVoice only.
     */
    private void setVolume(int volume) {
        if (volume == 1) {
            setButtonSelected(btnNoVoice);
            setButtonUnSelected(btnLowVoice);
            setButtonUnSelected(btnMiddleVoice);
            setButtonUnSelected(btnHighVoice);
        } else if (volume == 2) {
            setButtonUnSelected(btnNoVoice);
            setButtonSelected(btnLowVoice);
            setButtonUnSelected(btnMiddleVoice);
            setButtonUnSelected(btnHighVoice);
        } else if (volume == 3) {
            setButtonUnSelected(btnNoVoice);
            setButtonUnSelected(btnLowVoice);
            setButtonSelected(btnMiddleVoice);
            setButtonUnSelected(btnHighVoice);
        } else if (volume == 4) {
            setButtonUnSelected(btnNoVoice);
            setButtonUnSelected(btnLowVoice);
            setButtonUnSelected(btnMiddleVoice);
            setButtonSelected(btnHighVoice);
        }
    }

    /**
     * Selected look: botton_base_bg background with white text; setButtonUnSelected restores the
     * framed background and the normal text colour.
     */
    private void setButtonSelected(Button button) {
        button.setBackgroundResource(R.drawable.botton_base_bg);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    private void setButtonUnSelected(Button button) {
        button.setBackgroundResource(R.drawable.shape_white_frame_gray_round2);
        button.setTextColor(getResources().getColor(R.color.text_color));
    }
}
