/*
 * Presenter for a screen listing the users that getListFollowerFromList returns for one smart
 * list. start passes the account through DataHolder and the list as an Intent extra. Calls must go
 * setView, then getExtras, then getData, because getExtras uses the view and getData needs the
 * account that getExtras reads. getData builds the Twitter service and hands the view the shared
 * mMembers list, which loadmore fills. Each successful load sets the updated SmartListModel as the
 * activity result.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ListFollowerFromListView;
import com.evrevo.tweetypro.feature.smartList.view.ListFollowerFromListActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.wrap.UserWrap;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

public class ListFollowerFromListPresenterImp implements ListFollowerFromListPresenter {
    private ListFollowerFromListView mView;
    private TweetAccoutModel mCurrentUser;
    private SmartListModel mSmartList;
    /**
     * getData hands this same reference to the view, so later adds, sets and clears here show once
     * notifyList runs.
     */
    private final List<TweetFriendModel> mMembers = new ArrayList<>();
    /**
     * Null until getData builds it; loadmore and the follow calls use it.
     */
    private TwitterService mCustomService;

    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";
    private static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";

    /**
     * The account goes through DataHolder and the list as a serialized extra. Request code 111
     * lets the caller receive the result that loadmore sets.
     */
    public static void start(Activity view, TweetAccoutModel mTweetAccMode, SmartListModel smartListModel) {
        Intent mIntent = new Intent(view, ListFollowerFromListActivity.class);
        DataHolder.setData(mTweetAccMode);
        mIntent.putExtra(KEY_GET_TWEET_SMARTLIST_MODEL, smartListModel);
        view.startActivityForResult(mIntent, 111);

    }


    @Override
    public void resume() {
        // Each resume sets RESULT_OK with no data; a later successful loadmore replaces it with an
        // Intent holding the list.
        mView.getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(@NonNull ListFollowerFromListView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // With null extras nothing is read, and mSmartList and mCurrentUser stay null.
        if (extras != null) {

            // mCurrentUser is set only when DataHolder holds an account; otherwise it stays null
            // and getData returns at once.
            if (DataHolder.hasData()) {
                mCurrentUser = DataHolder.getData();
            }


            mSmartList = (SmartListModel) extras.getSerializable(KEY_GET_TWEET_SMARTLIST_MODEL);


            mView.setSubtitle(mSmartList.getFull_name());
            mView.renderSmalistModel(mSmartList, mCurrentUser);

        }
    }

    @Override
    public void getData() {
        if (mCurrentUser == null) {
            return;
        }
        // The session comes from the stored account's token, secret, id and name, so every request
        // runs as that account.
        mCustomService = new MyTwitterApiClient(new TwitterSession(
                new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()),
                mCurrentUser.getUser_id(),
                mCurrentUser.getUser_name()
        )).getCustomService();
        // The view gets the list while it is still empty; loadmore fills this same list and then
        // calls notifyList.
        mView.ShowMemberToRecycleView(mMembers);
        loadmore();

    }

    @Override
    public void loadmore() {
        // No cursor or page is sent, so each call appends the full response; activityResult clears
        // mMembers first to avoid repeated entries. On failure the list and the result stay
        // unchanged.
        mCustomService.getListFollowerFromList(mSmartList.getId()).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                mMembers.addAll(result.data.getUsers());
                mView.notifyList();
                // The subscriber count becomes the number loaded. For example, 25 users returned
                // into an empty list give 25.
                mSmartList.setSubscriber_count(mMembers.size());
                Intent mIntent = new Intent();
                mIntent.putExtra(KEY_GET_TWEET_SMARTLIST_MODEL, mSmartList);
                mView.getActivity().setResult(Activity.RESULT_OK, mIntent);
            }

            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void gotoProfileMember(TweetFriendModel friend, int position) {

    }

    @Override
    public void followOrUnfollowFriend(TweetFriendModel friend, int position) {
        // The call is chosen from the friend's current flag, and the flag flips only after the
        // call succeeds. For example, a friend with isFollowing true gets unFollowFriend, then
        // becomes false.
        if (friend.isFollowing()) {
            mCustomService.unFollowFriend(friend.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {

                    friend.setFollowing(false);
                    // Writes the same object back; position must still be inside mMembers, or set
                    // throws.
                    mMembers.set(position, friend);
                    mView.notifyList();

                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        } else {
            mCustomService.followFriend(friend.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {

                    friend.setFollowing(true);
                    mMembers.set(position, friend);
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
        // The three add methods open the same search screen in different modes; the return from it
        // lands in activityResult.
        SearchPeopleForAddPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList, SearchPeopleForAddPresenterImp.mSearchPeopleToAdd);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Every return is handled the same way: the list is emptied, then fully reloaded.
        mMembers.clear();
        loadmore();
    }

    @Override
    public void addSomeoneFromYouFollow() {
        SearchPeopleForAddPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList, SearchPeopleForAddPresenterImp.mAddSomeoneFromYouFollow);
    }

    @Override
    public void addSomeoneFromFollowingYou() {
        SearchPeopleForAddPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList, SearchPeopleForAddPresenterImp.mAddSomeoneFromFollowingYou);
    }


}
