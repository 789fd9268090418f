/*
 * A bottom sheet offering two choices, tv_all and tv_photo, which slides up over 350 ms with a
 * decelerating motion. Clicks routed by the binding class reach onViewClicked, which maps tv_all
 * to 1 and tv_photo to 2 and passes that number to the SelectListener. The dismiss and the
 * callback both happen only when a listener is set, so setSelectListener must be called before
 * showing, or the choices leave the popup open.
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

public class PhotoAddPop extends BasePopupWindow{
    private SelectListener mSelectListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_photo_add);
    }

    public PhotoAddPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        init();
    }

    private void init() {
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Goes from 1 to 0 of its own height on Y: it starts one full height lower and ends in
        // place.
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

    public void setSelectListener(SelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (mSelectListener != null) {
                    // Dismiss comes before the callback, so the listener runs while the popup is
                    // already closing.
                    dismiss();
                    mSelectListener.onSelectFinish(1);
                }
                break;
            case R.id.tv_photo:
                if (mSelectListener != null) {
                    dismiss();
                    mSelectListener.onSelectFinish(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择结果回调：1 为 tv_all，2 为 tv_photo
     */
    public interface SelectListener {
        void onSelectFinish(int selectType);
    }
}
