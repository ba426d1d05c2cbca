/*
 * Declares a presenter for a user search screen: reading extras, loading data, following or
 * unfollowing a user by position, searching with a query string, and fetching lists for a user.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchUserView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

public interface SearchUserPresenter extends Presenter<SearchUserView> {
    void getExtras(Bundle bundle);
    void getData();
    TweetAccoutModel getmCurrentUser();
    void followOrUnfollowFriend(TweetFriendModel friend, int position);
    void searchAction(String mQuery);
    void getListFromUser(TweetFriendModel friend, int position);


}
