/*
 * Abstract binding for the activity_rich_content layout that holds eighteen views of an editor
 * screen as final fields, including a YHRichEditor. The fields are set once by the constructor,
 * and the class also carries one bindable presenter variable. setPresenter is left to the concrete
 * subclass, while getPresenter reads the protected field. The static inflate and bind overloads
 * mirror each other: the short ones supply DataBindingUtil's default component and delegate to
 * versions that pass R.layout.activity_rich_content to ViewDataBinding.
 */
package com.zenvotec.centralplainlion.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.safeguardrights.ApplyGuardRightsActivity;
import com.zenvotec.centralplainlion.widget.YHRichEditor;

public abstract class ActivityRichContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionAdd;
  @NonNull
  public final ImageButton actionCloseButton;
  @NonNull
  public final ImageButton actionRedo;
  @NonNull
  public final ImageButton actionTextSize;
  @NonNull
  public final ImageButton actionTxtColor;
  @NonNull
  public final ImageButton actionUndo;
  @NonNull
  public final LinearLayout actionbarActionContainer;
  @NonNull
  public final ImageView actionbarBack;
  @NonNull
  public final TextView actionbarTitle;
  @NonNull
  public final Button btnDelete;
  @NonNull
  public final Button btnEdit;
  @NonNull
  public final YHRichEditor editor;
  @NonNull
  public final LinearLayout llytEditor;
  @NonNull
  public final LinearLayout menu;
  @NonNull
  public final TextView messageRed;
  @NonNull
  public final RelativeLayout rlytEdit;
  @NonNull
  public final RelativeLayout topPanel;
  @NonNull
  public final TextView tvCurrentAddress;
  @Bindable
  protected ApplyGuardRightsActivity.Presenter mPresenter;

  /**
   * Receives all eighteen views in a fixed parameter order that subclasses must match, and passes
   * _localFieldCount straight to ViewDataBinding.
   */
  protected ActivityRichContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionAdd, ImageButton actionCloseButton, ImageButton actionRedo,
      ImageButton actionTextSize, ImageButton actionTxtColor, ImageButton actionUndo,
      LinearLayout actionbarActionContainer, ImageView actionbarBack, TextView actionbarTitle,
      Button btnDelete, Button btnEdit, YHRichEditor editor, LinearLayout llytEditor,
      LinearLayout menu, TextView messageRed, RelativeLayout rlytEdit, RelativeLayout topPanel,
      TextView tvCurrentAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAdd = actionAdd;
    this.actionCloseButton = actionCloseButton;
    this.actionRedo = actionRedo;
    this.actionTextSize = actionTextSize;
    this.actionTxtColor = actionTxtColor;
    this.actionUndo = actionUndo;
    this.actionbarActionContainer = actionbarActionContainer;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.editor = editor;
    this.llytEditor = llytEditor;
    this.menu = menu;
    this.messageRed = messageRed;
    this.rlytEdit = rlytEdit;
    this.topPanel = topPanel;
    this.tvCurrentAddress = tvCurrentAddress;
  }

  /**
   * This method is abstract, so the concrete subclass supplies its behavior; the annotation allows
   * a null presenter.
   */
  public abstract void setPresenter(@Nullable ApplyGuardRightsActivity.Presenter Presenter);

  @Nullable
  public ApplyGuardRightsActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityRichContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRichContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns the
    // binding that ViewDataBinding builds for this layout id.
    return ViewDataBinding.<ActivityRichContentBinding>inflateInternal(inflater, R.layout.activity_rich_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRichContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRichContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned views are not attached to any parent.
    return ViewDataBinding.<ActivityRichContentBinding>inflateInternal(inflater, R.layout.activity_rich_content, null, false, component);
  }

  public static ActivityRichContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRichContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or creates the binding for an existing view under this layout id; the cast expects
    // view to come from activity_rich_content.
    return (ActivityRichContentBinding)bind(component, view, R.layout.activity_rich_content);
  }
}
