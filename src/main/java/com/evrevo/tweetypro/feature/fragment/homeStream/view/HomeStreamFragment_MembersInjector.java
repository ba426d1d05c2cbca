/*
 * Fills HomeStreamFragment's presenter field for Dagger: it holds a presenter provider and assigns
 * the field from that provider's get call when injectMembers is called. Each call asks the
 * provider anew, so the same fragment can receive a different presenter each time it is injected.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.view;

import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStreamFragment_MembersInjector
    implements MembersInjector<HomeStreamFragment> {
  private final Provider<HomeStreamFragPresenter> mPresenterProvider;

  public HomeStreamFragment_MembersInjector(Provider<HomeStreamFragPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeStreamFragment> create(
      Provider<HomeStreamFragPresenter> mPresenterProvider) {
    return new HomeStreamFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeStreamFragment instance) {
    // A null fragment fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment; it has no null check on the fragment.
   */
  public static void injectMPresenter(
      HomeStreamFragment instance, Provider<HomeStreamFragPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
