/*
 * Wraps ProjectModule's provideShowMemberPresenter as a Dagger Factory, for injection through a
 * Provider. The factory keeps only the module, so every get asks it for a presenter again.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideShowMemberPresenterFactory
    implements Factory<ShowMemberPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideShowMemberPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ShowMemberPresenter get() {  
    // Stops a null from the module with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideShowMemberPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowMemberPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideShowMemberPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideShowMemberPresenter()}. */
  public static ShowMemberPresenter proxyProvideShowMemberPresenter(ProjectModule instance) {
    // The module is called directly here, and the result is not checked for null.
    return instance.provideShowMemberPresenter();
  }
}
