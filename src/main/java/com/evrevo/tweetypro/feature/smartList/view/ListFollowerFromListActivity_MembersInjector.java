/*
 * Sets the presenter field of ListFollowerFromListActivity from a Dagger Provider, which is how
 * the @Inject field gets its value. injectMembers rejects a null activity with a
 * NullPointerException; injectMPresenter assigns the same field without that check. Each call
 * invokes Provider.get once, so whether a new presenter is made each time depends on the
 * provider's binding.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFollowerFromListActivity_MembersInjector implements MembersInjector<ListFollowerFromListActivity> {
  private final Provider<ListFollowerFromListPresenter> mPresenterProvider;

  public ListFollowerFromListActivity_MembersInjector(
      Provider<ListFollowerFromListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListFollowerFromListActivity> create(
      Provider<ListFollowerFromListPresenter> mPresenterProvider) {
    return new ListFollowerFromListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListFollowerFromListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ListFollowerFromListActivity instance,
      Provider<ListFollowerFromListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
