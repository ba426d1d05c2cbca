/*
 * Fills ListMemberFromListActivity's mPresenter with a ListMemberFromListPresenter taken from a
 * Provider. It works either through an injector made by create and its injectMembers, or through
 * the static injectMPresenter. Each call asks the provider for a value at that moment.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMemberFromListActivity_MembersInjector implements MembersInjector<ListMemberFromListActivity> {
  private final Provider<ListMemberFromListPresenter> mPresenterProvider;

  public ListMemberFromListActivity_MembersInjector(Provider<ListMemberFromListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListMemberFromListActivity> create(Provider<ListMemberFromListPresenter> mPresenterProvider) {
    return new ListMemberFromListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListMemberFromListActivity instance) {
    // A null activity fails here with a message before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called from the activity's injectInjector through the component, before setView, getExtras
    // and getData.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ListMemberFromListActivity instance, Provider<ListMemberFromListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
