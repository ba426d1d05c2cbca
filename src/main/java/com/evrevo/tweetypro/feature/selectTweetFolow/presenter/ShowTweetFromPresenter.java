/*
 * Contract between the follow-selection screen and its presenter: loading the account, paging
 * friends from Twitter, and moving friends between the Twitter and stored lists.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.View.ShowTweetFromView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

public interface ShowTweetFromPresenter extends Presenter<ShowTweetFromView> {
    void getExtras(Bundle extras);

    void getData();

    void getAllFriendSelected(long id);

    /**
     * Cursor string from the last friends page; "0" stops further fetches.
     */
    void setNextCussor(String nextCusor);

    void getAllFriendOnTwitter();

    /**
     * position indexes the list the friend is taken from.
     */
    void selectFriendToFollow(TweetFriendModel friend, int position);

    void selectFriendToUnFollow(TweetFriendModel friend, int position);

    /**
     * section decides which list changes once the unfollow request succeeds.
     */
    void UnfollowFriend(TweetFriendModel friend, int position,int section);

    TweetAccoutModel getmCurrentUser();
}
