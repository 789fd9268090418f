/*
 * Presents an app update prompt built from an UpdateBean and can switch in place to a download
 * progress view. The views are inflated by initView from onCreate, so any method that touches them
 * needs the dialog to have been created first, normally by show(). Confirm only calls back to the
 * caller's listener. Swapping to the progress view and feeding it values is left to the caller
 * through showDownloadProgressView and showDownloadProgress.
 */
package com.zenvotec.centralplainlion.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.UpdateBean;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

public class UpdateDialog extends Dialog implements Runnable {

    /**
     * Only stores the bean and the listener here; the layout is not inflated until onCreate.
     */
    public UpdateDialog(Context context, UpdateBean updateBean, confirmListener confirmListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mConfirmListener = confirmListener;
        this.mContext=context;
        this.mUpdateBean=updateBean;
    }

    @Override
    public void run() {

    }

    private TextView mContentTv;
    private TextView mTvDownloading;
    private NumberProgressBar mProgressBar;
    private UpdateBean mUpdateBean;
    private Context mContext;
    private confirmListener mConfirmListener;
    private Button mConfirmBtn;
    private Button mCancelBtn;
    private LinearLayout mBottomLayout;
    private View mView;
    private TextView mlineTv;

    private void initView(Context context) {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.update_dailog, null);
        mContentTv = (TextView) mView.findViewById(R.id.content_tv);
        mProgressBar = (NumberProgressBar) mView.findViewById(R.id.progress_horizontal);
        mTvDownloading = (TextView) mView.findViewById(R.id.tv_downloading);
        mlineTv = (TextView) mView.findViewById(R.id.tv_line);

        mCancelBtn = (Button) mView.findViewById(R.id.button_dialog_cancel);
        mConfirmBtn = (Button) mView.findViewById(R.id.button_dialog_confirm);
        mBottomLayout = (LinearLayout) mView.findViewById(R.id.bottom_layout);
        // Falls back to generated text when the description is null or empty: the first string
        // resource, then the build version, then the second resource, for example prefix + "2.1" +
        // suffix.
        String content = mUpdateBean.getBuildUpdateDescription();
        if (TextUtils.isEmpty(content)) {
            content = mContext.getResources().getString(R.string.updateactivity_ver) + mUpdateBean.getBuildVersion() + mContext.getResources().getString(R.string.updateactivity_update);
        }
        mContentTv.setText(content);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        // Makes the content at least as wide as the screen, so the dialog spans the display width.
        mView.setMinimumWidth(d.getWidth());
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mView);
        // Not cancelable, so the back key and outside taps do nothing and the buttons are the only
        // way out.
        setCancelable(false);
        showDownloadProgressView(false);
        mConfirmBtn.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                // The dialog stays open after confirm, so it can go on to show download progress.
                mConfirmListener.onConfirmClick();
            }
        });
        mCancelBtn.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                dismiss();
            }
        });
    }

    public void showDownloadProgressView(boolean show) {
        // Shows either the button row with its divider or the progress bar with its label. When
        // hidden, the bar is INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        if (show) {
            mBottomLayout.setVisibility(View.GONE);
            mlineTv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvDownloading.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mlineTv.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            mTvDownloading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides cancel, so with setCancelable(false) the user can only confirm. Call it only after the
     * dialog has been created.
     */
    public void needForceUpdate() {
        mCancelBtn.setVisibility(View.GONE);
    }


    public void showDownloadProgress(int progress) {
        // Passes the value straight to the bar with no clamping here.
        mProgressBar.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(mContext);
    }

    public interface confirmListener {
        public void onConfirmClick();
    }
}
