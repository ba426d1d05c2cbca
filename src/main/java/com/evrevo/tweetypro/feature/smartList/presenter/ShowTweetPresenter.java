/*
 * Declares the presenter for a smart list's tweet timeline: extras, loading, refreshing, reloading
 * on back press, and liking or retweeting a Tweet and undoing either. It also exposes the current
 * account and the smart list.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowTweetView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface ShowTweetPresenter extends Presenter<ShowTweetView> {
    void getExtraData(Bundle bundle);

    void getData();

    void getBackPressData();

    void refreshStatus();

    TweetAccoutModel getmCurrentUser();

    SmartListModel getSmartListMode();

    void getStatusFromTweet();

    void SwipeRefreshTweet();

    void likeStatus(Tweet tweetStatus);
    void disLikeStatus(Tweet tweetStatus);

    void unReTweetStatus(Tweet tweetStatus);
    void reTweetStatus(Tweet tweetStatus);


}
