/*
 * Fills ImageSlideActivity's mPresenter with an ImageSlidePresenter from a Provider. It works
 * either through an injector made by create and its injectMembers, or through the static
 * injectMPresenter. Each call takes the provider's value at that moment.
 */
package com.evrevo.tweetypro.feature.slideImage.view;

import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSlideActivity_MembersInjector implements MembersInjector<ImageSlideActivity> {
  private final Provider<ImageSlidePresenter> mPresenterProvider;

  public ImageSlideActivity_MembersInjector(Provider<ImageSlidePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImageSlideActivity> create(Provider<ImageSlidePresenter> mPresenterProvider) {
    return new ImageSlideActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImageSlideActivity instance) {
    // A null activity fails here with a message, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that writes the field without building an injector.
   */
  public static void injectMPresenter(ImageSlideActivity instance, Provider<ImageSlidePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
