/*
 * Declares what the mention-stream fragment asks of its presenter. MentionStreamFrag calls
 * setView, start, getCurrentUserFromSharePreference, getData and LoadMentionTweetBackground, in
 * that order, once injection is done. It then forwards swipe refresh, load-more and the like and
 * retweet toggles to this presenter.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface MentionStreamPresenter extends Presenter<MentionStreamView> {
    void SwipeRefreshmentionTweetBackground();
    void LoadMoreMentionTweetBackground();
    void ShowTwitterStreams();
    void refreshStatus();
    void getData();
    void LoadMentionTweetBackground();
    void getStatusFromTweet();
    void getCurrentUserFromSharePreference();
    void likeStatus(Tweet tweet);
    void disLikeStatus(Tweet tweet);
    void reTweetStatus(Tweet tweet);
    void unReTweetStatus(Tweet tweet);
    /**
     * The fragment dereferences this result inside its click handlers, so it must be non-null once
     * rows can be clicked.
     */
    TweetAccoutModel getCurrentUser();
    void getAllUserMentionTweetOnTwitter();
    void getAllLoadMoreTweetTimelineOnTwitter();
    void OpenImageSlideScreen(Tweet model);
    void start();
}
