/*
 * Wraps ProjectModule.provideHomeStreamFragPresenter in Dagger's Factory interface. Every get()
 * call asks the unscoped provider again and returns a new HomeStreamFragPresenter.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideHomeStreamFragPresenterFactory
    implements Factory<HomeStreamFragPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideHomeStreamFragPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public HomeStreamFragPresenter get() {  
    // Converts a null from the module into a NullPointerException with the message below.
    // proxyProvideHomeStreamFragPresenter bypasses this check.
    return Preconditions.checkNotNull(
        module.provideHomeStreamFragPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeStreamFragPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideHomeStreamFragPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideHomeStreamFragPresenter()}. */
  public static HomeStreamFragPresenter proxyProvideHomeStreamFragPresenter(ProjectModule instance) {
    return instance.provideHomeStreamFragPresenter();
  }
}
