/*
 * Gives typed access to the media pager, preview strip and save and share buttons of
 * fragment_list_media, plus one bindable property, a list of MediaEntity. The concrete subclass
 * receives the four views in its constructor, stores the list through setList and marks it for a
 * rebind, while getList reads back the same field. The inflate and bind overloads forward to
 * DataBindingUtil, fill in its default component where the caller gives none, and cast the result
 * to this type.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

import java.util.List;

/**
 * Holder for R.layout.fragment_list_media: the media pager, the preview strip under it and the
 * save and share buttons. The caller wires them up; the bound list drives no view.
 */
public abstract class FragmentListMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btSave;

  @NonNull
  public final AppCompatImageView btShare;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final ViewPager vp;

  @Bindable
  protected List<MediaEntity> mList;

  /**
   * The argument order is save button, share button, preview list, pager. A subclass must keep
   * this order, because the two buttons share a type and a swap would still compile.
   */
  protected FragmentListMediaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btSave, AppCompatImageView btShare,
      RecyclerView rvPreview, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSave = btSave;
    this.btShare = btShare;
    this.rvPreview = rvPreview;
    this.vp = vp;
  }

  /**
   * Implementations store the list and schedule a rebind on the next pass.
   */
  public abstract void setList(@Nullable List<MediaEntity> list);

  @Nullable
  public List<MediaEntity> getList() {
    // Null until setList is first called.
    return mList;
  }

  @NonNull
  public static FragmentListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout params, and the returned root is not added
    // to it.
    return (FragmentListMediaBinding)DataBindingUtil.<FragmentListMediaBinding>inflate(inflater, R.layout.fragment_list_media, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentListMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent means the root comes back unattached and without parent layout params.
    return (FragmentListMediaBinding)DataBindingUtil.<FragmentListMediaBinding>inflate(inflater, R.layout.fragment_list_media, null, false, bindingComponent);
  }

  public static FragmentListMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentListMediaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of fragment_list_media, or the cast below does not hold.
    return (FragmentListMediaBinding)bind(bindingComponent, view, R.layout.fragment_list_media);
  }
}
