/*
 * Callbacks from tweet rows: a tap on the user item or on its person control, plus like, open,
 * retweet, tool-layout and image actions on a tweet, each with the row position.
 */
package com.evrevo.tweetypro.feature.smartList.view.listener;

import com.evrevo.tweetypro.model.TweetFriendModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface TweetClickListener {
    void onItemClick(TweetFriendModel item, int position);
    void onPersonClick(TweetFriendModel item, int position);
    void onItemLikeActionClick(Tweet tweet, int position);

    void onItemOpenActionClick(Tweet tweet, int position);

    void onItemRetweetActionClick(Tweet tweet, int position);

    void OnItemShowLayoutActionToolClick(int position,Tweet tweet);

    void OnImageClick(Tweet mTweet, int position);
}
