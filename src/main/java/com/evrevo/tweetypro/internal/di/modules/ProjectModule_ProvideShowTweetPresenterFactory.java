/*
 * Delegates to ProjectModule.provideShowTweetPresenter() for ShowTweetPresenter instances. get()
 * asks the stored module on each call and null-checks the result, while the static proxy returns
 * whatever the module gives.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideShowTweetPresenterFactory
    implements Factory<ShowTweetPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideShowTweetPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ShowTweetPresenter get() {  
    // Throws NullPointerException with this text when the module returns null.
    return Preconditions.checkNotNull(
        module.provideShowTweetPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowTweetPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideShowTweetPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideShowTweetPresenter()}. */
  public static ShowTweetPresenter proxyProvideShowTweetPresenter(ProjectModule instance) {
    return instance.provideShowTweetPresenter();
  }
}
