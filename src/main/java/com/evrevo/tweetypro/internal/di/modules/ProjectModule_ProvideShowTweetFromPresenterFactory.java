/*
 * Provides ShowTweetFromPresenter instances through ProjectModule.provideShowTweetFromPresenter().
 * The factory keeps only the module it was built with and asks it again on each get(). The static
 * proxy reaches the same method with no null check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideShowTweetFromPresenterFactory
    implements Factory<ShowTweetFromPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideShowTweetFromPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ShowTweetFromPresenter get() {  
    // Fails fast with NullPointerException and this message if the module yields null.
    return Preconditions.checkNotNull(
        module.provideShowTweetFromPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowTweetFromPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideShowTweetFromPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideShowTweetFromPresenter()}. */
  public static ShowTweetFromPresenter proxyProvideShowTweetFromPresenter(ProjectModule instance) {
    return instance.provideShowTweetFromPresenter();
  }
}
