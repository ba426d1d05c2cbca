/*
 * Wraps ProjectModule's provideListMemberFromListPresenter as a Dagger Factory, so a component can
 * ask for this presenter through a Provider. Nothing is stored here: each get calls the module
 * method again.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideListMemberFromListPresenterFactory
    implements Factory<ListMemberFromListPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideListMemberFromListPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ListMemberFromListPresenter get() {  
    // A null from the module ends here as a NullPointerException with this message, and never
    // reaches an injected field.
    return Preconditions.checkNotNull(
        module.provideListMemberFromListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListMemberFromListPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideListMemberFromListPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideListMemberFromListPresenter()}. */
  public static ListMemberFromListPresenter proxyProvideListMemberFromListPresenter(ProjectModule instance) {
    // Calls the module directly without the null check that get performs.
    return instance.provideListMemberFromListPresenter();
  }
}
