/*
 * Holds the topic for one feedback screen and turns the typed message into a mail intent. start
 * opens FeedBackActivity with the topic as an extra, and the activity then calls setView and
 * getExtras, which keep the topic and show it. sendFeedBack works only after setView, because
 * every branch goes through mView. resume, pause and destroy do nothing.
 */
package com.evrevo.tweetypro.feature.feedBack.presenter.PresenterImpl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackView;
import com.evrevo.tweetypro.feature.feedBack.view.FeedBackActivity;

/**
 * Sends the feedback as an e-mail: an ACTION_SENDTO mailto intent to the app's feedback address,
 * with the topic as subject and the message as text.
 */
public class FeedBackPresenterImpl implements FeedBackPresenter {
    public static final String KEY_GET_TOPIC = "keyGetTopic";

    private FeedBackView mView;
    private String mTopic;

    public static void start(Activity activity, String topic) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        // The topic is stored under KEY_GET_TOPIC, the same key getExtras reads back.
        intent.putExtra(KEY_GET_TOPIC, topic);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull FeedBackView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // Without extras the topic stays null and the mail goes without a subject.
        if (extras != null) {
            mTopic = extras.getString(KEY_GET_TOPIC);
        }
        mView.renderTopic(mTopic);
    }

    @Override
    public String getTopic() {
        return mTopic;
    }

    @Override
    public void sendFeedBack(String message) {
        // Blank means null, empty or whitespace only. For example, "   " is refused, and "  hi "
        // is sent as "hi".
        if (message == null || message.trim().isEmpty()) {
            mView.showEmptyMessageError();
            return;
        }
        // The mailto URI carries only the address, and ACTION_SENDTO with mailto is the intent
        // that mail apps handle.
        Intent email = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + mView.getContext().getString(R.string.main_feedback_address)));
        email.putExtra(Intent.EXTRA_SUBJECT, mTopic);
        email.putExtra(Intent.EXTRA_TEXT, message.trim());
        try {
            mView.getActivity().startActivity(email);
            // The screen closes only after a mail app has started.
            mView.finishView();
        } catch (ActivityNotFoundException e) {
            // With no app for mailto, the screen stays open with the typed message kept and shows
            // the error.
            mView.showError(mView.getContext().getString(R.string.main_feedback_no_mail_app));
        }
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
