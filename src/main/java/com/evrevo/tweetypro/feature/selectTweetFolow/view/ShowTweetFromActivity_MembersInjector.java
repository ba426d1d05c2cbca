/*
 * Sets the presenter field of ShowTweetFromActivity from a Provider. injectMembers throws
 * NullPointerException for a null activity before assigning. The static injectMPresenter assigns
 * without that check. Both call get() on the provider each time they run.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.view;

import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowTweetFromActivity_MembersInjector
    implements MembersInjector<ShowTweetFromActivity> {
  /**
   * The source of the presenter, kept for every later injection.
   */
  private final Provider<ShowTweetFromPresenter> mPresenterProvider;

  public ShowTweetFromActivity_MembersInjector(Provider<ShowTweetFromPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowTweetFromActivity> create(Provider<ShowTweetFromPresenter> mPresenterProvider) {
    return new ShowTweetFromActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowTweetFromActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ShowTweetFromActivity instance, Provider<ShowTweetFromPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
