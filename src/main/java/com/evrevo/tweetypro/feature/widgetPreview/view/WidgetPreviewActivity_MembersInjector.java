/*
 * Sets the presenter field of WidgetPreviewActivity from a Provider under Dagger's MembersInjector
 * contract. Each injection calls get once and assigns the result directly to the package-visible
 * field.
 */
package com.evrevo.tweetypro.feature.widgetPreview.view;

import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetPreviewActivity_MembersInjector implements MembersInjector<WidgetPreviewActivity> {
  private final Provider<WidgetPreviewPresenter> mPresenterProvider;

  public WidgetPreviewActivity_MembersInjector(Provider<WidgetPreviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetPreviewActivity> create(Provider<WidgetPreviewPresenter> mPresenterProvider) {
    return new WidgetPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetPreviewActivity instance) {
    // A null instance fails at once with a message rather than later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMPresenter(WidgetPreviewActivity instance,
      Provider<WidgetPreviewPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
