package com.evrevo.tweetypro.feature.feedBack.presenter.view;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * Presenter for the feedback message. getExtras reads the topic before getTopic or sendFeedBack
 * use it.
 */
public interface FeedBackPresenter extends Presenter<FeedBackView> {
    void getExtras(Bundle extras);

    String getTopic();

    /**
     * Refuses an empty message; otherwise hands topic and message to an e-mail app.
     */
    void sendFeedBack(String message);
}
