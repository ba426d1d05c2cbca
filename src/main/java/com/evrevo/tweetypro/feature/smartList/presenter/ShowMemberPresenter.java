/*
 * Declares the presenter for a member-list screen: extras, loading and paging, following by
 * position, reloading on back press, and three ways to open add-people searches.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowMemberView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

public interface ShowMemberPresenter extends Presenter<ShowMemberView> {
    void getExtras(Bundle bundle);

    void getData();

    void loadmore();


    TweetAccoutModel getmCurrentUser();

    void followOrUnfollowFriend(TweetFriendModel friend, int position);

    void OnBackPressedgetData();

    void addSomeoneFromYouFollow();
    void addSomeoneFromFollowingYou();
    void searchForPeople();
}
