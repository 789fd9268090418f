/*
 * ButterKnife binding for EvaluateActivity: the constructor looks up each of the eleven annotated
 * views in the given root and stores it in the activity's field, and unbind clears those fields
 * again. The one-argument constructor uses the window's decor view as the root, so the content
 * view has to be set before it runs.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type; the quoted field name goes into that error message.
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", Button.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.ly_phone, "field 'lyPhone'", LinearLayout.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.lyStar = Utils.findRequiredViewAsType(source, R.id.ly_star, "field 'lyStar'", LinearLayout.class);
    target.tvTrip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tvTrip'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvImgTrip = Utils.findRequiredViewAsType(source, R.id.tv_img_trip, "field 'tvImgTrip'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lyApplyTime = Utils.findRequiredViewAsType(source, R.id.ly_apply_time, "field 'lyApplyTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws, because the first call clears target; nulling the view fields means
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRight = null;
    target.phoneEdit = null;
    target.lyPhone = null;
    target.rbStar = null;
    target.lyStar = null;
    target.tvTrip = null;
    target.etContent = null;
    target.tvImgTrip = null;
    target.photoLayout = null;
    target.tvTime = null;
    target.lyApplyTime = null;
  }
}
