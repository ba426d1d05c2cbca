/*
 * Declares the callbacks the stream presenter drives on its screen, beyond loading state: building
 * tabs and pages, installing load-more hooks for a page index, redrawing adapters, closing the
 * screen and returning the current account.
 */
package com.evrevo.tweetypro.feature.stream.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface StreamView extends LoadDataView {
    void initTabar();
    void SetUpPageViewer();
    void LoadMoreHomeTimeLineSetUp(int pos);
    void LoadMoreMentionTimeLineSetUp(int pos);
    void LoadMoreTweetTimeLineSetUp(int pos);
    void finishView();
    void disableErrorView();
    void notifyTweet(List<Tweet> tweetList);
    void notifyAdapter();
    TweetAccoutModel getCurrent();
}
