/*
 * Supplies a ShowSmartListByUserPresenter by delegating to
 * ProjectModule.provideShowSmartListByUserPresenter(). create() wraps a module, get() asks that
 * module afresh on each call, and the static proxy calls the same method without the null check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideShowSmartListByUserPresenterFactory
    implements Factory<ShowSmartListByUserPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideShowSmartListByUserPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ShowSmartListByUserPresenter get() {  
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers never receive null here.
    return Preconditions.checkNotNull(
        module.provideShowSmartListByUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowSmartListByUserPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideShowSmartListByUserPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideShowSmartListByUserPresenter()}. */
  public static ShowSmartListByUserPresenter proxyProvideShowSmartListByUserPresenter(ProjectModule instance) {
    return instance.provideShowSmartListByUserPresenter();
  }
}
