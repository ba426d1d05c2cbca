/*
 * Inflates R.layout.activity_privacy_policy, or binds a view already made from it, and exposes its
 * toolbar and WebView. Every inflate overload ends in DataBindingUtil.inflate and each bind
 * overload in ViewDataBinding.bind, always with that layout id. A missing component becomes
 * DataBindingUtil.getDefaultComponent(). ActivityPrivacyPolicyBindingImpl keeps the root
 * LinearLayout private and passes in the two children.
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
import android.webkit.WebView;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.activity_privacy_policy: a toolbar over the web view that shows the
 * policy. It binds no variables.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * Found by R.id.toolbar, mapped slot 1, and set once in the constructor.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by R.id.wb, mapped slot 2; nothing in this class loads a page into it, which is left to
   * the caller.
   */
  @NonNull
  public final WebView wb;

  /**
   * Parameter order is toolbar then wb, matching ActivityPrivacyPolicyBindingImpl's bindings[1],
   * bindings[2]. Swapping them here without changing that call would fail the casts.
   */
  protected ActivityPrivacyPolicyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, WebView wb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.wb = wb;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout under root; the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is sound because this layout id selects this binding class.
    return (ActivityPrivacyPolicyBinding)DataBindingUtil.<ActivityPrivacyPolicyBinding>inflate(inflater, R.layout.activity_privacy_policy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent leaves the view detached, and its root layout params are not resolved against
    // any parent.
    return (ActivityPrivacyPolicyBinding)DataBindingUtil.<ActivityPrivacyPolicyBinding>inflate(inflater, R.layout.activity_privacy_policy, null, false, bindingComponent);
  }

  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrivacyPolicyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_privacy_policy, or the cast below does not hold.
    return (ActivityPrivacyPolicyBinding)bind(bindingComponent, view, R.layout.activity_privacy_policy);
  }
}
