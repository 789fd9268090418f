/*
 * Looks up the title TextView and the WebView of LogisticsQueryActivity by id, assigns them to its
 * fields, and nulls them again on unbind.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class LogisticsQueryActivity_ViewBinding implements Unbinder {
  private LogisticsQueryActivity target;

  @UiThread
  public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or refers to a view of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webshow, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsQueryActivity target = this.target;
    // Unbinding twice is rejected; target is cleared before the fields so the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;
  }
}
