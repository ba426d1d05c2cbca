/*
 * Wraps ProjectModule.provideFeedBackTopicPresenter in Dagger's Factory interface, so the
 * component can obtain a FeedBackTopicPresenter through get(). Each call produces a new instance.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideFeedBackTopicPresenterFactory
    implements Factory<FeedBackTopicPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideFeedBackTopicPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public FeedBackTopicPresenter get() {  
    // A null result is rejected with a NullPointerException carrying the message below. The static
    // proxy returns the module's result without this check.
    return Preconditions.checkNotNull(
        module.provideFeedBackTopicPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedBackTopicPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideFeedBackTopicPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideFeedBackTopicPresenter()}. */
  public static FeedBackTopicPresenter proxyProvideFeedBackTopicPresenter(ProjectModule instance) {
    return instance.provideFeedBackTopicPresenter();
  }
}
