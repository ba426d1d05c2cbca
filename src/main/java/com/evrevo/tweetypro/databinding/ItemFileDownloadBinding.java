/*
 * Holds the bindable File for an item_file_download row and, unlike the other bindings, exposes no
 * view fields, so the row's views are reached only through the root. Static inflate and bind
 * overloads pass the layout resource to DataBindingUtil and cast the result, using the default
 * component when none is given. The subclass implements setFile, and getFile returns the last
 * value stored.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;

import java.io.File;

public abstract class ItemFileDownloadBinding extends ViewDataBinding {
  /**
   * Null until setFile is called; the subclass reads it to fill the row.
   */
  @Bindable
  protected File mFile;

  /**
   * Takes no views; the subclass keeps its own private references to them.
   */
  protected ItemFileDownloadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the row.
    return (ItemFileDownloadBinding)DataBindingUtil.<ItemFileDownloadBinding>inflate(inflater, R.layout.item_file_download, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and without a parent, so the row gets no parent layout parameters until
    // added.
    return (ItemFileDownloadBinding)DataBindingUtil.<ItemFileDownloadBinding>inflate(inflater, R.layout.item_file_download, null, false, bindingComponent);
  }

  public static ItemFileDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFileDownloadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_file_download.
    return (ItemFileDownloadBinding)bind(bindingComponent, view, R.layout.item_file_download);
  }
}
