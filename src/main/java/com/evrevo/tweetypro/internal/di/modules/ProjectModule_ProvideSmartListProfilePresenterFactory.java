/*
 * Wraps ProjectModule.provideSmartListProfilePresenter() as a factory of
 * SmartListProfilePresenter. create() binds a module, and get() calls it each time and checks the
 * result. The proxy makes the same call but skips that check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.SmartListProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideSmartListProfilePresenterFactory
    implements Factory<SmartListProfilePresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideSmartListProfilePresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public SmartListProfilePresenter get() {  
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSmartListProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartListProfilePresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideSmartListProfilePresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideSmartListProfilePresenter()}. */
  public static SmartListProfilePresenter proxyProvideSmartListProfilePresenter(ProjectModule instance) {
    return instance.provideSmartListProfilePresenter();
  }
}
