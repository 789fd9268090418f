/*
 * Shows a one-line text input popup that slides up from below and passes non-empty text to a
 * SendListener. The constructor binds the layout's views through ButterKnife, which needs the
 * content view from onCreateContentView to exist already. A tap on the send label reaches
 * onViewClicked, which reads the field, hands the text on, clears the field and dismisses. A send
 * has effect only once setSendListener has been called.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

public class InputPop extends BasePopupWindow {
    EditText mEtInput;
    TextView mTvSend;

    private SendListener mSendListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input);
    }

    public InputPop(Context context) {
        super(context);

        // ButterKnife finds InputPop_ViewBinding, which fills mEtInput and mTvSend and wires the
        // send click; both fields are null before this line.
        ButterKnife.bind(this, getContentView());
    }

    public void showSoftInputFromWindow(final Activity activity) {
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();

        // The keyboard call runs 100 ms later on a Timer thread, after focus has been requested.
        // Each call creates a new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
                // already up hides it.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    public void setHintText(String text) {
        // A null or empty hint leaves the layout's existing hint in place.
        if (!TextUtils.isEmpty(text)) {
            mEtInput.setHint(text);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves vertically from offset 1 to 0 over 150 ms. The dismiss animation runs 0 to 1 over
        // the same time, so the two mirror each other.
        return getTranslateVerticalAnimation(1, 0, 150);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 150);
    }

    public void onViewClicked() {
        // Without a listener the tap does nothing: the text stays and the popup stays open.
        if (mSendListener == null) return;

        String sendStr = mEtInput.getText().toString();
        // Empty input shows a toast and keeps the popup open. Whitespace-only text is not empty
        // and is sent.
        if (TextUtils.isEmpty(sendStr)) {
            ToastUtil.showToast("请输入内容!");
            return;
        }

        mSendListener.onSend(sendStr);
        // Clearing after onSend means the listener sees the text first, and a reused popup opens
        // empty.
        mEtInput.setText("");
        dismiss();
    }

    public void setSendListener(SendListener sendListener) {
        mSendListener = sendListener;
    }

    public interface SendListener {
        void onSend(String content);
    }
}
