/*
 * Declares the presenter for a smart list preview with tabs: loading friends and tweets, styling a
 * TabLayout, opening the profile, handling back and returns, deleting or unsubscribing, and
 * refreshing. It also covers three add-people paths, liking and retweeting a Tweet and undoing
 * either, and following or unfollowing a friend by position.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.WidgetSmartListPreviewView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface WidgetSmartListPreviewPresenter extends Presenter<WidgetSmartListPreviewView> {
    void getData();

    void loadFriendmore();

    void getStatusFromTweet();

    void ThemeSelection(TabLayout tabLayout);

    void OpenShowSmartProfile();

    void OpenBackPressed();

    void getExtraData(Bundle mbundle);

    void activityResult(int requestCode, int resultCode, Intent data);

    void deleteOrUnSubcribeSmartList();

    void refreshStatus();

    TweetAccoutModel getmCurrentUser();

    SmartListModel getSmartListMode();

    void searchForPeople();
    void addSomeoneFromYouFollow();
    void addSomeoneFromFollowingYou();

    void likeStatus(Tweet tweetStatus);

    void disLikeStatus(Tweet tweetStatus);

    void unReTweetStatus(Tweet tweetStatus);

    void reTweetStatus(Tweet tweetStatus);

    void followOrUnfollowFriend(TweetFriendModel friend, int position);


    /**
     * These two accessors hand the presenter's friend and tweet lists to the caller as List values
     * rather than pushing them through the view.
     */
    List<TweetFriendModel> mFriendList();

    List<Tweet> mTweetList();
}
