/*
 * Lets a component reach ProjectModule's provideOpenWithPresenter as a Dagger Factory. The module
 * is the only state kept, so each get calls the module method again.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideOpenWithPresenterFactory
    implements Factory<OpenWithPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideOpenWithPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public OpenWithPresenter get() {  
    // A null from the module is stopped here with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideOpenWithPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenWithPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideOpenWithPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideOpenWithPresenter()}. */
  public static OpenWithPresenter proxyProvideOpenWithPresenter(ProjectModule instance) {
    // Skips the null check and returns whatever the module gives.
    return instance.provideOpenWithPresenter();
  }
}
