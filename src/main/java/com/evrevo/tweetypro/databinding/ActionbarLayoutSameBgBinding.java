/*
 * Inflates R.layout.actionbar_layout_same_bg, or binds a view already inflated from it, and gives
 * typed access to its Toolbar. All four inflate overloads reach DataBindingUtil.inflate with that
 * layout id. Both bind overloads reach ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActionbarLayoutSameBgBindingImpl builds the instance and
 * supplies the toolbar view.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.actionbar_layout_same_bg, the Toolbar drawn on the screen's own
 * background. It binds no variables.
 */
public abstract class ActionbarLayoutSameBgBinding extends ViewDataBinding {
  /**
   * Never reassigned; ActionbarLayoutSameBgBindingImpl passes mapped slot 0, which is the layout's
   * root view.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * ActionbarLayoutSameBgBindingImpl passes 0 for _localFieldCount, since the layout has no
   * observable fields.
   */
  protected ActionbarLayoutSameBgBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActionbarLayoutSameBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated toolbar is added under root; the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionbarLayoutSameBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is sound because the layout id passed here names this binding's layout.
    return (ActionbarLayoutSameBgBinding)DataBindingUtil.<ActionbarLayoutSameBgBinding>inflate(inflater, R.layout.actionbar_layout_same_bg, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActionbarLayoutSameBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionbarLayoutSameBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the view stays detached, and its root layout params are not taken from
    // any parent.
    return (ActionbarLayoutSameBgBinding)DataBindingUtil.<ActionbarLayoutSameBgBinding>inflate(inflater, R.layout.actionbar_layout_same_bg, null, false, bindingComponent);
  }

  public static ActionbarLayoutSameBgBinding bind(@NonNull View view) {
    // Defaults the component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActionbarLayoutSameBgBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of actionbar_layout_same_bg, or the cast below does not hold.
    return (ActionbarLayoutSameBgBinding)bind(bindingComponent, view, R.layout.actionbar_layout_same_bg);
  }
}
