/*
 * Slide-up popup that collects broadcast settings (channel checkboxes, a group radio group and an
 * urgency radio group) and then either typed text or a voice recording request. The two radio
 * listeners keep mGroup and mUrgency current as the user picks options. Clicks on the voice
 * control or the send button run sendCheckSend, which validates and copies channel, group and
 * urgency into the one shared SendAudioBean before it is passed to the SendContentListener. A
 * listener must be set through setSendContentListener, or those clicks do nothing. The text and
 * voice icons swap two input layouts and show or hide the soft keyboard.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.union.SendAudioBean;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.voicemanager.VoiceManager;

import razerdp.basepopup.BasePopupWindow;

public class SendAudioBroadCastPop extends BasePopupWindow {
    @BindView(R.id.tv_finish)
    ImageView mTvFinish;
    @BindView(R.id.phone_ck)
    CheckBox mPhoneCk;
    @BindView(R.id.kzh_ck)
    CheckBox mKzhCk;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.rg_level)
    RadioGroup mRgLevel;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_text)
    ImageView mIvText;
    @BindView(R.id.et_voice)
    TextView mEtVoice;
    @BindView(R.id.lly_voice)
    LinearLayout mLlyVoice;
    @BindView(R.id.lly_input)
    LinearLayout mLlyInput;
    @BindView(R.id.lly_text)
    LinearLayout llyText;
    @BindView(R.id.layout_pop)
    LinearLayout layoutPop;

    private boolean isLongClick;
    private long timeDown;
    private long timeMove;
    private int minDuration = 1000;
    private VoiceManager voiceManager;

    private SendContentListener mSendContentListener;
    /**
     * A single bean is reused for every send. Each passing check overwrites its channel, group and
     * urgency, and the send click also overwrites its text, so the listener receives the same
     * instance each time.
     */
    private SendAudioBean mSendBean;
    private Context mContext;
    /**
     * Set to 1 by rb_all and 2 by rb_member. It starts at 1, so a value exists before the user
     * touches the group.
     */
    private int mGroup = 1;
    /**
     * Set to 1, 2 or 3 by rb_lev1, rb_lev2 or rb_lev3. It starts at 1, matching a default level.
     */
    private int mUrgency = 1;

    public SendAudioBroadCastPop(Context context) {
        super(context);
        this.mContext = context;
        // The base constructor has already built the content view through onCreateContentView.
        // Binding must follow that and come before setListener, which dereferences mRgGroup and
        // mRgLevel.
        ButterKnife.bind(this, getContentView());
        init();
        setListener();
    }

    @Override
    public View onCreateContentView() {
        // This layout must contain every id bound by the annotations above; a missing id makes
        // binding throw.
        return createPopupById(R.layout.pop_sendaudiobroadcast);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from 1.0 of the popup's own height to 0, so it starts one full height below its
        // resting place and slides up. X stays fixed.
        TranslateAnimation shift = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        // 350 ms with deceleration, so the slide starts fast and slows as it settles.
        shift.setDuration(350);
        shift.setInterpolator(new DecelerateInterpolator());
        return shift;
    }

    private void init() {
        mSendBean = new SendAudioBean();
        voiceManager = VoiceManager.getInstance(mContext);
    }

    /*************
     * 设置监听
     *************/
    private void setListener() {
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change mGroup. Any other id, including the -1 reported
                // when a group is cleared, keeps the previous value.
                switch (checkedId) {
                    case R.id.rb_all:
                        mGroup = 1;
                        break;
                    case R.id.rb_member:
                        mGroup = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        mRgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same rule as the group listener: unknown ids leave mUrgency unchanged.
                switch (checkedId) {
                    case R.id.rb_lev1:
                        mUrgency = 1;
                        break;
                    case R.id.rb_lev2:
                        mUrgency = 2;
                        break;
                    case R.id.rb_lev3:
                        mUrgency = 3;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setLayoutVisible() {
        if (layoutPop != null) {
            // INVISIBLE hides the content but keeps its space in the layout. The null check covers
            // calls made before binding or after unbinding.
            layoutPop.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_finish, R.id.iv_voice, R.id.iv_text, R.id.et_voice, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                dismiss();
                break;
                //点击切换文字输入
            case R.id.iv_text:
                mLlyVoice.setVisibility(View.GONE);
                llyText.setVisibility(View.VISIBLE);
                mEtInput.requestFocus();
                // The cast requires the constructor's context to be an Activity; any other Context
                // throws ClassCastException here.
                KeyboardUtils.showSoftInput((Activity) mContext);
                break;
            case R.id.iv_voice:
                // Focus is dropped before the text row is hidden and the keyboard is closed, so
                // the hidden field keeps no input focus.
                mEtInput.clearFocus();
                llyText.setVisibility(View.GONE);
                mLlyVoice.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput((Activity) mContext);
                break;
                //按住说话
            case R.id.et_voice:
                // Validates, then asks the listener to start recording with the bean. sendText is
                // not touched here, so it keeps whatever the last text send stored.
                if (mSendContentListener != null) {
                    if (sendCheckSend()) {//校验
                        mSendContentListener.onStartRecord(mSendBean);
                    }
                }
                break;
            case R.id.tv_send:
                if (mSendContentListener != null) {
                    if (sendCheckSend()) {//校验
                        // The text is taken as typed and may be an empty string.
                        String text = mEtInput.getText().toString();
                        mSendBean.setSendText(text);

                        mSendContentListener.sendContent(mSendBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 校验
    private boolean sendCheckSend() {
        // Channel codes are joined with ';'. Phone alone gives "1", kzh alone gives "2", and both
        // give "1" and then "1;2".
        String channel = "";
        boolean isSelectPhone = mPhoneCk.isChecked();
        boolean isSelectKzh = mKzhCk.isChecked();
        if (isSelectPhone) {
            channel = "1";
        }
        if (isSelectKzh) {
            channel = TextUtils.isEmpty(channel) ? "2" : channel + ";" + "2";
        }
        // With neither box checked, a toast is shown and false is returned, and the bean is left
        // unchanged.
        if (TextUtils.isEmpty(channel)) {
            ToastUtil.showToast("请选择广播渠道");
            return false;
        }
        if (mGroup == 0) {
            ToastUtil.showToast("请选择广播群体");
            return false;
        }
        if (mUrgency == 0) {
            ToastUtil.showToast("请选择紧急程度");
            return false;
        }

        // Bean fields are written only after every check passes, so a failed check leaves the
        // values from the last successful one.
        mSendBean.setChanel(channel);
        mSendBean.setGroup(mGroup);
        mSendBean.setUrgency(mUrgency);

        return true;
    }

    /*********************************************************消息回调************************************************/
    public void setSendContentListener(SendContentListener sendContentListener) {
        this.mSendContentListener = sendContentListener;
    }

    /**
     * Callbacks used by the popup: sendContent receives the bean with its text after a send click,
     * and onStartRecord receives it without new text after a voice click.
     */
    public interface SendContentListener {
        void sendContent(SendAudioBean sendContent);

        void onStartRecord(SendAudioBean sendAudio);

        void onCancelRecord();

        void onEndRecord();
    }
    /*********************************************************消息回调************************************************/

}
