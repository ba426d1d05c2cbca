/*
 * Feeds the topic screen and forwards the user's choice. setView stores the view, getData reads
 * the topics from resources and renders them at once, and selectTopic opens the message screen
 * through FeedBackPresenterImpl.start. setView must come first, because both other calls use the
 * view.
 */
package com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.presenterImpl;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicView;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity;
import com.evrevo.tweetypro.feature.feedBack.presenter.PresenterImpl.FeedBackPresenterImpl;

import java.util.Arrays;

/**
 * The topics are a string array of the app's resources. The chosen one travels to the message
 * screen as the subject of the feedback.
 */
public class FeedbackTopicPresenterImp implements FeedBackTopicPresenter {

    private FeedBackTopicView mView;

    /**
     * Static, so the caller needs no presenter instance to open the topic screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackTopicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull FeedBackTopicView view) {
        mView = view;
    }

    @Override
    public void getData() {
        String[] topics = mView.getContext().getResources().getStringArray(R.array.main_feedback_topics);
        // Arrays.asList wraps the array in a fixed-size list, and the view receives the strings in
        // resource order.
        mView.renderTopics(Arrays.asList(topics));
    }

    @Override
    public void selectTopic(String topic) {
        FeedBackPresenterImpl.start(mView.getActivity(), topic);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
