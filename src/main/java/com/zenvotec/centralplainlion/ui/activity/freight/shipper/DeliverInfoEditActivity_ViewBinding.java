/*
 * Binds twenty views into DeliverInfoEditActivity's fields and routes clicks from eighteen views
 * to its single onViewClicked, all inside the constructor. Sixteen ids are looked up twice, once
 * typed for a field and once as a plain View for a listener. rd_can and rd_uncan get only
 * listeners, while rl_head, the two container layouts and tv_distance get only fields. unbind()
 * undoes both halves in the same order: it nulls the activity's fields, then detaches and drops
 * each stored listener view. The non-null target field is the one sign that the binding is still
 * live.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Wires DeliverInfoEditActivity's views and its click handler to the layout. unbind() must be called
 * before the activity's views are dropped.
 */
public class DeliverInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as an earlier release and
   * throws.
   */
  private DeliverInfoEditActivity target;

  /**
   * The eighteen view_ fields are kept only so unbind() can reach each clicked view again; the
   * activity never reads them.
   */
  private View view_iv_load_add_1;

  private View view_iv_load_add_2;

  private View view_iv_unload_add_1;

  private View view_iv_unload_add_2;

  /**
   * Clicks on the EditTexts are handled too: each of the eleven et_ ids, from et_load_city_1
   * through et_car_info, gets a listener as well as a field.
   */
  private View view_et_load_city_1;

  private View view_et_load_address_1;

  private View view_et_unload_city_1;

  private View view_et_unload_address_1;

  private View view_et_load_city_2;

  private View view_et_load_address_2;

  private View view_et_unload_city_2;

  private View view_et_unload_address_2;

  private View view_et_load_type;

  private View view_et_goods_info;

  private View view_et_car_info;

  private View view_tv_send;

  /**
   * rd_can and rd_uncan have no activity field, so these two references are the binding's only
   * handle on them.
   */
  private View view_rd_can;

  private View view_rd_uncan;

  /**
   * Searches the window's decor view, so the activity's content must already be inflated when this
   * runs, or the first required lookup throws.
   */
  @UiThread
  public DeliverInfoEditActivity_ViewBinding(DeliverInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains every id will do. Each lookup is required, so a missing id or a view of
   * another class throws here, and the fields assigned before the failure stay set.
   */
  @UiThread
  public DeliverInfoEditActivity_ViewBinding(final DeliverInfoEditActivity target, View source) {
    this.target = target;

    // One local is reused for all eighteen listener lookups; each result is copied into its own
    // view_ field before the next lookup overwrites it.
    View view;
    // Typed lookups: a view with the right id but another class fails here, so the layout and
    // these field types must change together.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mEtLoadCity1 = Utils.findRequiredViewAsType(source, R.id.et_load_city_1, "field 'mEtLoadCity1'", EditText.class);
    target.mEtLoadAddress1 = Utils.findRequiredViewAsType(source, R.id.et_load_address_1, "field 'mEtLoadAddress1'", EditText.class);
    target.mEtUnloadCity1 = Utils.findRequiredViewAsType(source, R.id.et_unload_city_1, "field 'mEtUnloadCity1'", EditText.class);
    target.mEtUnloadAddress1 = Utils.findRequiredViewAsType(source, R.id.et_unload_address_1, "field 'mEtUnloadAddress1'", EditText.class);
    // The load and unload containers are bound for the activity's own use and get no click
    // handling in this class.
    target.mLiLoadContainer = Utils.findRequiredViewAsType(source, R.id.li_load_container, "field 'mLiLoadContainer'", LinearLayout.class);
    target.mEtLoadCity2 = Utils.findRequiredViewAsType(source, R.id.et_load_city_2, "field 'mEtLoadCity2'", EditText.class);
    target.mEtLoadAddress2 = Utils.findRequiredViewAsType(source, R.id.et_load_address_2, "field 'mEtLoadAddress2'", EditText.class);
    target.mLiUnloadContainer = Utils.findRequiredViewAsType(source, R.id.li_unload_container, "field 'mLiUnloadContainer'", LinearLayout.class);
    target.mEtUnloadCity2 = Utils.findRequiredViewAsType(source, R.id.et_unload_city_2, "field 'mEtUnloadCity2'", EditText.class);
    target.mEtUnloadAddress2 = Utils.findRequiredViewAsType(source, R.id.et_unload_address_2, "field 'mEtUnloadAddress2'", EditText.class);
    target.mEtLoadType = Utils.findRequiredViewAsType(source, R.id.et_load_type, "field 'mEtLoadType'", EditText.class);
    target.mEtGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_goods_info, "field 'mEtGoodsInfo'", EditText.class);
    target.mEtCarInfo = Utils.findRequiredViewAsType(source, R.id.et_car_info, "field 'mEtCarInfo'", EditText.class);
    // mTvDistance is only a field, with no listener, unlike mTvSend on the next line.
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    // The four add icons are bound here as ImageView fields and again below as click sources; both
    // lookups return the same view.
    target.mIvLoadAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_load_add_1, "field 'mIvLoadAdd1'", ImageView.class);
    target.mIvUnloadAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_unload_add_1, "field 'mIvUnloadAdd1'", ImageView.class);
    target.mIvLoadAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_load_add_2, "field 'mIvLoadAdd2'", ImageView.class);
    target.mIvUnloadAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_unload_add_2, "field 'mIvUnloadAdd2'", ImageView.class);
    // Every listener passes the clicked view to the same onViewClicked, so the activity must
    // branch on its id, and a newly wired id needs its own branch there.
    view = Utils.findRequiredView(source, R.id.iv_load_add_1, "method 'onViewClicked'");
    view_iv_load_add_1 = view;
    // DebouncingOnClickListener keeps one enabled flag shared by every instance. A click disables
    // all debounced views until the main thread runs the re-enable it posts, so two quick taps on
    // different views count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_load_add_2, "method 'onViewClicked'");
    view_iv_load_add_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unload_add_1, "method 'onViewClicked'");
    view_iv_unload_add_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unload_add_2, "method 'onViewClicked'");
    view_iv_unload_add_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // First of the eleven EditText click sources; the activity receives the EditText itself as
    // clickedView.
    view = Utils.findRequiredView(source, R.id.et_load_city_1, "method 'onViewClicked'");
    view_et_load_city_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_load_address_1, "method 'onViewClicked'");
    view_et_load_address_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unload_city_1, "method 'onViewClicked'");
    view_et_unload_city_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unload_address_1, "method 'onViewClicked'");
    view_et_unload_address_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_load_city_2, "method 'onViewClicked'");
    view_et_load_city_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_load_address_2, "method 'onViewClicked'");
    view_et_load_address_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unload_city_2, "method 'onViewClicked'");
    view_et_unload_city_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unload_address_2, "method 'onViewClicked'");
    view_et_unload_address_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_load_type, "method 'onViewClicked'");
    view_et_load_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_goods_info, "method 'onViewClicked'");
    view_et_goods_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_info, "method 'onViewClicked'");
    view_et_car_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_send is both the mTvSend field and a click source; both lookups find the same view.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view_tv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two radio ids are wired for clicks only, so the activity can tell them apart only by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.rd_can, "method 'onViewClicked'");
    view_rd_can = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_uncan, "method 'onViewClicked'");
    view_rd_uncan = view;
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
    DeliverInfoEditActivity target = this.target;
    // Throws on a second call, because the next line nulls target; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners are removed, so any activity code still
    // running after unbind sees null views.
    target.mRlHead = null;
    target.mEtLoadCity1 = null;
    target.mEtLoadAddress1 = null;
    target.mEtUnloadCity1 = null;
    target.mEtUnloadAddress1 = null;
    target.mLiLoadContainer = null;
    target.mEtLoadCity2 = null;
    target.mEtLoadAddress2 = null;
    target.mLiUnloadContainer = null;
    target.mEtUnloadCity2 = null;
    target.mEtUnloadAddress2 = null;
    target.mEtLoadType = null;
    target.mEtGoodsInfo = null;
    target.mEtCarInfo = null;
    target.mTvDistance = null;
    target.mTvSend = null;
    target.mIvLoadAdd1 = null;
    target.mIvUnloadAdd1 = null;
    target.mIvLoadAdd2 = null;
    target.mIvUnloadAdd2 = null;

    // Each anonymous listener captured the activity, so setting null removes the path from the
    // view back to it; the order of these pairs does not matter.
    view_iv_load_add_1.setOnClickListener(null);
    view_iv_load_add_1 = null;
    view_iv_load_add_2.setOnClickListener(null);
    view_iv_load_add_2 = null;
    view_iv_unload_add_1.setOnClickListener(null);
    view_iv_unload_add_1 = null;
    view_iv_unload_add_2.setOnClickListener(null);
    view_iv_unload_add_2 = null;
    view_et_load_city_1.setOnClickListener(null);
    view_et_load_city_1 = null;
    view_et_load_address_1.setOnClickListener(null);
    view_et_load_address_1 = null;
    view_et_unload_city_1.setOnClickListener(null);
    view_et_unload_city_1 = null;
    view_et_unload_address_1.setOnClickListener(null);
    view_et_unload_address_1 = null;
    view_et_load_city_2.setOnClickListener(null);
    view_et_load_city_2 = null;
    view_et_load_address_2.setOnClickListener(null);
    view_et_load_address_2 = null;
    view_et_unload_city_2.setOnClickListener(null);
    view_et_unload_city_2 = null;
    view_et_unload_address_2.setOnClickListener(null);
    view_et_unload_address_2 = null;
    view_et_load_type.setOnClickListener(null);
    view_et_load_type = null;
    view_et_goods_info.setOnClickListener(null);
    view_et_goods_info = null;
    view_et_car_info.setOnClickListener(null);
    view_et_car_info = null;
    view_tv_send.setOnClickListener(null);
    view_tv_send = null;
    // Click-only views are released the same way as the others, even though they never had an
    // activity field.
    view_rd_can.setOnClickListener(null);
    view_rd_can = null;
    view_rd_uncan.setOnClickListener(null);
    view_rd_uncan = null;
  }
}
