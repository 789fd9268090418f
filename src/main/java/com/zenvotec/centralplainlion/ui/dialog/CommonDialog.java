/*
 * Builds a reusable confirmation dialog whose button row depends on which initDialog overload is
 * called. Each overload stores a mode in mType and its callbacks, then calls initView. initView
 * inflates the layout, expands the button stub, hides or reveals buttons for that mode and wires
 * clicks to the stored listeners. The title, button text and extra content setters act on views
 * created in initView, so they only take effect after an initDialog call. The boolean overload
 * also starts a background thread that closes the dialog two seconds later.
 */
package com.zenvotec.centralplainlion.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

public class CommonDialog extends Dialog implements Runnable {

	private View        bottomContainer;
	private Button      mBtnCancel;
	private Button      mBtnSure;
	private Button      mBtnMiddle;
	private TextView    titletTextView;
	/**
	 * Mode codes kept in mType. ZERO and ONE hide the confirm button, TWO shows confirm and
	 * cancel, and THREE is set by the overload that takes a middle listener.
	 */
	private final int ZERO = 0;
	private final int ONE = 1;
	private final int TWO = 2;
	private final int THREE = 3;

	private int        mType;
	private ConfirmListener mConfirmListener;
	private CancelListener mCancelListener;
	private MiddleListener mMiddleListener;
	/**
	 * When true, the confirm button closes the dialog after its listener runs.
	 * setDismisDilaog(false) keeps the dialog open after confirm so the caller decides when to
	 * close it.
	 */
	private boolean bUnDismiss = true;
	private Context      mContext;
	
	public CommonDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	public void initDialog(ConfirmListener listener) {
		mType = TWO;
		mConfirmListener = listener;
		initView();
	}
	
	public void initDialog(boolean isNetworkError) {
		mType = ZERO;
		// auto-dismiss after a short delay
		new Thread(this).start();
		initView();
	}

	public void initDialog(ConfirmListener listener , MiddleListener middleListener) {
		mType = THREE;
		mConfirmListener = listener;
		mMiddleListener = middleListener;
		initView();
	}
	/**
	 * Cancel-only mode. setCancelable(false) stops the back key and outside taps from closing the
	 * dialog, so only the cancel button closes it.
	 */
	public void initDialog(CancelListener listener) {
		mType = ONE;
		mCancelListener = listener;
		setCancelable(false);
		initView();
	}

	public void initDialog(ConfirmListener confirmListener, CancelListener cancelListener) {
		mType = TWO;
		mConfirmListener = confirmListener;
		mCancelListener = cancelListener;
		initView();
	}
	
	public void initDialog(ConfirmListener confirmListener, CancelListener cancelListener, boolean cancelable) {
		mType = TWO;
		mConfirmListener = confirmListener;
		mCancelListener = cancelListener;
		setCancelable(cancelable);
		initView();
	}

	/**
	 * Searches inside the given view rather than the dialog window, because initView works on the
	 * inflated tree before setContentView attaches it.
	 */
	public View findViewById(View view, int id) {
		return view.findViewById(id);
	}

	private void initView() {
		View view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_dialog, null);
		titletTextView = (TextView) findViewById(view, R.id.text_title);
		
		ViewStub stub = (ViewStub) findViewById(view, R.id.viewstub_button);
		if (null != stub) {
			bottomContainer = stub.inflate();
			// Modes ZERO and ONE hide the confirm button and its divider, leaving cancel as the
			// only button.
			if ((mType == ONE) || (mType == ZERO)) {
				findViewById(bottomContainer, R.id.button_dialog_confirm).setVisibility(View.GONE);
				findViewById(bottomContainer, R.id.line_horizontal_1).setVisibility(View.GONE);
			}
			// mBtnSure is assigned even when hidden, so the confirm text and colour setters still
			// change a GONE button.
			mBtnSure = (Button) findViewById(bottomContainer, R.id.button_dialog_confirm);
			mBtnSure.setOnClickListener(new YXOnClickListener() {

				@Override
				public void onNewClick(View v) {
					if (null != mConfirmListener) {
						mConfirmListener.onClick();
					}
					if(bUnDismiss == true){
						dismiss();
					}
				}
			});
			mBtnCancel = (Button) findViewById(bottomContainer, R.id.button_dialog_cancel);
			mBtnCancel.setOnClickListener(new YXOnClickListener() {

				@Override
				public void onNewClick(View v) {
					if (null != mCancelListener) {
						mCancelListener.onClick();
					}
					// Cancel always closes the dialog, whatever bUnDismiss holds.
					dismiss();
				}
			});
			// The middle button and second divider appear only when a middle listener was passed;
			// visibility follows mMiddleListener, not mType. Without that listener mBtnMiddle
			// stays null and the middle text setters do nothing.
			if (mMiddleListener != null) {
				findViewById(bottomContainer,R.id.button_dialog_middle).setVisibility(View.VISIBLE);
				findViewById(bottomContainer,R.id.line_horizontal_2).setVisibility(View.VISIBLE);
				mBtnMiddle = (Button) findViewById(bottomContainer, R.id.button_dialog_middle);
				mBtnMiddle.setOnClickListener(new YXOnClickListener() {
					@Override
					public void onNewClick(View v) {
						mMiddleListener.onClick();
						dismiss();
					}
				});

			}
		}


		// Runs last, so the tree is fully configured before it becomes the dialog content.
		setContentView(view);
	}
	
	public void addContentView(View content){
		// Uses Dialog.findViewById, which searches the window content, so this only works after an
		// initDialog call has run setContentView. Each call appends the new view below earlier
		// ones at full width.
		ViewGroup contentView = (ViewGroup) findViewById(R.id.linearlayout_content);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentView.addView(content, param);
	}

	@Override
	public void run() {
		try {
			// Sleeps 2000 ms on the worker thread. The isShowing check avoids dismissing a dialog
			// that was already closed, and an interrupt skips the dismiss entirely.
			Thread.sleep(2000);
			if (isShowing()) {
				dismiss();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * normal text setting*/

	public void setDialogTitle(int res) {
		if (null != titletTextView) {
			titletTextView.setText(res);
			titletTextView.setVisibility(View.VISIBLE);
		}		
	}
	public void setDialogTitle(String text) {
		if (null != titletTextView) {
			titletTextView.setText(text);
			titletTextView.setVisibility(View.VISIBLE);
		}		
	}
	public void setConfirmBtnText(String text) {
		if(mBtnSure != null){
			mBtnSure.setText(text);
		}
	}
	
	public void setConfirmBtnTextColor(int color) {
		if(mBtnSure != null){
			mBtnSure.setTextColor(color);
		}
	}
	
	public void setConfirmBtnText(int resid) {
		if(mBtnSure != null){
			mBtnSure.setText(resid);
		}
	}

	public void setMiddleBtnText(String text) {
		if(mBtnMiddle != null){
			mBtnMiddle.setText(text);
		}
	}
	public void setMiddleBtnText(int resid) {
		if(mBtnMiddle != null){
			mBtnMiddle.setText(resid);
		}
	}
	public void setCancelBtnText(String text) {
		if(mBtnCancel != null){
			mBtnCancel.setText(text);
		}
	}
	
	public void setCancelBtnText(int resid) {
		if(mBtnCancel != null){
			mBtnCancel.setText(resid);
		}
	}
	
	/**
	 * Each button is set only if it was created. For example, in mode TWO without a middle
	 * listener, the middle value is ignored.
	 */
	public void setBtnText(int btnSure, int btnMiddel, int btnCancel) {
		if(mBtnSure != null){
			mBtnSure.setText(btnSure);
		}
		if(mBtnMiddle != null){
			mBtnMiddle.setText(btnMiddel);
		}
		if(mBtnCancel != null){
			mBtnCancel.setText(btnCancel);
		}
	}
	public void setBtnText(String btnSure , String btnMiddel, String btnCancel) {
		if(mBtnSure != null){
			mBtnSure.setText(btnSure);
		}
		if(mBtnMiddle != null){
			mBtnMiddle.setText(btnMiddel);
		}
		if(mBtnCancel != null){
			mBtnCancel.setText(btnCancel);
		}
	}
	
	public void  setDismisDilaog (boolean bUnDismiss){
		this.bUnDismiss = bUnDismiss;
	}

	public interface ConfirmListener {
		public void onClick();
	}

	public interface CancelListener {
		public void onClick();
	}
	public interface MiddleListener {
		public void onClick();
	}
}
