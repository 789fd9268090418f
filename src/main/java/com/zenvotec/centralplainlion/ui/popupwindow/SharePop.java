/*
 * A bottom-anchored popup that offers two share targets and slides up when shown. It reports the
 * chosen target to a SelectListener as an int code.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow {
    private SelectListener mSelectListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    public interface SelectListener {
        /**
         * type is 1 for the tv_wechat view and 2 for tv_wechat_circle.
         */
        void onSelectFinish(int type);
    }

    public SharePop(Context context) {
        super(context);

        ButterKnife.bind(this, getContentView());

        init();
    }

    private void init() {
        // Set in the constructor, after binding, so the popup is placed at the bottom before it is
        // first shown.
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from one full popup height below its final place (y from 1 to 0 of its own
        // height), with no horizontal change, over 350 ms, slowing as it arrives.
        TranslateAnimation show = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0);
        show.setDuration(350);
        show.setInterpolator(new DecelerateInterpolator());

        return show;
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // Without a listener the tap is ignored and the popup stays open. With a listener
                // the popup closes first and then the code is reported.
                if (null != mSelectListener) {
                    dismiss();
                    mSelectListener.onSelectFinish(1);
                }
                break;
            case R.id.tv_wechat_circle:
                if (null != mSelectListener) {
                    dismiss();
                    mSelectListener.onSelectFinish(2);
                }
            default:
                break;
        }
    }

    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }
}
