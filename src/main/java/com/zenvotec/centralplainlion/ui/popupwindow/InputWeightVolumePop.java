/*
 * Popup with a fixed title, two weight fields, two volume fields, and cancel and confirm buttons.
 * Construction binds views through ButterKnife and then sets the title, so init must come after
 * the bind. Confirm dismisses and hands the four raw strings to the ConfirmListener.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;

import razerdp.basepopup.BasePopupWindow;

public class InputWeightVolumePop extends BasePopupWindow {

    Button mBtnCancel;
    TextView mTvTitle;
    Button mBtnConfirm;
    EditText mEtWeight1;
    EditText mEtWeight2;
    EditText mEtVolume1;
    EditText mEtVolume2;

    private ConfirmListener mConfirmListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_weight_volume);
    }

    public InputWeightVolumePop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());

        init();
    }

    private void init() {
        mTvTitle.setText("重量/体积");
    }

    /**
     * Routes both button clicks by id; any other id leaves the popup unchanged.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Dismisses before the callback. The four texts are passed unparsed and may be
                // empty, so validation is left to the listener. setConfirmListener must have been
                // called before confirm is tapped, because the listener is invoked directly here.
                dismiss();

                mConfirmListener.onConfirmFinish(mEtWeight1.getText().toString(),
                        mEtWeight2.getText().toString(),
                        mEtVolume1.getText().toString(),mEtVolume2.getText().toString());
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public interface ConfirmListener{
        void onConfirmFinish(String weight1,String weight2,String volume1,String volume2);
    }
}
