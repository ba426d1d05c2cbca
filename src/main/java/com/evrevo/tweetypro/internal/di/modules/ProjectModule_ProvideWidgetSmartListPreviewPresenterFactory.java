/*
 * Provides WidgetSmartListPreviewPresenter through
 * ProjectModule.provideWidgetSmartListPreviewPresenter(). create() binds a module, get() calls it
 * each time and rejects null, and the static proxy forwards the module's answer without checking
 * it.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.smartList.presenter.WidgetSmartListPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideWidgetSmartListPreviewPresenterFactory
    implements Factory<WidgetSmartListPreviewPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideWidgetSmartListPreviewPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public WidgetSmartListPreviewPresenter get() {  
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWidgetSmartListPreviewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WidgetSmartListPreviewPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideWidgetSmartListPreviewPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideWidgetSmartListPreviewPresenter()}. */
  public static WidgetSmartListPreviewPresenter proxyProvideWidgetSmartListPreviewPresenter(ProjectModule instance) {
    return instance.provideWidgetSmartListPreviewPresenter();
  }
}
