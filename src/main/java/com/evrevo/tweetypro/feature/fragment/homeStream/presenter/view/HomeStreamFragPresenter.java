/*
 * Declares what a home-timeline presenter offers its view: loading, paging and refreshing tweets,
 * reading the signed-in account, and liking or retweeting a tweet. HomeStreamFragment calls
 * setView, then start, getCurrentUserFromSharePreference, getData and LoadHomeTweetBackground, in
 * that order.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface HomeStreamFragPresenter extends Presenter<HomeStreamFragView> {
    void start();
    void getData();
    void getCurrentUserFromSharePreference();
    void LoadHomeTweetBackground();
    void LoadMoreHomeTweetBackground();
    void SwipeRefreshHomeTweetBackground();
    void refreshStatus();
    void getAllHomeTimelineOnTwitter();
    void getAllLoadMoreHomeTimelineOnTwitter();
    void getStatusFromTweet();
    void getExtras(Bundle extras);
    void OpenImageSlideScreen(Tweet model);
    void ShowTwitterStreams();
    /**
     * HomeStreamFragment dereferences this account whenever a tweet is opened or its action layout
     * is tapped, so it must not be null by then.
     */
    TweetAccoutModel getCurrentUser();
    void disLikeStatus(Tweet model);
    void likeStatus(Tweet model);
    void reTweetStatus(Tweet model);
    void unReTweetStatus(Tweet model);
}
