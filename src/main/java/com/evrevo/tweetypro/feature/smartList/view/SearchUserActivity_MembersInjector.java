/*
 * Fills SearchUserActivity's injected presenter field from a Provider. The constructor and create
 * only store the provider. injectMembers throws a NullPointerException for a null activity, then
 * assigns provider.get() to mPresenter. The static injectMPresenter makes the same assignment
 * without checking for null.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserActivity_MembersInjector implements MembersInjector<SearchUserActivity> {
  private final Provider<SearchUserPresenter> mPresenterProvider;

  public SearchUserActivity_MembersInjector(Provider<SearchUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchUserActivity> create(Provider<SearchUserPresenter> mPresenterProvider) {
    return new SearchUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SearchUserActivity instance, Provider<SearchUserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
