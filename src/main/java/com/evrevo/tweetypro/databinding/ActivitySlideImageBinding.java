/*
 * Gives typed access to the toolbar and view pager of the activity_slide_image layout, either by
 * inflating the layout or by wrapping a view already inflated from it. Overloads that take no
 * component pass DataBindingUtil's default component on to their fuller overloads. Those fuller
 * overloads have DataBindingUtil, or the base bind call, create the concrete binding for the
 * layout id and cast it to this type. Subclasses hand both views to the constructor, which stores
 * them once in final fields.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.activity_slide_image: a toolbar over the pager of downloaded files. It
 * binds no variables.
 */
public abstract class ActivitySlideImageBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  protected ActivitySlideImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivitySlideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySlideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return (ActivitySlideImageBinding)DataBindingUtil.<ActivitySlideImageBinding>inflate(inflater, R.layout.activity_slide_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySlideImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySlideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false mean the root view comes back unattached and without
    // parent layout params.
    return (ActivitySlideImageBinding)DataBindingUtil.<ActivitySlideImageBinding>inflate(inflater, R.layout.activity_slide_image, null, false, bindingComponent);
  }

  public static ActivitySlideImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySlideImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_slide_image, or the cast below does not hold.
    return (ActivitySlideImageBinding)bind(bindingComponent, view, R.layout.activity_slide_image);
  }
}
