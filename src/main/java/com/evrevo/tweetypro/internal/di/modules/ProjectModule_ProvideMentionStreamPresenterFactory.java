/*
 * Adapts ProjectModule's provideMentionStreamPresenter to Dagger's Factory interface, so a
 * component can inject it through a Provider. The factory holds only the module; each get makes a
 * fresh call to it.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideMentionStreamPresenterFactory
    implements Factory<MentionStreamPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideMentionStreamPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public MentionStreamPresenter get() {  
    // Fails fast with this message if the module returns null, so a screen is never given a null
    // presenter.
    return Preconditions.checkNotNull(
        module.provideMentionStreamPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MentionStreamPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideMentionStreamPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideMentionStreamPresenter()}. */
  public static MentionStreamPresenter proxyProvideMentionStreamPresenter(ProjectModule instance) {
    // Same module call as get, but with no null check.
    return instance.provideMentionStreamPresenter();
  }
}
