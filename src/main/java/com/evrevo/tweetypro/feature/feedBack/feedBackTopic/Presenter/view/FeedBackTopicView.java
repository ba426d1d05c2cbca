/*
 * Adds to the loading calls the activity that opens the message screen and a call to show the
 * topics.
 */
package com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

import java.util.List;

/**
 * Contract the feedback topic presenter drives.
 */
public interface FeedBackTopicView extends LoadDataView {
    Activity getActivity();

    void renderTopics(List<String> topics);
}
