package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowSmartListByUserActivity_MembersInjector implements MembersInjector<ShowSmartListByUserActivity> {
  private final Provider<ShowSmartListByUserPresenter> mPresenterProvider;

  public ShowSmartListByUserActivity_MembersInjector(Provider<ShowSmartListByUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowSmartListByUserActivity> create(Provider<ShowSmartListByUserPresenter> mPresenterProvider) {
    return new ShowSmartListByUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowSmartListByUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ShowSmartListByUserActivity instance, Provider<ShowSmartListByUserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
