/*
 * Dagger members injector that sets StreamsActivity's mPresenter from a Provider. injectMembers
 * rejects a null activity with a NullPointerException, then assigns one value from the provider;
 * injectMPresenter performs the same assignment statically without that check.
 */
package com.evrevo.tweetypro.feature.stream.view;

import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamsActivity_MembersInjector implements MembersInjector<StreamsActivity> {
  /**
   * Queried on each injection rather than once, so the provider's own scope decides whether
   * activities share a presenter.
   */
  private final Provider<StreamPresenter> mPresenterProvider;

  public StreamsActivity_MembersInjector(Provider<StreamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StreamsActivity> create(
      Provider<StreamPresenter> mPresenterProvider) {
    return new StreamsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StreamsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      StreamsActivity instance, Provider<StreamPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
