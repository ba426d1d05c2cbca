package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.WidgetSmartListPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetSmartListPreviewActivity_MembersInjector implements MembersInjector<WidgetSmartListPreviewActivity> {
  private final Provider<WidgetSmartListPreviewPresenter> mPresenterProvider;

  public WidgetSmartListPreviewActivity_MembersInjector(Provider<WidgetSmartListPreviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetSmartListPreviewActivity> create(Provider<WidgetSmartListPreviewPresenter> mPresenterProvider) {
    return new WidgetSmartListPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetSmartListPreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(WidgetSmartListPreviewActivity instance, Provider<WidgetSmartListPreviewPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
