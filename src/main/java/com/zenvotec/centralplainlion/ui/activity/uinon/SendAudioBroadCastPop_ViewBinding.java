/*
 * Connects SendAudioBroadCastPop's view fields to views found in a given source view, and routes
 * clicks on five views to the popup's onViewClicked. unbind undoes both steps. Every lookup is
 * required: a missing id or a view of the wrong type throws, and the description string names the
 * field or method involved. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * suppresses rapid repeat clicks.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SendAudioBroadCastPop_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private SendAudioBroadCastPop target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View tvFinishView;
  private View ivVoiceView;
  private View ivTextView;
  private View etVoiceView;
  private View tvSendView;

  /**
   * The source is the popup's content view, passed in by ButterKnife.bind(this, getContentView()).
   */
  public SendAudioBroadCastPop_ViewBinding(final SendAudioBroadCastPop target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click listener are found once, then cast, and the same
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", ImageView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views are found and type-checked in one call, with no listener attached.
    target.mPhoneCk = Utils.findRequiredViewAsType(source, R.id.phone_ck, "field 'mPhoneCk'", CheckBox.class);
    target.mKzhCk = Utils.findRequiredViewAsType(source, R.id.kzh_ck, "field 'mKzhCk'", CheckBox.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mRgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'mRgLevel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onViewClicked'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_text, "field 'mIvText' and method 'onViewClicked'");
    target.mIvText = Utils.castView(view, R.id.iv_text, "field 'mIvText'", ImageView.class);
    ivTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_voice, "field 'mEtVoice' and method 'onViewClicked'");
    target.mEtVoice = Utils.castView(view, R.id.et_voice, "field 'mEtVoice'", TextView.class);
    etVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlyVoice = Utils.findRequiredViewAsType(source, R.id.lly_voice, "field 'mLlyVoice'", LinearLayout.class);
    target.mLlyInput = Utils.findRequiredViewAsType(source, R.id.lly_input, "field 'mLlyInput'", LinearLayout.class);
    target.llyText = Utils.findRequiredViewAsType(source, R.id.lly_text, "field 'llyText'", LinearLayout.class);
    target.layoutPop = Utils.findRequiredViewAsType(source, R.id.layout_pop, "field 'layoutPop'", LinearLayout.class);
    // tv_send has no field in the popup, so only its click listener is attached and the view kept.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendAudioBroadCastPop target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets any later access in the popup show up as a null reference instead of
    // reaching detached views.
    target.mTvFinish = null;
    target.mPhoneCk = null;
    target.mKzhCk = null;
    target.mRgGroup = null;
    target.mRgLevel = null;
    target.mIvVoice = null;
    target.mEtInput = null;
    target.mIvText = null;
    target.mEtVoice = null;
    target.mLlyVoice = null;
    target.mLlyInput = null;
    target.llyText = null;
    target.layoutPop = null;

    // Removing the listeners drops the anonymous classes that hold the popup, so the views no
    // longer reference it.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivTextView.setOnClickListener(null);
    ivTextView = null;
    etVoiceView.setOnClickListener(null);
    etVoiceView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
