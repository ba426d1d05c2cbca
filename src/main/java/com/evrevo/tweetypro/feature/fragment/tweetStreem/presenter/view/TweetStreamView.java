/*
 * Callbacks a tweet-stream presenter uses to drive its screen: building the list adapter from
 * tweets and an account, refreshing or adding items, stopping the refresh spinner, and showing a
 * load failure message.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.adapter.TweetStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface TweetStreamView extends LoadDataView {


    void notifyAdapter();

    void hideSwipeRefreshLoading();

    TweetStreamAdapter getmAdapter();

    void SetUpAdapter(List<Tweet> tweets, TweetAccoutModel currentUser);

    Activity getActivity();

    void notifyTweet(List<Tweet> tweets);

    void failedLoading(String message);

    void hideError();
}
