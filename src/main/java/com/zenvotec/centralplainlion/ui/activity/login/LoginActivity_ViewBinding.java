/*
 * Connects the login screen's layout views to fields of a LoginActivity, routes clicks on nine of
 * them to the activity's single onViewClicked handler, and undoes both on unbind. The constructor
 * looks up each view by resource id under a root view and casts it where the field needs a typed
 * reference. It also keeps its own reference to every clickable view so that unbind can detach the
 * listeners later. The target reference is the shared state: the constructor sets it once, and
 * unbind nulls it first, so a second unbind throws. Every lookup is required, so the layout must
 * already be inflated when the binding is constructed.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * Each of these holds a clickable view found in the constructor, kept so unbind can remove its
   * listener. The two policy links have no field on the target, so these fields are their only
   * references.
   */
  private View phoneClearView;
  private View pwdClearView;
  private View codeView;
  private View loginBtnView;
  private View smsView;
  private View forgetView;
  private View wechatLoginView;
  private View serviceProtocolView;
  private View privacyPoliciesView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    // Reused for each clickable view: the view is looked up once, cast into the target field,
    // stored in this binding's own field and given a listener.
    View view;
    // The description string is used only in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.phone_clear_iv, "field 'mPhoneClearIv' and method 'onViewClicked'");
    target.mPhoneClearIv = Utils.castView(view, R.id.phone_clear_iv, "field 'mPhoneClearIv'", ImageView.class);
    phoneClearView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it through a runnable posted to the view. A second click that arrives before that runnable
    // runs is dropped, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself as the argument, so the activity
        // has to tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_clear_iv, "field 'mPwdClearIv' and method 'onViewClicked'");
    target.mPwdClearIv = Utils.castView(view, R.id.pwd_clear_iv, "field 'mPwdClearIv'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordLineTv = Utils.findRequiredViewAsType(source, R.id.password_line_tv, "field 'mPasswordLineTv'", TextView.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onViewClicked'");
    target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", RelativeLayout.class);
    target.mCodeLineTv = Utils.findRequiredViewAsType(source, R.id.code_line_tv, "field 'mCodeLineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_tv, "field 'mSmsTv' and method 'onViewClicked'");
    target.mSmsTv = Utils.castView(view, R.id.sms_tv, "field 'mSmsTv'", TextView.class);
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = Utils.castView(view, R.id.forget_tv, "field 'mForgetTv'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetLayout = Utils.findRequiredViewAsType(source, R.id.forget_layout, "field 'mForgetLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "field 'mWechatLoginIv' and method 'onViewClicked'");
    target.mWechatLoginIv = Utils.castView(view, R.id.wechat_login_iv, "field 'mWechatLoginIv'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'mPwdLayout'", RelativeLayout.class);
    target.mWechatLoginLayout = Utils.findRequiredViewAsType(source, R.id.wechat_login_layout, "field 'mWechatLoginLayout'", LinearLayout.class);
    target.mPhoneLineTv = Utils.findRequiredViewAsType(source, R.id.phone_line_tv, "field 'mPhoneLineTv'", TextView.class);
    target.mCodeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'mCodeIv'", ImageView.class);
    target.mRadioCheck = Utils.findRequiredViewAsType(source, R.id.radio_check, "field 'mRadioCheck'", CheckBox.class);
    // The two policy links get a listener but no target field, which is why their lookup
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClicked'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policies, "method 'onViewClicked'");
    privacyPoliciesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated call throws instead of being ignored, because this.target is nulled before any
    // field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so that it no longer holds the views once unbound.
    target.mContentTv = null;
    target.mPhoneEdit = null;
    target.mPhoneClearIv = null;
    target.mPhoneLayout = null;
    target.mPasswordEdit = null;
    target.mPwdClearIv = null;
    target.mPasswordLineTv = null;
    target.mCodeEdit = null;
    target.mCodeTv = null;
    target.mCodeLayout = null;
    target.mCodeLineTv = null;
    target.mLoginBtn = null;
    target.mSmsTv = null;
    target.mForgetTv = null;
    target.mForgetLayout = null;
    target.mWechatLoginIv = null;
    target.mPwdLayout = null;
    target.mWechatLoginLayout = null;
    target.mPhoneLineTv = null;
    target.mCodeIv = null;
    target.mRadioCheck = null;

    // Each listener is detached and its reference dropped. The anonymous listeners capture the
    // target activity and would otherwise keep it reachable through the views.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privacyPoliciesView.setOnClickListener(null);
    privacyPoliciesView = null;
  }
}
