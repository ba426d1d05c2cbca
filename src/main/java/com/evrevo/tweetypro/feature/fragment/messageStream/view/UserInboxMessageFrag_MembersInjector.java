/*
 * Injects UserInboxMessageFrag's presenter through Dagger's MembersInjector: it keeps a Provider
 * of UserInboxMessagePresenter and, on injectMembers, writes a newly provided instance straight
 * into the fragment's mPresenter field. The static injectMPresenter performs the same write
 * without the null check. Writing the field directly requires mPresenter in the fragment to be at
 * least package-visible.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.view;

import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInboxMessageFrag_MembersInjector
    implements MembersInjector<UserInboxMessageFrag> {
  private final Provider<UserInboxMessagePresenter> mPresenterProvider;

  public UserInboxMessageFrag_MembersInjector(
      Provider<UserInboxMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInboxMessageFrag> create(
      Provider<UserInboxMessagePresenter> mPresenterProvider) {
    return new UserInboxMessageFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInboxMessageFrag instance) {
    // A null fragment is rejected with NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      UserInboxMessageFrag instance, Provider<UserInboxMessagePresenter> mPresenterProvider) {
    // Each call asks the provider again, so scoping alone decides whether the same presenter is
    // reused.
    instance.mPresenter = mPresenterProvider.get();
  }
}
