/*
 * Wraps ProjectModule's provideMainActivityPresenter as a Dagger Factory, for use wherever a
 * Provider of this presenter is needed. No instance is kept, so each get asks the module for a
 * presenter again.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.main.presenter.MainActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideMainActivityPresenterFactory
    implements Factory<MainActivityPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideMainActivityPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public MainActivityPresenter get() {  
    // Turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMainActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainActivityPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideMainActivityPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideMainActivityPresenter()}. */
  public static MainActivityPresenter proxyProvideMainActivityPresenter(ProjectModule instance) {
    // Goes straight to the module, so a null result is returned unchecked.
    return instance.provideMainActivityPresenter();
  }
}
