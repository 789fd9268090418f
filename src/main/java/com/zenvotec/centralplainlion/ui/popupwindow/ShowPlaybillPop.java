/*
 * Shows a poster image in a popup and lets the user save it or close it. The image comes from the
 * bitmap handed in, or, when that is null, from a Glide download of the URL, whose result is kept
 * in mBitmap. Saving passes that bitmap to a listener set later with setShowPlaybillListener, so
 * saving works only once a bitmap exists. The start and end of a download are reported to a second
 * listener given to the first constructor.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.imageloader.GlideApp;

import razerdp.basepopup.BasePopupWindow;

public class ShowPlaybillPop extends BasePopupWindow {

    @BindView(R.id.iv_playbill)
    ImageView mIvPlaybill;

    private Context mContext;
    private ShowPlaybillListener mShowPlaybillListener;
    private ShowDownImageListener mShowDownImageListener;

    private String mImageUrl;
    private Bitmap mBitmap;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_playbill);
    }

    /**
     * The bitmap given is shown at once; a null bitmap has the image downloaded from imageUrl.
     */
    public ShowPlaybillPop(Context context, String imageUrl, Bitmap bitmap, ShowDownImageListener listener) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        mImageUrl = imageUrl;
        mBitmap = bitmap;
        mShowDownImageListener = listener;
        init();
    }

    /**
     * With no URL, a null bitmap leaves the image view empty, and every save tap shows the
     * not-downloaded toast.
     */
    public ShowPlaybillPop(Context context, Bitmap bitmap) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        mBitmap = bitmap;
        init();
    }

    /**
     * A given bitmap takes priority over the URL; with neither, nothing is loaded.
     */
    private void init() {
        if (mBitmap != null) {
            mIvPlaybill.setImageBitmap(mBitmap);
        } else if (mImageUrl != null) {
            downImage(mContext, mImageUrl);
        }
    }

    public void setShowPlaybillListener(ShowPlaybillListener listener) {
        mShowPlaybillListener = listener;
    }

    @OnClick({R.id.tv_close, R.id.layout_close2, R.id.btn_save, R.id.layout_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.layout_close2:
            case R.id.layout_close:
                dismiss();
                break;
            // Saving needs both a listener and a bitmap. While the download is still running, or
            // after it has failed, mBitmap is still null, so a toast is shown instead and the
            // popup stays open.
            case R.id.btn_save:
                if (mShowPlaybillListener != null && mBitmap != null) {
                    mShowPlaybillListener.onSaveLocal(mBitmap);
                    dismiss();
                } else {
                    ToastUtil.showToast("海报未下载！");
                }
                break;
            default:
                break;
        }
    }

    private void downImage(Context context, String imageUrl) {
        if (mShowDownImageListener != null) {
            mShowDownImageListener.onStart();
        }
        // The target asks Glide for an 800 by 1200 pixel bitmap. On success it both shows the
        // bitmap and stores it for saving.
        GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>(800, 1200) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (mShowDownImageListener != null) {
                            mShowDownImageListener.onStop();
                        }
                        mIvPlaybill.setImageBitmap(resource);
                        mBitmap = resource;
                    }

                    // A failed load only closes the listener's start/stop pair; the image view and
                    // mBitmap stay unchanged.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (mShowDownImageListener != null) {
                            mShowDownImageListener.onStop();
                        }
                    }
                });
    }

    public interface ShowPlaybillListener {
        void onSaveLocal(Bitmap image);
    }

    /**
     * onStart is called before the request, and onStop once on either outcome.
     */
    public interface ShowDownImageListener {
        void onStart();

        void onStop();
    }

}
