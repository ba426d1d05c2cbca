/*
 * Declares what the screen listing the users fetched by getListFollowerFromList for one smart list
 * asks of its presenter: reading launch extras, loading users, following or unfollowing one by
 * position, and opening add-people screens. When the user returns from those screens,
 * activityResult handles it. ListFollowerFromListPresenterImp implements it.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ListFollowerFromListView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

public interface ListFollowerFromListPresenter extends Presenter<ListFollowerFromListView> {
    void getExtras(Bundle bundle);

    void getData();

    void loadmore();

    TweetAccoutModel getmCurrentUser();

    void followOrUnfollowFriend(TweetFriendModel friend, int position);

    void searchForPeople();

    void activityResult(int requestCode, int resultCode, Intent data);

    void addSomeoneFromYouFollow();

    void addSomeoneFromFollowingYou();

    void gotoProfileMember(TweetFriendModel friend, int position);
}
