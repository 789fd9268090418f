/*
 * A centered confirm/cancel dialog built as a BasePopupWindow from popup_message. The constructor
 * binds the views through ButterKnife. Callers then chain the setters, each of which returns this,
 * to fill the title, content and button texts and to store the listeners before calling show.
 * Clicks on the two buttons reach onViewClicked through the binding class, which dismisses first
 * and then calls the matching listener if one is set.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;

import razerdp.basepopup.BasePopupWindow;

public class MessagePop extends BasePopupWindow {
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvCancel;
    TextView mTvConfirm;
    View mViewLine;
    private onCancelClickListener mOnCancelClickListener;
    private OnConfirmClickListener mOnConfirmClickListener;

    public interface onCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_message);
    }

    public MessagePop(Context context) {
        super(context);
        // Binding has to happen here, before any setter, since every setter dereferences a bound
        // TextView.
        ButterKnife.bind(this, getContentView());
        init();
    }

    private void init() {
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Dismiss runs before the callback, so a listener that opens another popup does so after this
     * one is closed; with no listener set, the click just closes it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题
     */
    public MessagePop setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置确定按钮
     */
    public MessagePop setConfirm(String btnText, OnConfirmClickListener onConfirmClickListener) {
        mTvConfirm.setText(btnText);
        mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }

    /**
     * 设置取消按钮
     */
    public MessagePop setCancel(String btnText, onCancelClickListener cancelClickListener) {
        mTvCancel.setText(btnText);
        mOnCancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * 设置内容
     */
    public MessagePop setContent(String content) {
        mTvContent.setText(content);
        return this;
    }
    
    /**
     * Passed to setOutSideDismiss, which decides whether touching outside the popup closes it.
     */
    public MessagePop setCancelable(boolean cancelable) {
        setOutSideDismiss(cancelable);
        return this;
    }

    public void show() {
        showPopupWindow();
    }

    /**
     * 隐藏确定按钮
     *
     * @return MessagePop
     */
    public MessagePop setConfirmGone() {
        // Hides the confirm button and its line together; if either view is unbound, nothing
        // changes.
        if (mTvConfirm != null && mViewLine != null) {
            mTvConfirm.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
        return this;
    }
}
