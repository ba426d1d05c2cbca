package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowMemberFragment_MembersInjector implements MembersInjector<ShowMemberFragment> {
  private final Provider<ShowMemberPresenter> mPresenterProvider;

  public ShowMemberFragment_MembersInjector(Provider<ShowMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowMemberFragment> create(Provider<ShowMemberPresenter> mPresenterProvider) {
    return new ShowMemberFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowMemberFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ShowMemberFragment instance, Provider<ShowMemberPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
