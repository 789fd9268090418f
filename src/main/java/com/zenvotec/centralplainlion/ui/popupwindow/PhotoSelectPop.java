/*
 * Shows a bottom-anchored popup with three choices from popup_photo_select and reports the picked
 * one to a SelectListener as an int code. The constructor binds the layout's views right after
 * super(context), and init then pins the popup to the bottom edge. onCreateShowAnimation slides
 * the popup up into place. Taps reach onViewClicked through PhotoSelectPop_ViewBinding, which asks
 * the popup to dismiss and then calls the listener.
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

public class PhotoSelectPop extends BasePopupWindow {
    /**
     * Optional callback. While it is null, taps on the three options do nothing and the popup
     * stays open.
     */
    private SelectListener mSelectListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_photo_select);
    }

    public PhotoSelectPop(Context context) {
        super(context);
        // Reads getContentView(), so it must come after super(context). It hooks the three option
        // views to onViewClicked.
        ButterKnife.bind(this, getContentView());

        init();
    }

    private void init() {
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y starts at 1, a full own height below the resting spot, and ends at 0, while X stays 0,
        // so the panel rises straight up.
        Animation a = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1,
                Animation.RELATIVE_TO_SELF,
                0);
        // Over 350 ms, the decelerating interpolator makes the panel start fast and stop gently.
        a.setDuration(350);
        a.setInterpolator(new DecelerateInterpolator());
        return a;
    }

    public void setSelectListener(SelectListener selectListener){
        mSelectListener = selectListener;
    }

    public void onViewClicked(View view) {
        // tv_all gives code 1, tv_photo gives 2 and tv_video gives 3. Dismiss is requested before
        // the callback runs.
        switch (view.getId()) {
            case R.id.tv_all:
                if (mSelectListener != null){
                    this.dismiss();
                    mSelectListener.onSelectFinish(1);
                }
                break;
            case R.id.tv_photo:
                if (mSelectListener != null){
                    this.dismiss();
                    mSelectListener.onSelectFinish(2);
                }
                break;
            case R.id.tv_video:
                if (mSelectListener != null){
                    this.dismiss();
                    mSelectListener.onSelectFinish(3);
                }
                break;
        }
    }

    public interface SelectListener {
        void onSelectFinish(int type);
    }
}
