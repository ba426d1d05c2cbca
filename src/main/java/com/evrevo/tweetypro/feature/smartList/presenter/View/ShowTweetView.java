/*
 * Contract for a screen of twitter_sdk Tweet objects: setupView receives tweets together with the
 * current account, notifyTweet passes another tweet list, and notifyAdapter and FinishSwipeView
 * follow updates. The two getters return the view's TweetAccoutModel and SmartListModel.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface ShowTweetView extends LoadDataView {
    void setTitleByName(String screen_name);
    void setupView(List<Tweet> mTweets, TweetAccoutModel mCurrentUser);
    void FinishSwipeView();
    void notifyAdapter();
    void notifyTweet( List<Tweet> mTweets);
    void finishView();

    TweetAccoutModel getmCurrentUser();

    SmartListModel getSmartListMode();
}
