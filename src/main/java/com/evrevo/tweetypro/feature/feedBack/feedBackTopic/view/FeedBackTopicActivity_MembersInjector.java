/*
 * Writes the presenter into FeedBackTopicActivity's mPresenter field from a Provider. An instance
 * keeps the provider it was built with, through the constructor or create, and injectMembers
 * writes one get() result per call. injectMPresenter does the same write but takes the provider as
 * an argument each time.
 */
package com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view;

import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackTopicActivity_MembersInjector implements MembersInjector<FeedBackTopicActivity> {
  private final Provider<FeedBackTopicPresenter> mPresenterProvider;

  public FeedBackTopicActivity_MembersInjector(Provider<FeedBackTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedBackTopicActivity> create(Provider<FeedBackTopicPresenter> mPresenterProvider) {
    return new FeedBackTopicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedBackTopicActivity instance) {
    // A null target fails with NullPointerException before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so the activity must declare it non-private for this class
    // to compile.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(FeedBackTopicActivity instance, Provider<FeedBackTopicPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
