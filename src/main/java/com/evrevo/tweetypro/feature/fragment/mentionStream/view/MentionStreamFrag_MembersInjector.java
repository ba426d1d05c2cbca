/*
 * Dagger members injector for MentionStreamFrag. It holds a presenter provider and writes a fresh
 * get() result into the fragment's package-visible mPresenter field. The component's inject call,
 * made from the fragment's injectInjector, reaches this type. The static injectMPresenter does the
 * same assignment without needing an injector instance.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.view;

import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentionStreamFrag_MembersInjector
    implements MembersInjector<MentionStreamFrag> {
  private final Provider<MentionStreamPresenter> mPresenterProvider;

  public MentionStreamFrag_MembersInjector(Provider<MentionStreamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MentionStreamFrag> create(
      Provider<MentionStreamPresenter> mPresenterProvider) {
    return new MentionStreamFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MentionStreamFrag instance) {
    // Injecting into null fails at once with a NullPointerException instead of at the field write;
    // each call asks the provider again, so the provider's scope decides whether presenters are
    // shared.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MentionStreamFrag instance,
      Provider<MentionStreamPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
