/*
 * Assigns WebViewTalkActivity's mWebView from the layout's webView id, failing if that view is
 * missing. unbind clears the field and can run only once.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class WebViewTalkActivity_ViewBinding implements Unbinder {
  private WebViewTalkActivity target;

  @UiThread
  public WebViewTalkActivity_ViewBinding(WebViewTalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewTalkActivity_ViewBinding(WebViewTalkActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewTalkActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
