/*
 * Wraps ProjectModule.provideImageSlidePresenter in Dagger's Factory interface. Each get() call
 * creates a separate ImageSlidePresenter, because the provider has no scope.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideImageSlidePresenterFactory
    implements Factory<ImageSlidePresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideImageSlidePresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ImageSlidePresenter get() {  
    // Fails with a NullPointerException and the message below if the module returns null. The
    // static proxy does not check.
    return Preconditions.checkNotNull(
        module.provideImageSlidePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSlidePresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideImageSlidePresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideImageSlidePresenter()}. */
  public static ImageSlidePresenter proxyProvideImageSlidePresenter(ProjectModule instance) {
    return instance.provideImageSlidePresenter();
  }
}
