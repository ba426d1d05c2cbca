/*
 * Fills FeedBackActivity's injected presenter field from a Provider. create or the constructor
 * fixes the provider, and each injectMembers call stores one get() result in the activity. The
 * static injectMPresenter writes the same field from a provider passed in at each call.
 */
package com.evrevo.tweetypro.feature.feedBack.view;

import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> mPresenterProvider;

  public FeedBackActivity_MembersInjector(Provider<FeedBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(Provider<FeedBackPresenter> mPresenterProvider) {
    return new FeedBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct write needs mPresenter to be visible in this package, which the activity's field
    // declaration allows.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(FeedBackActivity instance, Provider<FeedBackPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
