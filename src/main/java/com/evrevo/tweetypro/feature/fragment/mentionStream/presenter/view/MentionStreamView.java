/*
 * Callbacks that MentionStreamFrag implements and registers through setView, so that its presenter
 * can build and refresh the mention list and report load failures.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view;

import android.app.Activity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.fragment.mentionStream.adapter.MentionStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface MentionStreamView extends LoadDataView {
    /**
     * In MentionStreamFrag this returns without building anything when the fragment has no
     * context, and the previous adapter stays in place.
     */
    void SetUpAdapter(List<Tweet> twitterStatusList, TweetAccoutModel tweetAccount);
    void notifyAdapter();
    void hideSwipeRefreshLoading();
    void failedLoading(String error);
    MentionStreamAdapter getmAdapter();
    Activity getActivity();
    void hideError();
    void notifyTweet(List<Tweet> tweets);
}
