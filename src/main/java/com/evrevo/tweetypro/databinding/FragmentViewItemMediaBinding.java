/*
 * Exposes the views of the fragment_view_item_media layout as public final fields and holds the
 * bindable File that drives them. The fields are image views, a LinearLayout, a FrameLayout, a
 * UniversalVideoView and a UniversalMediaController. Static inflate and bind overloads pass the
 * layout resource to DataBindingUtil and cast the result; overloads without a component use the
 * default one. The subclass implements setFile, and getFile returns the last value stored.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrevo.tweetypro.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;

public abstract class FragmentViewItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBot;

  @NonNull
  public final AppCompatImageView btDelete;

  @NonNull
  public final AppCompatImageView btShare;

  @NonNull
  public final AppCompatImageView iconPlay;

  @NonNull
  public final AppCompatImageView im;

  /**
   * No binding writes to this controller; any link between it and vv is up to the caller.
   */
  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final UniversalVideoView vv;

  /**
   * Backing field for getFile, null until setFile runs; the subclass uses it to decide whether the
   * image view or the video frame is shown.
   */
  @Bindable
  protected File mFile;

  /**
   * Stores the views the subclass found; the subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected FragmentViewItemMediaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionBot, AppCompatImageView btDelete,
      AppCompatImageView btShare, AppCompatImageView iconPlay, AppCompatImageView im,
      UniversalMediaController mediaController, FrameLayout videoLayout, UniversalVideoView vv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBot = actionBot;
    this.btDelete = btDelete;
    this.btShare = btShare;
    this.iconPlay = iconPlay;
    this.im = im;
    this.mediaController = mediaController;
    this.videoLayout = videoLayout;
    this.vv = vv;
  }

  /**
   * The subclass implements this to store the file, flag it dirty and request a rebind.
   */
  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static FragmentViewItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return (FragmentViewItemMediaBinding)DataBindingUtil.<FragmentViewItemMediaBinding>inflate(inflater, R.layout.fragment_view_item_media, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentViewItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and never attached, so the caller must add getRoot() to a hierarchy.
    return (FragmentViewItemMediaBinding)DataBindingUtil.<FragmentViewItemMediaBinding>inflate(inflater, R.layout.fragment_view_item_media, null, false, bindingComponent);
  }

  public static FragmentViewItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewItemMediaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from fragment_view_item_media.
    return (FragmentViewItemMediaBinding)bind(bindingComponent, view, R.layout.fragment_view_item_media);
  }
}
