package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowSmartListActivity_MembersInjector implements MembersInjector<ShowSmartListActivity> {
  private final Provider<ShowSmartListPresenter> mPresenterProvider;

  public ShowSmartListActivity_MembersInjector(Provider<ShowSmartListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowSmartListActivity> create(Provider<ShowSmartListPresenter> mPresenterProvider) {
    return new ShowSmartListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowSmartListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ShowSmartListActivity instance, Provider<ShowSmartListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
