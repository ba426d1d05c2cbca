/*
 * Inflates R.layout.activity_list_media, or binds an existing view made from it, and exposes its
 * FrameLayout. The inflate overloads reach DataBindingUtil.inflate and the bind overloads reach
 * ViewDataBinding.bind, each with that layout id. DataBindingUtil.getDefaultComponent() is used
 * when no component is given. ActivityListMediaBindingImpl supplies the view from mapped slot 0.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.activity_list_media. The root itself is the container that receives the
 * media fragment; the layout binds no variables.
 */
public abstract class ActivityListMediaBinding extends ViewDataBinding {
  /**
   * Slot 0 of the mapped views, so this is the same view the binding holds as its root, not a
   * child found by id.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * ActivityListMediaBindingImpl passes 0 for _localFieldCount, since nothing in the layout is
   * observed.
   */
  protected ActivityListMediaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the FrameLayout is added under root; the binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the layout id chooses this binding class.
    return (ActivityListMediaBinding)DataBindingUtil.<ActivityListMediaBinding>inflate(inflater, R.layout.activity_list_media, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityListMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the FrameLayout stays detached, with root layout params not resolved
    // from any parent.
    return (ActivityListMediaBinding)DataBindingUtil.<ActivityListMediaBinding>inflate(inflater, R.layout.activity_list_media, null, false, bindingComponent);
  }

  public static ActivityListMediaBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityListMediaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_list_media, or the cast below does not hold.
    return (ActivityListMediaBinding)bind(bindingComponent, view, R.layout.activity_list_media);
  }
}
