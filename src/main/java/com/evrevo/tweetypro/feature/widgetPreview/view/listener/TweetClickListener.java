/*
 * Callbacks from tweet rows: open, like, retweet and image taps pass the tweet and its row
 * position, plus requests to show the action tool and to open a link.
 */
package com.evrevo.tweetypro.feature.widgetPreview.view.listener;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface TweetClickListener {
    void OnItemShowLayoutActionToolClick(int position, Tweet model);

    void OpenLink(String link);

    void onItemOpenActionClick(Tweet model, int position);

    void onItemLikeActionClick(Tweet model, int position);

    void onItemRetweetActionClick(Tweet model, int position);

    void OnImageClick(Tweet model, int position);
}
