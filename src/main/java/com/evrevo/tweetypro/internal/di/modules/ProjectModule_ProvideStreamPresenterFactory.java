/*
 * Supplies StreamPresenter by calling ProjectModule.provideStreamPresenter() on the module passed
 * to create(). get() delegates on each call and rejects null, while the static proxy forwards the
 * module's answer unchecked.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideStreamPresenterFactory
    implements Factory<StreamPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideStreamPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public StreamPresenter get() {  
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideStreamPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideStreamPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideStreamPresenter()}. */
  public static StreamPresenter proxyProvideStreamPresenter(ProjectModule instance) {
    return instance.provideStreamPresenter();
  }
}
