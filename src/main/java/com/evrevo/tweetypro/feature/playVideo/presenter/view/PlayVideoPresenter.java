/*
 * Presenter contract that ties the generic Presenter to PlayVideoView.
 */
package com.evrevo.tweetypro.feature.playVideo.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;

public interface PlayVideoPresenter extends Presenter<PlayVideoView> {
}
