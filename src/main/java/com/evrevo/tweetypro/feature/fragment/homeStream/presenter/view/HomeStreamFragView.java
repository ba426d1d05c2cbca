/*
 * Declares the callbacks a home-timeline presenter uses to drive its screen: building the tweet
 * list adapter, notifying it of changes, and showing or hiding error and refresh states.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.HomeStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface HomeStreamFragView extends LoadDataView {
    void finishView();
    void failedLoading(String error);
    void SetUpAdapter(List<Tweet> items, TweetAccoutModel data);
    /**
     * In HomeStreamFragment this returns null until SetUpAdapter has run.
     */
    HomeStreamAdapter getmAdapter();
    void hideSwipeRefreshLoading();
    Activity getActivity();
    void hideError();
    void notifyAdapter();
    void notifyTweet(List<Tweet> items);
}
