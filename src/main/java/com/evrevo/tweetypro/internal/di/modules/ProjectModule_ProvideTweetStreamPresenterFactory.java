/*
 * Produces TweetStreamPresenter instances through ProjectModule.provideTweetStreamPresenter(). The
 * only state is the module; get() calls it on every request and null-checks the answer, and the
 * proxy calls it without the check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideTweetStreamPresenterFactory
    implements Factory<TweetStreamPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideTweetStreamPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public TweetStreamPresenter get() {  
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTweetStreamPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TweetStreamPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideTweetStreamPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideTweetStreamPresenter()}. */
  public static TweetStreamPresenter proxyProvideTweetStreamPresenter(ProjectModule instance) {
    return instance.provideTweetStreamPresenter();
  }
}
