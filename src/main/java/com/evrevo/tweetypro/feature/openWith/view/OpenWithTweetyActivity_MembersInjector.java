/*
 * Dagger members injector that fills OpenWithTweetyActivity's mPresenter field from a Provider.
 * Each call asks the provider again, so whether the same presenter comes back depends on the
 * provider's scope. A null activity raises NullPointerException, while the static injectMPresenter
 * does the same assignment without that check.
 */
package com.evrevo.tweetypro.feature.openWith.view;

import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenWithTweetyActivity_MembersInjector implements MembersInjector<OpenWithTweetyActivity> {
  private final Provider<OpenWithPresenter> mPresenterProvider;

  public OpenWithTweetyActivity_MembersInjector(Provider<OpenWithPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpenWithTweetyActivity> create(
      Provider<OpenWithPresenter> mPresenterProvider) {
    return new OpenWithTweetyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpenWithTweetyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(OpenWithTweetyActivity instance,
      Provider<OpenWithPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
