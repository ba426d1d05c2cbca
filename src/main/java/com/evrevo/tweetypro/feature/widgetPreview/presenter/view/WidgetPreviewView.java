/*
 * Declares what a presenter may ask of the widget preview screen: show a list of tweets, close the
 * screen, and give access to its Activity.
 */
package com.evrevo.tweetypro.feature.widgetPreview.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface WidgetPreviewView extends LoadDataView {
    void notifyTweet(List<Tweet> tmpTweetList);

    void finishView();

    Activity getActivity();
}
