/*
 * A bottom sheet for choosing how to pay, which slides up over 350 ms when shown. The binding
 * class routes clicks to onViewClicked. Only li_pay_wechat is handled: it reports pay type 1 to
 * the SelectListener if one is set and then dismisses. Any other id is ignored.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;

import razerdp.basepopup.BasePopupWindow;

public class PayTypePop extends BasePopupWindow {
    private SelectListener mSelectListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_type);
    }

    public PayTypePop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        // No fields are filled here; binding only attaches the click handler.
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );

        showAnim.setDuration(350);
        showAnim.setInterpolator(new DecelerateInterpolator());
        return showAnim;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.li_pay_wechat:
                // Here the listener runs before dismiss, unlike in MessagePop; with no listener
                // set, the popup still closes.
                if (mSelectListener != null) {
                    mSelectListener.onSelect(1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 支付类型选择
     */
    public interface SelectListener {
        void onSelect(int payType);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

}
