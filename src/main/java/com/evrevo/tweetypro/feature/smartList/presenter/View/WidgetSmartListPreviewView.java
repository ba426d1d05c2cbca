/*
 * Largest contract here, for WidgetSmartListPreviewActivity. Its calls cover both TweetFriendModel
 * members and Tweet objects, with separate set-up and notify calls for a member adapter and a
 * tweet adapter, plus tab and refresh set-up. CheckNullForPageSelected receives both lists at
 * once. The getters return the current SmartListModel and TweetAccoutModel, and showError and
 * hideError switch an error state.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public interface WidgetSmartListPreviewView extends LoadDataView {
    void setTitleByName(String field);
    void hideError();
    void initTabar();
    void notifyFriendMember( List<TweetFriendModel> members);
    void setUpMemberAdapter();
    void notifyMemberAdapter();
    void notifyTweet( List<Tweet> mTweets);
    void SetUpTweetAdapter();
    void notifyTweeAdapter();

    void CheckNullForPageSelected(List<Tweet> mTweets, List<TweetFriendModel> mMembers);

    void setUpRefresh();

    void notifyList();

    SmartListModel getCurentSmartListUser();

    TweetAccoutModel getCurentAcctUser();
    WidgetSmartListPreviewActivity getActivity();

    void finishView();

    void showError();
}
