/*
 * Shows the members of one list and opens the add-people screen in its three modes. Unlike the
 * search presenters, getExtras takes the account and the list from the view, not from the holders.
 * getData builds the API service, binds mMembers and loads members by appending.
 * OnBackPressedgetData does the same but replaces the members. Each launch method fills the
 * holders that SearchPeopleForAddPresenterImp reads and puts that class's type code into the
 * Intent.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowMemberView;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.wrap.UserWrap;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

public class ShowMemberPresenterImp implements ShowMemberPresenter {

    private ShowMemberView mView;
    private TwitterService mCustomService;
    private TweetAccoutModel mCurrentUser;
    private SmartListModel mSmartList;
    /**
     * The one list given to the view; loads and follow changes alter it in place and notifyList
     * redraws it.
     */
    private final List<TweetFriendModel> mMembers = new ArrayList<>();
    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";
    private static final String KEY_GET_TYPE = "keyGetType";
    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";


    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(@NonNull ShowMemberView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // The view must already hold the account and the list, because getData and the loads
        // dereference both.
        mCurrentUser = mView.getmCurrentUser();
        mSmartList = mView.getSmartListMode();
    }

    @Override
    public void getData() {
        mCustomService = new MyTwitterApiClient(new TwitterSession
                (new TwitterAuthToken(
                        mCurrentUser.getAuth_token(),
                        mCurrentUser.getSecret()),
                        mCurrentUser.getUser_id(),
                        mCurrentUser.getUser_name())).getCustomService();

        mView.ShowMemberToRecycleView(mMembers);
        // Appends to mMembers, so calling it again on the same instance adds whatever the request
        // returns after the current entries.
        loadmore();
    }

    @Override
    public void OnBackPressedgetData() {
        mCustomService = new MyTwitterApiClient(new TwitterSession
                (new TwitterAuthToken(
                        mCurrentUser.getAuth_token(),
                        mCurrentUser.getSecret()),
                        mCurrentUser.getUser_id(),
                        mCurrentUser.getUser_name())).getCustomService();

        mView.ShowMemberToRecycleView(mMembers);
        // Uses backloadmore, which clears before adding, so coming back to this screen does not
        // repeat entries.
        backloadmore();
    }

    public void loadmore() {
        mCustomService.getListMemberFromList(mSmartList.getId()).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                mMembers.addAll(result.data.getUsers());
                mView.notifyList();
                // mMembers is final and never null, so only the size decides. An empty list shows
                // the error and also shows loading.
                if (mMembers != null && mMembers.size() > 0) {
                    mView.hideLoading();
                } else {
                    mView.showError("Member list is empty");
                    mView.showLoading();
                }
                // Writes the loaded count into the list model, so 12 loaded members set its count
                // to 12.
                mSmartList.setMember_count(mMembers.size());
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure loading is shown along with the error, the same as for an empty list.
                mView.showLoading();
                mView.showError("Failed to load data");
            }
        });
    }
    public void backloadmore() {
        mCustomService.getListMemberFromList(mSmartList.getId()).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                // Clears only once the reply arrives, so the old members stay visible until then.
                mMembers.clear();
                mMembers.addAll(result.data.getUsers());
                mView.notifyList();
                if (mMembers != null && mMembers.size() > 0) {
                    mView.hideLoading();
                } else {
                    mView.showError("Member list is empty");
                    mView.showLoading();
                }
                mSmartList.setMember_count(mMembers.size());
            }

            @Override
            public void failure(TwitterException exception) {
                mView.showLoading();
                mView.showError("Failed to load data");
            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void followOrUnfollowFriend(final TweetFriendModel model, final int position) {
        // Same toggle as on the search screens, but it writes into mMembers. position must still
        // index that list, and a failure changes nothing.
        if (model.isFollowing()) {
            mCustomService.unFollowFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(false);
                    mMembers.set(position, model);
                    mView.notifyList();
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        } else {
            mCustomService.followFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(true);
                    mMembers.set(position, model);
                    mView.notifyList();
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        }
    }

    @Override
    public void searchForPeople() {
        // The "keyGetType" string matches the key that SearchPeopleForAddPresenterImp reads in
        // getExtras. startActivity is used without a request code, so no result comes back here.
        Intent intent= new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        intent.putExtra(KEY_GET_TYPE,SearchPeopleForAddPresenterImp.mSearchPeopleToAdd);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void addSomeoneFromYouFollow() {
        Intent intent= new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        // Opens the add screen in friends mode, which loads the accounts the current user follows.
        intent.putExtra(KEY_GET_TYPE,SearchPeopleForAddPresenterImp.mAddSomeoneFromYouFollow);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void addSomeoneFromFollowingYou() {
        Intent intent= new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        // Opens the add screen in followers mode, which loads the accounts that follow the current
        // user.
        intent.putExtra(KEY_GET_TYPE,SearchPeopleForAddPresenterImp.mAddSomeoneFromFollowingYou);
        mView.getContext().startActivity(intent);
    }
}
