/*
 * Wraps ProjectModule.provideListFollowerFromListPresenter in Dagger's Factory interface, so the
 * component can request that presenter through get(). The provider is unscoped, so each call
 * returns a fresh object.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideListFollowerFromListPresenterFactory
    implements Factory<ListFollowerFromListPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideListFollowerFromListPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ListFollowerFromListPresenter get() {  
    // A null from the module becomes a NullPointerException with the message below.
    // proxyProvideListFollowerFromListPresenter returns the module's value unchecked.
    return Preconditions.checkNotNull(
        module.provideListFollowerFromListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListFollowerFromListPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideListFollowerFromListPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideListFollowerFromListPresenter()}. */
  public static ListFollowerFromListPresenter proxyProvideListFollowerFromListPresenter(ProjectModule instance) {
    return instance.provideListFollowerFromListPresenter();
  }
}
