/*
 * Delegates UserInboxMessagePresenter creation to
 * ProjectModule.provideUserInboxMessagePresenter(). create() stores the module, get() asks it each
 * time and rejects a null answer, and the static proxy returns the module's result as is.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideUserInboxMessagePresenterFactory
    implements Factory<UserInboxMessagePresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideUserInboxMessagePresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public UserInboxMessagePresenter get() {  
    // A null presenter from the module makes this throw NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideUserInboxMessagePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInboxMessagePresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideUserInboxMessagePresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideUserInboxMessagePresenter()}. */
  public static UserInboxMessagePresenter proxyProvideUserInboxMessagePresenter(ProjectModule instance) {
    return instance.provideUserInboxMessagePresenter();
  }
}
