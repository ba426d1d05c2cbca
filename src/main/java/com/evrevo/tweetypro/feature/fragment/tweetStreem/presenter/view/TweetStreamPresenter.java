/*
 * Declares the calls a tweet-stream view makes on its presenter: startup, reading the current
 * account, loading and refreshing timelines, paging, and per-tweet like and retweet actions.
 * TweetStreamFrag calls setView, start, getCurrentUserFromSharePreference, getData and
 * LoadUserTweetBackground in that order.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface TweetStreamPresenter extends Presenter<TweetStreamView> {

    void start();
    void getData();

    void ShowTwitterStreams();

    void getCurrentUserFromSharePreference();

    TweetAccoutModel getCurrentUser();

    void refreshStatus();

    //Load more status
    void LoadMorePersonalTweetBackground();

    void SwipeRefreshTweetInboxBackground();

    void getStatusFromTweet();


    void getAllLoadMoreTweetTimelineOnTwitter();

    void getAllUserTweetTimelineOnTwitter();


    void LoadUserTweetBackground();



    /**
     * The fragment calls disLikeStatus for a tweet already marked favorited and likeStatus for any
     * other.
     */
    void likeStatus(Tweet tweet);
    void disLikeStatus(Tweet tweet);

    void reTweetStatus(Tweet tweet);
    void unReTweetStatus(Tweet tweet);

    void OpenImageSlideScreen(Tweet tweet);
}
