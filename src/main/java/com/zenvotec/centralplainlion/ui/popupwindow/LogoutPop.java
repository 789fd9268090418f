/*
 * Confirmation popup with confirm and cancel areas. Each tap calls the matching callback of a
 * DialogPop.DialogClickListener, if one is set, and then dismisses.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.DialogPop;

import razerdp.basepopup.BasePopupWindow;

public class LogoutPop extends BasePopupWindow {
    /**
     * Typed as DialogPop's listener rather than the nested interface below, so callers must pass a
     * DialogPop.DialogClickListener to setDialogClickListener.
     */
    private DialogPop.DialogClickListener dialogClickListener;
    public LogoutPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The callback runs before dismiss in both branches, while the popup is still showing.
            // Without a listener, the tap only dismisses.
            case R.id.layout_confirm:
                if (dialogClickListener != null) {
                    dialogClickListener.onSure();
                }
                dismiss();
                break;
            case R.id.layout_cancel:
                if (dialogClickListener != null) {
                    dialogClickListener.onCancle();
                }
                dismiss();
                break;
        }
    }
    public void setDialogClickListener(DialogPop.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_logout);
    }
    public interface DialogClickListener {
        void onSure();
        void onCancle();
    }
}
