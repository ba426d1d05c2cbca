/*
 * Screen side of the feedback step: shows the topic, flags an empty message, finishes the screen
 * and hands out its Activity.
 */
package com.evrevo.tweetypro.feature.feedBack.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

/**
 * Contract the feedback presenter drives.
 */
public interface FeedBackView extends LoadDataView {
    Activity getActivity();

    void renderTopic(String topic);

    void showEmptyMessageError();

    void finishView();
}
