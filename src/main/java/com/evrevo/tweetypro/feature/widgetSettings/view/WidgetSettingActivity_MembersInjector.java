/*
 * Puts a presenter into WidgetSettingActivity's injected field, taking it from the provider given
 * at construction. injectMembers checks the instance first and then asks the provider, while the
 * static injectMPresenter writes the field the same way without the check. Each injection asks the
 * provider again, so whether two activities share one presenter depends only on that provider.
 */
package com.evrevo.tweetypro.feature.widgetSettings.view;

import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetSettingActivity_MembersInjector implements MembersInjector<WidgetSettingActivity> {
  private final Provider<WidgetSettingPresenter> mPresenterProvider;

  public WidgetSettingActivity_MembersInjector(Provider<WidgetSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetSettingActivity> create(Provider<WidgetSettingPresenter> mPresenterProvider) {
    return new WidgetSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetSettingActivity instance) {
    // A null instance fails here, before the provider is asked, so no presenter is made for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in the activity, which is why this writer has to sit in the
    // same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(WidgetSettingActivity instance, Provider<WidgetSettingPresenter> mPresenterProvider) {
    // There is no null check here: with a null instance the provider is still asked first, and the
    // NullPointerException comes at the field write.
    instance.mPresenter = mPresenterProvider.get();
  }
}
