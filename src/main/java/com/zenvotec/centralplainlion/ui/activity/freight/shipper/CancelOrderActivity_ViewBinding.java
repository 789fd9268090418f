/*
 * Wires CancelOrderActivity's views and click handler by looking up each id in a given root view,
 * and undoes that wiring in unbind. The constructor assigns the six annotated fields. It then
 * attaches a debouncing listener to the four reason rows and the submit button, all forwarding to
 * onViewClicked, and keeps each clicked view in its own field. unbind clears the fields and
 * detaches those listeners, and may run only once per instance.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which makes any later unbind call throw.
   */
  private CancelOrderActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; the four fields below serve
   * the same purpose.
   */
  private View view2131297120;

  private View view2131297121;

  private View view2131297122;

  private View view2131297123;

  private View view2131296446;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent from
    // the root or the view has another type.
    target.mImgReason1 = Utils.findRequiredViewAsType(source, R.id.img_reason1, "field 'mImgReason1'", ImageView.class);
    target.mImgReason2 = Utils.findRequiredViewAsType(source, R.id.img_reason2, "field 'mImgReason2'", ImageView.class);
    target.mImgReason3 = Utils.findRequiredViewAsType(source, R.id.img_reason3, "field 'mImgReason3'", ImageView.class);
    target.mImgReason4 = Utils.findRequiredViewAsType(source, R.id.img_reason4, "field 'mImgReason4'", ImageView.class);
    target.mInputOther = Utils.findRequiredViewAsType(source, R.id.input_other, "field 'mInputOther'", EditText.class);
    target.mLyReasonDis = Utils.findRequiredViewAsType(source, R.id.ly_reason_dis, "field 'mLyReasonDis'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_reason1, "method 'onViewClicked'");
    view2131297120 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners forward to the same method, which tells the views apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reason2, "method 'onViewClicked'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reason3, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reason4, "method 'onViewClicked'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // The null check catches a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mImgReason1 = null;
    target.mImgReason2 = null;
    target.mImgReason3 = null;
    target.mImgReason4 = null;
    target.mInputOther = null;
    target.mLyReasonDis = null;

    // Detaching the listeners drops their references to the activity before the view fields are
    // cleared.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
