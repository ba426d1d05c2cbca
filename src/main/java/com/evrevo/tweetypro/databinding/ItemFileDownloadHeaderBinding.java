/*
 * Exposes the header text view of the item_file_download_header layout and holds the bindable
 * HeaderDownload that supplies its time. Static inflate and bind overloads pass the layout
 * resource to DataBindingUtil and cast the result, using the default component when none is given.
 * The subclass implements setHeader, and getHeader returns the last value stored.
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
import com.evrevo.tweetypro.feature.download.adapter.HeaderDownload;
import com.evrevo.tweetypro.view.textview.PopinTextView;

public abstract class ItemFileDownloadHeaderBinding extends ViewDataBinding {
  /**
   * Text view the subclass fills from the header's time.
   */
  @NonNull
  public final PopinTextView headerId;

  /**
   * Null until setHeader runs; the subclass then reads its time, and uses 0 while it is null.
   */
  @Bindable
  protected HeaderDownload mHeader;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected ItemFileDownloadHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, @android.support.annotation.NonNull
          PopinTextView headerId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerId = headerId;
  }

  /**
   * The subclass implements this to store the header, mark it dirty and queue a rebind.
   */
  public abstract void setHeader(@Nullable HeaderDownload header);

  @Nullable
  public HeaderDownload getHeader() {
    return mHeader;
  }

  @NonNull
  public static ItemFileDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return (ItemFileDownloadHeaderBinding)DataBindingUtil.<ItemFileDownloadHeaderBinding>inflate(inflater, R.layout.item_file_download_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFileDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the header view gets no parent layout parameters until it is added
    // somewhere.
    return (ItemFileDownloadHeaderBinding)DataBindingUtil.<ItemFileDownloadHeaderBinding>inflate(inflater, R.layout.item_file_download_header, null, false, bindingComponent);
  }

  public static ItemFileDownloadHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFileDownloadHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_file_download_header.
    return (ItemFileDownloadHeaderBinding)bind(bindingComponent, view, R.layout.item_file_download_header);
  }
}
