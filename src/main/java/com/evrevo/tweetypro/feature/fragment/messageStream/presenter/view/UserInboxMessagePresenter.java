/*
 * Declares the operations the inbox fragment asks of its presenter: loading, paging and
 * swipe-refreshing the message timeline, reading the current account, and opening an image screen
 * for a tweet. UserInboxMessageFrag calls start, getCurrentUserFromSharePreference, getData and
 * LoadMessageTweetBackground in that order from onCreate.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface UserInboxMessagePresenter extends Presenter<UserInboxMessageView> {
    void ShowTwitterStreams();

    void getAllUserMessageTimelineOnTwitter();

    void getAllLoadMoreMessageTimelineOnTwitter();

    void LoadMessageTweetBackground();

    void LoadMoreMessageTweetBackground();

    void SwipeRefreshUserInboxBackground();

    void  OpenImageSlideScreen(Tweet mTweet);

    TweetAccoutModel getCurrentUser();

    void getCurrentUserFromSharePreference();

    void getData();

    void start();


    }
