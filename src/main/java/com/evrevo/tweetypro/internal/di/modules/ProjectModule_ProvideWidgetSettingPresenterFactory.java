/*
 * Wraps ProjectModule.provideWidgetSettingPresenter() as a WidgetSettingPresenter factory. The
 * stored module is asked on every get() and the result null-checked; the static proxy calls the
 * module directly with no check.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideWidgetSettingPresenterFactory
    implements Factory<WidgetSettingPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideWidgetSettingPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public WidgetSettingPresenter get() {  
    // NullPointerException with this message is thrown when the module gives back null.
    return Preconditions.checkNotNull(
        module.provideWidgetSettingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WidgetSettingPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideWidgetSettingPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideWidgetSettingPresenter()}. */
  public static WidgetSettingPresenter proxyProvideWidgetSettingPresenter(ProjectModule instance) {
    return instance.provideWidgetSettingPresenter();
  }
}
