/*
 * Supplies WidgetPreviewPresenter by calling ProjectModule.provideWidgetPreviewPresenter(). get()
 * calls the module given to create() on each request and checks for null, while the static proxy
 * calls it unchecked.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideWidgetPreviewPresenterFactory
    implements Factory<WidgetPreviewPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideWidgetPreviewPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public WidgetPreviewPresenter get() {  
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWidgetPreviewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WidgetPreviewPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideWidgetPreviewPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideWidgetPreviewPresenter()}. */
  public static WidgetPreviewPresenter proxyProvideWidgetPreviewPresenter(ProjectModule instance) {
    return instance.provideWidgetPreviewPresenter();
  }
}
