/*
 * Declares the callbacks a presenter uses to drive the inbox screen: building the list from Event
 * items and the current account, refreshing it, stopping the pull-to-refresh spinner, and showing
 * error text.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.fragment.messageStream.adapter.UserInboxStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.Event;

import java.util.List;

public interface UserInboxMessageView extends LoadDataView {

    /**
     * The account is passed with the events so the view can act on rows with that account's
     * settings.
     */
    void SetUpAdapter(List<Event> twitter_events, TweetAccoutModel tweetAccoutModel );
    void notifyAdapter();
    UserInboxStreamAdapter getmAdapter();
    void hideSwipeRefreshLoading();
    public void failedLoading(String s);
    public void hideError();

    Activity getActivity();
}
