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

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

/**
 * Holder for R.layout.item_preview_image. It exposes no views; the implementation shows the
 * thumbnail of the bound media in the root image.
 */
public abstract class ItemPreviewImageBinding extends ViewDataBinding {
  @Bindable
  protected MediaEntity mMedia;

  protected ItemPreviewImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the media and schedule a rebind on the next pass.
   */
  public abstract void setMedia(@Nullable MediaEntity media);

  @Nullable
  public MediaEntity getMedia() {
    // Null until setMedia is first called.
    return mMedia;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemPreviewImageBinding)DataBindingUtil.<ItemPreviewImageBinding>inflate(inflater, R.layout.item_preview_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemPreviewImageBinding)DataBindingUtil.<ItemPreviewImageBinding>inflate(inflater, R.layout.item_preview_image, null, false, bindingComponent);
  }

  public static ItemPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPreviewImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of item_preview_image, or the cast below does not hold.
    return (ItemPreviewImageBinding)bind(bindingComponent, view, R.layout.item_preview_image);
  }
}
