package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowTweetFragment_MembersInjector implements MembersInjector<ShowTweetFragment> {
  private final Provider<ShowTweetPresenter> mPresenterProvider;

  public ShowTweetFragment_MembersInjector(Provider<ShowTweetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowTweetFragment> create(Provider<ShowTweetPresenter> mPresenterProvider) {
    return new ShowTweetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowTweetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider. Whether that yields a new presenter depends
    // on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ShowTweetFragment instance, Provider<ShowTweetPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
