/*
 * Wraps ProjectModule's provideSearchUserPresenter as a Dagger Factory, so a component can hand it
 * out through a Provider. Nothing besides the module is kept; each get calls the module again.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideSearchUserPresenterFactory
    implements Factory<SearchUserPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideSearchUserPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public SearchUserPresenter get() {  
    // A null from the module fails here with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSearchUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUserPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideSearchUserPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideSearchUserPresenter()}. */
  public static SearchUserPresenter proxyProvideSearchUserPresenter(ProjectModule instance) {
    // Returns the module's result directly, without checking it for null.
    return instance.provideSearchUserPresenter();
  }
}
