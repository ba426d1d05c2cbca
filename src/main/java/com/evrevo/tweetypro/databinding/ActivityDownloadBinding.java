/*
 * Inflates R.layout.activity_download, or binds a view already made from it, and exposes the
 * toolbar and the container view. Every inflate overload ends in DataBindingUtil.inflate and each
 * bind overload in ViewDataBinding.bind, always with that layout id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). ActivityDownloadBindingImpl keeps the root
 * LinearLayout privately, so only these two children are public.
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
import android.widget.FrameLayout;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.activity_download: a toolbar over the container that hosts the
 * downloads fragment. It binds no variables.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  /**
   * Found by R.id.container in the inflated tree, mapped slot 2, and set once in the constructor.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Found by R.id.toolbar, mapped slot 1; like container it is never reassigned.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order is container then toolbar, and ActivityDownloadBindingImpl passes bindings[2]
   * then bindings[1] to match. Reordering these parameters without changing that call puts the
   * wrong view in each field.
   */
  protected ActivityDownloadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout under root; the binding comes back either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid because this layout id selects this binding class.
    return (ActivityDownloadBinding)DataBindingUtil.<ActivityDownloadBinding>inflate(inflater, R.layout.activity_download, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent keeps the view detached, and its root layout params are not resolved against
    // any parent.
    return (ActivityDownloadBinding)DataBindingUtil.<ActivityDownloadBinding>inflate(inflater, R.layout.activity_download, null, false, bindingComponent);
  }

  public static ActivityDownloadBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDownloadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_download, or the cast below does not hold.
    return (ActivityDownloadBinding)bind(bindingComponent, view, R.layout.activity_download);
  }
}
