/*
 * Wraps ProjectModule.provideFeedBackPresenter in Dagger's Factory interface. Because the provider
 * is unscoped, each get() call yields a new FeedBackPresenter.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideFeedBackPresenterFactory
    implements Factory<FeedBackPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideFeedBackPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public FeedBackPresenter get() {  
    // Throws NullPointerException with the message below if the module returns null.
    // proxyProvideFeedBackPresenter skips this check.
    return Preconditions.checkNotNull(
        module.provideFeedBackPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedBackPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideFeedBackPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideFeedBackPresenter()}. */
  public static FeedBackPresenter proxyProvideFeedBackPresenter(ProjectModule instance) {
    return instance.provideFeedBackPresenter();
  }
}
