/*
 * Presenter for a screen listing the users that getListMemberFromList returns for one smart list.
 * start passes the account through DataHolder and the list as an Intent extra. Calls must go
 * setView, then getExtras, then getData, because getExtras uses the view and getData needs the
 * account. getData builds the Twitter service and hands the view the shared mMembers list, which
 * loadmore fills. Each successful load writes the new member count into the SmartListModel and
 * returns it as the activity result.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ListMemberFromListView;
import com.evrevo.tweetypro.feature.smartList.view.ListMemberFromListActivity;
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

public class ListMemberFromListPresenterImp implements ListMemberFromListPresenter {
    private ListMemberFromListView mView;
    private TweetAccoutModel mCurrentUser;
    private SmartListModel mSmartList;
    /**
     * getData hands this same reference to the view, so adds, sets and clears here show after
     * notifyList.
     */
    private final List<TweetFriendModel> mMembers = new ArrayList<>();
    /**
     * Null until getData builds it from the account; activityResult checks for this.
     */
    private TwitterService mCustomService;
    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";
    private static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";

    /**
     * The account goes through DataHolder and the list as a serialized extra. Request code 111
     * lets the caller read the updated list from the result.
     */
    public static void start(Activity view, TweetAccoutModel mTweetAccMode, SmartListModel smartListModel) {
        Intent mIntent = new Intent(view, ListMemberFromListActivity.class);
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
    public void setView(@NonNull ListMemberFromListView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        if (extras != null) {

            // mCurrentUser is set only when DataHolder holds an account; otherwise getData returns
            // without building the service.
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
        // The session uses the stored account's token, secret, id and name, so every request runs
        // as that account.
        mCustomService = new MyTwitterApiClient(new TwitterSession(
                new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()),
                mCurrentUser.getUser_id(),
                mCurrentUser.getUser_name()
        )).getCustomService();
        // The view gets the list before any load; loadmore fills this same list and then calls
        // notifyList.
        mView.ShowMemberToRecycleView(mMembers);
        loadmore();

    }

    @Override
    public void gotoProfileMember(TweetFriendModel friend, int position) {

    }


    @Override
    public void loadmore() {
        // No cursor is sent, so each call appends the full response; activityResult clears the
        // list first. On failure the list, the count and the result stay unchanged.
        mCustomService.getListMemberFromList(mSmartList.getId()).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                mMembers.addAll(result.data.getUsers());
                mView.notifyList();
                // The member count becomes the number loaded; for example, 12 users returned into
                // an empty list give 12.
                mSmartList.setMember_count(mMembers.size());
                Intent mIntent = new Intent();
                // Uses the same key as start, so the launching screen reads the model back under
                // that key.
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
    public void followOrUnfollowFriend(TweetFriendModel friend, int position) {
        // The call is chosen from the current flag, and the flag flips only after success. For
        // example, isFollowing false calls followFriend, then sets the flag true.
        if (friend.isFollowing()) {
            mCustomService.unFollowFriend(friend.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {

                    friend.setFollowing(false);
                    // position must still index this friend in mMembers, or set throws.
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
        // The three add methods open one search screen in different modes; the return reaches
        // activityResult.
        SearchPeopleForAddPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList, SearchPeopleForAddPresenterImp.mSearchPeopleToAdd);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are ignored. Every return from another screen reloads
        // the whole list, once getData has built the service.
        if (mCustomService == null) return;
        // Emptied before loadmore so the reloaded users replace the old entries instead of being
        // added after them.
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
