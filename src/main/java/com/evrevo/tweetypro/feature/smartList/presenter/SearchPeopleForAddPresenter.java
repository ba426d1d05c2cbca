/*
 * Declares the presenter for the people-search screen that the list presenters open through
 * SearchPeopleForAddPresenterImp.start. Its operations cover setting a query and searching,
 * following or unfollowing by position, selecting or unselecting users, finishing with doneAction,
 * and loading more results.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchPeopleForAddView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

public interface SearchPeopleForAddPresenter extends Presenter<SearchPeopleForAddView> {
    void getExtras(Bundle bundle);

    void getData();

    TweetAccoutModel getmCurrentUser();

    void followOrUnfollowFriend(TweetFriendModel friend, int position);

    boolean isSearch();

    void setmQuery(String mQuery);

    void searchAction();

    void doneAction();

    void selectOrUnSelect(TweetFriendModel friend, int position, boolean isselected);

    void getListFromUser(TweetFriendModel friend, int position);

    void loadmore();

    void searchUserYouFollow();

    void searchUserFollowYou();
}
