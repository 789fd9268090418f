/*
 * Connects GoodsSourceListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores typed references in the fragment's fields, and sends clicks from seven views
 * to the fragment's single onViewClicked method. The click views are also kept in this object's
 * own fields so that unbind can detach their listeners. Construction needs the layout to exist
 * already. Unbind may run once; a second call throws.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class GoodsSourceListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private GoodsSourceListFragment target;

  /**
   * Click-wired views are held here, apart from the fragment fields, because three of them
   * (button_left, tv_search_record, iv_notice) have no fragment field and unbind still needs them
   * to clear their listeners.
   */
  private View tvStartView;
  private View tvEndView;
  private View tvSortView;
  private View tvFilterView;
  private View buttonLeftView;
  private View tvSearchRecordView;
  private View ivNoticeView;

  public GoodsSourceListFragment_ViewBinding(final GoodsSourceListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view is
    // not the named type. A layout change that drops one of these ids therefore breaks binding at
    // construction time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRlvSource = Utils.findRequiredViewAsType(source, R.id.rlv_source, "field 'mRlvSource'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLiHead = Utils.findRequiredViewAsType(source, R.id.li_head, "field 'mLiHead'", LinearLayout.class);
    // tv_start is both a field and a click source. It is found once as a plain View and then cast
    // to TextView for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. All seven
    // listeners forward the clicked view to onViewClicked, so the fragment tells the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
    // Click-only view: no fragment field is assigned, only the local reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_record, "method 'onViewClicked'");
    tvSearchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of touching views that were already nulled.
    GoodsSourceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRlvSource = null;
    target.mRefreshLayout = null;
    target.mLiHead = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvSort = null;
    target.mTvFilter = null;
    target.mRlNotice = null;

    // Removing each listener releases the fragment captured by the anonymous listener attached to
    // that view.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    tvSearchRecordView.setOnClickListener(null);
    tvSearchRecordView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
  }
}
