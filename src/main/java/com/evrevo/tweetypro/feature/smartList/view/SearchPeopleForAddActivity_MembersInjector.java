/*
 * Sets the activity's injected presenter field from a Provider. The constructor and create only
 * keep the provider. injectMembers rejects a null activity with a NullPointerException, then
 * writes provider.get() straight into the package-private mPresenter field. The static
 * injectMPresenter does the same write without the null check. Each call asks the provider again
 * rather than reusing an earlier value.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPeopleForAddActivity_MembersInjector implements MembersInjector<SearchPeopleForAddActivity> {
  private final Provider<SearchPeopleForAddPresenter> mPresenterProvider;

  public SearchPeopleForAddActivity_MembersInjector(Provider<SearchPeopleForAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPeopleForAddActivity> create(Provider<SearchPeopleForAddPresenter> mPresenterProvider) {
    return new SearchPeopleForAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPeopleForAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SearchPeopleForAddActivity instance, Provider<SearchPeopleForAddPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
