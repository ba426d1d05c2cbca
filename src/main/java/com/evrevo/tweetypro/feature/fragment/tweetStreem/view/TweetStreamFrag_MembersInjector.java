/*
 * Sets a TweetStreamFrag's presenter field from a Dagger Provider. create wraps the provider, and
 * injectMembers rejects a null fragment before assigning a value from the provider.
 * injectMPresenter makes the same assignment statically, without the explicit null check. Each
 * call asks the provider again, so the provider decides whether instances are shared.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.view;

import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TweetStreamFrag_MembersInjector implements MembersInjector<TweetStreamFrag> {
  private final Provider<TweetStreamPresenter> mPresenterProvider;

  public TweetStreamFrag_MembersInjector(Provider<TweetStreamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TweetStreamFrag> create(
      Provider<TweetStreamPresenter> mPresenterProvider) {
    return new TweetStreamFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TweetStreamFrag instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      TweetStreamFrag instance, Provider<TweetStreamPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
