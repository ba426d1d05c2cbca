/*
 * Hands out a ShowSmartListPresenter by calling ProjectModule.provideShowSmartListPresenter() on
 * the module given to create(). get() delegates on every call, and the proxy calls the module
 * directly and skips the null check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideShowSmartListPresenterFactory
    implements Factory<ShowSmartListPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideShowSmartListPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ShowSmartListPresenter get() {  
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideShowSmartListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowSmartListPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideShowSmartListPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideShowSmartListPresenter()}. */
  public static ShowSmartListPresenter proxyProvideShowSmartListPresenter(ProjectModule instance) {
    return instance.provideShowSmartListPresenter();
  }
}
