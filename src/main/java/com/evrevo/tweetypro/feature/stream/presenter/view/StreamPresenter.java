/*
 * Declares what the stream screen calls on its presenter: reading the launch extras and account,
 * fetching the home, user and mention timelines, exposing the tweet lists the pages display, and
 * paging or refreshing them in the background.
 */
package com.evrevo.tweetypro.feature.stream.presenter.view;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.stream.view.adapter.LoadmoreStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface StreamPresenter extends Presenter<StreamView>{
    void ShowTwitterStreams();
    void getExtras(Bundle bundle);
    void getData();
    void PassIntentToHomeStream();
    void getAllUserTweetTimelineOnTwitter();
    void getAllHomeTimelineOnTwitter();
    void getAllUserMentionTweetOnTwitter();
    TweetAccoutModel getmCurrentUser();
    List<Tweet> getmHomeTimeLineTweetList();
    List<Tweet> getmUserTimeLineTweetList();
    List<Tweet> getmUserMentionTimeLineTweetList();
    /**
     * Each load-more call receives the view's whole adapter array plus the slot to extend; the
     * activity's page listeners pass 0 for home, 1 for mention and 2 for user tweets.
     */
    void getAllLoadMoreHomeTimelineOnTwitter(LoadmoreStreamAdapter[] mStreamAdapter,int pos);
    void getAllLoadMoreUserTweetTimelineOnTwitter(LoadmoreStreamAdapter[] mStreamAdapter,int pos);
    void getAllLoadMoreMentionTweetTimelineOnTwitter(LoadmoreStreamAdapter[] mStreamAdapter,int pos);

    void refreshStatus();

    void LoadMoreTweetBackground();

    void LoadTweetBackground();
    void RefreshLoadTweetBackground();
}
