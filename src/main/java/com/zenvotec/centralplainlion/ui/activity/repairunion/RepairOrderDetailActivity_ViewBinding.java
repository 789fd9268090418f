/*
 * Looks up every view that RepairOrderDetailActivity uses by id, casts each one to its field type
 * and assigns it. Clicks on the online button, the offline button and the delete icon are routed
 * to the activity's onViewClicked. The one-argument constructor uses the window's decor view as
 * the lookup root. The three clickable views are also kept here, so unbind can remove their
 * listeners after clearing the activity's fields, and a second unbind throws.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.zenvotec.centralplainlion.R;

public class RepairOrderDetailActivity_ViewBinding implements Unbinder {
  private RepairOrderDetailActivity target;

  private View btOnlineView;
  private View btOfflineView;
  private View ivDeleteView;

  public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can call onViewClicked on it. Every lookup is
   * required: a missing id or a wrong view type fails here, with the quoted field name in the
   * message.
   */
  public RepairOrderDetailActivity_ViewBinding(final RepairOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBussname = Utils.findRequiredViewAsType(source, R.id.tv_bussname, "field 'tvBussname'", TextView.class);
    target.tvLinkname = Utils.findRequiredViewAsType(source, R.id.tv_linkname, "field 'tvLinkname'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
    target.tbContent = Utils.findRequiredViewAsType(source, R.id.tb_content, "field 'tbContent'", SmartTable.class);
    target.llyButton = Utils.findRequiredViewAsType(source, R.id.lly_button, "field 'llyButton'", LinearLayout.class);
    // Each clickable view is found once as a plain View, cast for the field and kept in its own
    // member, so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.bt_online, "field 'btOnline' and method 'onViewClicked'");
    target.btOnline = Utils.castView(view, R.id.bt_online, "field 'btOnline'", Button.class);
    btOnlineView = view;
    // The debouncing listener drops a quick second click, so a double tap on pay leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_offline, "field 'btOffline' and method 'onViewClicked'");
    target.btOffline = Utils.castView(view, R.id.bt_offline, "field 'btOffline'", Button.class);
    btOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llytStatus = Utils.findRequiredViewAsType(source, R.id.llyt_status, "field 'llytStatus'", LinearLayout.class);
    target.llytPay = Utils.findRequiredViewAsType(source, R.id.llyt_pay, "field 'llytPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RepairOrderDetailActivity target = this.target;
    // Taking a local copy and nulling this.target first makes a second unbind throw instead of
    // running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvBussname = null;
    target.tvLinkname = null;
    target.tvAddr = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvCarName = null;
    target.tvCarNo = null;
    target.tbContent = null;
    target.llyButton = null;
    target.btOnline = null;
    target.btOffline = null;
    target.llytStatus = null;
    target.llytPay = null;
    target.ivDelete = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference to it.
    btOnlineView.setOnClickListener(null);
    btOnlineView = null;
    btOfflineView.setOnClickListener(null);
    btOfflineView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
