// Stand-in for BasePopup 2.x (not served in a fitting version): the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over the whole window: a colored background with the view of onCreateContentView()
 * placed by the popup gravity, or just below the anchor when shown at one. A tap on the
 * background dismisses it unless setOutSideDismiss(false).
 */
public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final View mBackground;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private boolean mAlignBackground;
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        FrameLayout root = new FrameLayout(context);
        mBackground = new View(context);
        mBackground.setBackgroundColor(0x80000000);
        root.addView(mBackground, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mContentView);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) dismiss();
            }
        });
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
                if (mOnDismissListener != null) mOnDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setPopupGravity(int gravity) {
        mGravity = gravity;
    }

    public void setBackgroundColor(int color) {
        mBackground.setBackgroundColor(color);
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    /** When shown at an anchor, the background starts below the anchor. */
    public void setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
    }

    public void setPopupAnimationStyle(int animationStyleRes) {
        mPopupWindow.setAnimationStyle(animationStyleRes);
    }

    /** true: the window resizes above the soft keyboard. */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        mPopupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /** Vertical slide measured in the view's own height (1 = one height down). */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(durationMillis);
        return a;
    }

    /** Shows over the window of the Activity this popup was made with. */
    public void showPopupWindow() {
        Context c = mContext;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        show(((Activity) c).getWindow().getDecorView(), 0, 0, false);
    }

    /** Shows with the content just below the anchor, from the anchor's left edge. */
    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        show(anchor, location[0], location[1] + anchor.getHeight(), true);
    }

    private void show(View parent, int left, int top, boolean anchored) {
        ViewGroup.LayoutParams p = mContentView.getLayoutParams();
        FrameLayout.LayoutParams lp = p == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(p.width, p.height);
        // At an anchor the popup gravity is ignored and the content always goes below the anchor,
        // unlike BasePopup, which places the content around the anchor by the popup gravity.
        lp.gravity = anchored ? Gravity.TOP | Gravity.START : mGravity;
        if (anchored) {
            lp.topMargin = top;
            lp.leftMargin = p != null && p.width == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : left;
        }
        mContentView.setLayoutParams(lp);
        FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) mBackground.getLayoutParams();
        bg.topMargin = anchored && mAlignBackground ? top : 0;
        mBackground.setLayoutParams(bg);
        mDismissing = false;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation a = onCreateShowAnimation();
        if (a != null) mContentView.startAnimation(a);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing() && !mDismissing;
    }

    /** Plays the dismiss animation, if any, then closes the window. */
    public void dismiss() {
        if (!isShowing()) return;
        Animation a = onCreateDismissAnimation();
        if (a == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(a);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDismissing) mPopupWindow.dismiss();
            }
        }, a.getDuration());
    }
}
