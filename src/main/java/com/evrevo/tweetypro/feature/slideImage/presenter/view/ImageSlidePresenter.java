package com.evrevo.tweetypro.feature.slideImage.presenter.view;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * Presenter of the media slide screen. ImageSlideActivity calls setView, getExtras, then start.
 */
public interface ImageSlidePresenter extends Presenter<ImageSlideView> {
    /**
     * Reads the parallel lists "model" (media urls) and "type" (their media types). "type" may be
     * missing; every page is then a photo.
     */
    void getExtras(Bundle extras);

    void start();

    boolean isVideo(int position);

    void pageSelected(int position);
}
