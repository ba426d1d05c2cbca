/*
 * Exposes ProjectModule's provideSearchPeopleForAddPresenter as a Dagger Factory for use as a
 * Provider. Only the module is stored, so repeated gets call the module each time and cache
 * nothing.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideSearchPeopleForAddPresenterFactory
    implements Factory<SearchPeopleForAddPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideSearchPeopleForAddPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public SearchPeopleForAddPresenter get() {  
    // Turns a null from the module into an immediate NullPointerException with this message, so
    // the screen never holds a null presenter.
    return Preconditions.checkNotNull(
        module.provideSearchPeopleForAddPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPeopleForAddPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideSearchPeopleForAddPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideSearchPeopleForAddPresenter()}. */
  public static SearchPeopleForAddPresenter proxyProvideSearchPeopleForAddPresenter(ProjectModule instance) {
    // Calls the module without the null check that get applies.
    return instance.provideSearchPeopleForAddPresenter();
  }
}
