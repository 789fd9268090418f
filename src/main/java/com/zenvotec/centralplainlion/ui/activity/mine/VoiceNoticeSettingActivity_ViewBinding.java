/*
 * Binds the views of VoiceNoticeSettingActivity's layout to its fields with ButterKnife and routes
 * clicks to its onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For the four volume buttons and two style labels it also installs a
 * DebouncingOnClickListener; the four SwitchViews are only assigned, because the activity attaches
 * their listeners itself in initUI. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.SwitchView;

public class VoiceNoticeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second unbind fails.
   */
  private VoiceNoticeSettingActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View viewBtnNoVoice;

  private View viewBtnLowVoice;

  private View viewBtnMiddleVoice;

  private View viewBtnHighVoice;

  private View viewTvWoman;

  private View viewTvCuteWoman;

  public VoiceNoticeSettingActivity_ViewBinding(VoiceNoticeSettingActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceNoticeSettingActivity_ViewBinding(final VoiceNoticeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings name the field and the method; they go into the error raised when a
    // required view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_no_voice, "field 'btnNoVoice' and method 'onViewClicked'");
    target.btnNoVoice = Utils.castView(view, R.id.btn_no_voice, "field 'btnNoVoice'", Button.class);
    viewBtnNoVoice = view;
    // Debouncing stops rapid repeated taps on one control from each calling onViewClicked and
    // sending a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_low_voice, "field 'btnLowVoice' and method 'onViewClicked'");
    target.btnLowVoice = Utils.castView(view, R.id.btn_low_voice, "field 'btnLowVoice'", Button.class);
    viewBtnLowVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_middle_voice, "field 'btnMiddleVoice' and method 'onViewClicked'");
    target.btnMiddleVoice = Utils.castView(view, R.id.btn_middle_voice, "field 'btnMiddleVoice'", Button.class);
    viewBtnMiddleVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_high_voice, "field 'btnHighVoice' and method 'onViewClicked'");
    target.btnHighVoice = Utils.castView(view, R.id.btn_high_voice, "field 'btnHighVoice'", Button.class);
    viewBtnHighVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Switches get no click listener here; their state-change listeners come from initUI.
    target.switchviewStalled = Utils.findRequiredViewAsType(source, R.id.switchview_stalled, "field 'switchviewStalled'", SwitchView.class);
    target.switchviewNotice = Utils.findRequiredViewAsType(source, R.id.switchview_notice, "field 'switchviewNotice'", SwitchView.class);
    target.switchviewRule = Utils.findRequiredViewAsType(source, R.id.switchview_rule, "field 'switchviewRule'", SwitchView.class);
    target.switchviewRoad = Utils.findRequiredViewAsType(source, R.id.switchview_road, "field 'switchviewRoad'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    viewTvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cute_woman, "field 'tvCuteWoman' and method 'onViewClicked'");
    target.tvCuteWoman = Utils.castView(view, R.id.tv_cute_woman, "field 'tvCuteWoman'", TextView.class);
    viewTvCuteWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceNoticeSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them must not run after
    // unbind.
    target.btnNoVoice = null;
    target.btnLowVoice = null;
    target.btnMiddleVoice = null;
    target.btnHighVoice = null;
    target.switchviewStalled = null;
    target.switchviewNotice = null;
    target.switchviewRule = null;
    target.switchviewRoad = null;
    target.tvWoman = null;
    target.tvCuteWoman = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    viewBtnNoVoice.setOnClickListener(null);
    viewBtnNoVoice = null;
    viewBtnLowVoice.setOnClickListener(null);
    viewBtnLowVoice = null;
    viewBtnMiddleVoice.setOnClickListener(null);
    viewBtnMiddleVoice = null;
    viewBtnHighVoice.setOnClickListener(null);
    viewBtnHighVoice = null;
    viewTvWoman.setOnClickListener(null);
    viewTvWoman = null;
    viewTvCuteWoman.setOnClickListener(null);
    viewTvCuteWoman = null;
  }
}
