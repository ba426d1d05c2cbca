package com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * Presenter for the feedback topic list. getData hands the topics to the view; choosing one opens
 * the message screen for it.
 */
public interface FeedBackTopicPresenter extends Presenter<FeedBackTopicView> {
    void getData();

    void selectTopic(String topic);
}
