/*
 * Connects AddSeekHelpPhotoActivity to its layout. It looks up the nine-photo grid into
 * photoLayout and routes clicks on R.id.button_right to onViewClicked through a debouncing
 * listener. unbind undoes both and can succeed only once.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class AddSeekHelpPhotoActivity_ViewBinding implements Unbinder {
  private AddSeekHelpPhotoActivity target;

  private View view2131296459;

  @UiThread
  public AddSeekHelpPhotoActivity_ViewBinding(AddSeekHelpPhotoActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSeekHelpPhotoActivity_ViewBinding(final AddSeekHelpPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not a BGASortableNinePhotoLayout.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSeekHelpPhotoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoLayout = null;

    // Removing the listener drops the button's reference to the activity.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
