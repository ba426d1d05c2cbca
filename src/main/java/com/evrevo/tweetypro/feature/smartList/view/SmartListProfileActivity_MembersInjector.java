package com.evrevo.tweetypro.feature.smartList.view;

import com.evrevo.tweetypro.feature.smartList.presenter.SmartListProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartListProfileActivity_MembersInjector implements MembersInjector<SmartListProfileActivity> {
  private final Provider<SmartListProfilePresenter> mPresenterProvider;

  public SmartListProfileActivity_MembersInjector(Provider<SmartListProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SmartListProfileActivity> create(Provider<SmartListProfilePresenter> mPresenterProvider) {
    return new SmartListProfileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SmartListProfileActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field on a given instance without building an injector. It has no
   * null check.
   */
  public static void injectMPresenter(SmartListProfileActivity instance, Provider<SmartListProfilePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
