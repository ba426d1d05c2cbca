/*
 * Wraps the fragment_download layout, whose root view is the list itself, so callers get the
 * RecyclerView without any view lookup. Each inflate and bind overload that lacks a component
 * fills in DataBindingUtil's default and forwards to its fuller overload. The fuller overloads
 * have DataBindingUtil, or the base bind call, build the concrete binding for the layout id and
 * cast it to this type. The constructor stores the list once, and nothing else is held.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;

/**
 * Holder for R.layout.fragment_download. The root is the list of downloaded files, exposed as
 * recyclerview; the layout binds no variables.
 */
public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  protected FragmentDownloadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout params; the list is returned without being
    // added to it.
    return (FragmentDownloadBinding)DataBindingUtil.<FragmentDownloadBinding>inflate(inflater, R.layout.fragment_download, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent means the root list view is returned with no parent layout params applied.
    return (FragmentDownloadBinding)DataBindingUtil.<FragmentDownloadBinding>inflate(inflater, R.layout.fragment_download, null, false, bindingComponent);
  }

  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDownloadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of fragment_download, or the cast below does not hold.
    return (FragmentDownloadBinding)bind(bindingComponent, view, R.layout.fragment_download);
  }
}
