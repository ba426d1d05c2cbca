/*
 * Exposes the views of the fragment_page_image_media layout as public final fields and holds the
 * bindable MediaEntity that drives them. Static inflate and bind overloads pass the layout
 * resource to DataBindingUtil and cast the binding it returns. Overloads that take no
 * DataBindingComponent pass the default one. Callers then call setMedia, which the subclass
 * implements, and getMedia returns the last value stored.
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
import android.webkit.WebView;

import com.evrevo.tweetypro.R;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

public abstract class FragmentPageImageMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView im;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final WebView wb;

  /**
   * Backing field for getMedia; it stays null until setMedia runs, and the subclass reads it when
   * binding the views.
   */
  @Bindable
  protected MediaEntity mMedia;

  /**
   * Receives the views the subclass has already located; _localFieldCount is the number of
   * observed fields, and the subclass passes 0.
   */
  protected FragmentPageImageMediaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView im, AppCompatImageView playIcon, WebView wb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.im = im;
    this.playIcon = playIcon;
    this.wb = wb;
  }

  /**
   * The subclass implements this to store the media, mark it dirty and request a rebind.
   */
  public abstract void setMedia(@Nullable MediaEntity media);

  @Nullable
  public MediaEntity getMedia() {
    return mMedia;
  }

  @NonNull
  public static FragmentPageImageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPageImageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPageImageMediaBinding)DataBindingUtil.<FragmentPageImageMediaBinding>inflate(inflater, R.layout.fragment_page_image_media, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPageImageMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPageImageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPageImageMediaBinding)DataBindingUtil.<FragmentPageImageMediaBinding>inflate(inflater, R.layout.fragment_page_image_media, null, false, bindingComponent);
  }

  public static FragmentPageImageMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPageImageMediaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from fragment_page_image_media.
    return (FragmentPageImageMediaBinding)bind(bindingComponent, view, R.layout.fragment_page_image_media);
  }
}
