/*
 * Declares what the widget preview presenter must offer the view: reading the account handed over,
 * loading and refreshing its tweets, liking and retweeting them or undoing either, and choosing
 * the tab that matches the account's theme.
 */
package com.evrevo.tweetypro.feature.widgetPreview.presenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.view.WidgetPreviewView;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public interface WidgetPreviewPresenter extends Presenter<WidgetPreviewView>{

    void getStatusFromTweet();

    void likeStatus(Tweet tweet);

    void disLikeStatus(Tweet tweet);

    void getExtraData(Bundle savedInstanceState);

    void refreshStatus();

    void getData();

    void reTweetStatus(Tweet model);

    void unReTweetStatus(Tweet model);

    void ThemeSelection(TabLayout tabLayout);

    TweetAccoutModel getmCurrentUser();
}
