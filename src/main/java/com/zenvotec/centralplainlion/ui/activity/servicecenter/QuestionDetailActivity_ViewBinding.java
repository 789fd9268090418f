/*
 * Connects QuestionDetailActivity to its layout. The constructor looks up each bound view by id
 * and assigns it to the matching field. It also gives the five clickable views a listener that
 * forwards to onViewClicked. unbind reverses this once, clearing every field and listener so that
 * neither side keeps references to the other.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private QuestionDetailActivity target;

  /**
   * Kept so unbind can remove the click listeners. Only button_right also has a field on the
   * activity; the left button and the three rows do not.
   */
  private View mButtonRightView;
  private View mButtonLeftView;
  private View mLyGoodView;
  private View mLyShareView;
  private View mLyBadView;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // The single-argument form searches the activity window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // button_right is both a bound field and a click target, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.button_right, "field 'mBtnRight'", Button.class);
    mButtonRightView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being dispatched. It then calls onViewClicked with the tapped view, whose id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
    target.mTvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
    target.mIvBad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'mIvBad'", ImageView.class);
    target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
    target.mTvBadNum = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'mTvBadNum'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    target.mWebQuestion = Utils.findRequiredViewAsType(source, R.id.web_question, "field 'mWebQuestion'", WebView.class);
    // The left button and the three rows are click targets only, so only their view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    mButtonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_good, "method 'onViewClicked'");
    mLyGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onViewClicked'");
    mLyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bad, "method 'onViewClicked'");
    mLyBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // Clearing target right after this check makes any second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mBtnRight = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvLookNum = null;
    target.mTvShareNum = null;
    target.mIvGood = null;
    target.mTvGood = null;
    target.mTvGoodNum = null;
    target.mIvBad = null;
    target.mTvBad = null;
    target.mTvBadNum = null;
    target.mIvShare = null;
    target.mTvShare = null;
    target.mTitleContentText = null;
    target.mWebQuestion = null;

    // Listeners are removed because each one captures the activity, and the views would otherwise
    // keep it reachable.
    mButtonRightView.setOnClickListener(null);
    mButtonRightView = null;
    mButtonLeftView.setOnClickListener(null);
    mButtonLeftView = null;
    mLyGoodView.setOnClickListener(null);
    mLyGoodView = null;
    mLyShareView.setOnClickListener(null);
    mLyShareView = null;
    mLyBadView.setOnClickListener(null);
    mLyBadView = null;
  }
}
