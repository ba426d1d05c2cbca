/*
 * View contract for the video screen: loading callbacks plus startVideo.
 */
package com.evrevo.tweetypro.feature.playVideo.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

public interface PlayVideoView extends LoadDataView {
    void startVideo();
}
