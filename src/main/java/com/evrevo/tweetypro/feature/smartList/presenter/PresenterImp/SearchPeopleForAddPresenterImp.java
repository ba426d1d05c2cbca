/*
 * Drives a screen that gathers people to add to a list, taking them from one of three sources
 * picked by an int type: a paged user search, the accounts the current user follows, or the
 * accounts that follow them. start puts the account and list into static holders and the type into
 * the Intent, and getExtras reads all three back. getData then builds the API service from the
 * account's token and binds the shared mUsers list to the view. Each fetch appends to that list
 * and loadmore asks for the next page, while doneAction sends every selected screen name to the
 * list and closes the screen.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchPeopleForAddView;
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

public class SearchPeopleForAddPresenterImp implements SearchPeopleForAddPresenter {

    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";
    private static final String KEY_GET_TYPE = "keyGetType";
    private SearchPeopleForAddView mView;
    private TwitterService mCustomService;
    private TweetAccoutModel mCurrentUser;
    /**
     * The same list instance is handed to the view in getData, so fetches append to it and follow
     * or select changes write into it by position; notifyUser then redraws it.
     */
    final List<TweetFriendModel> mUsers = new ArrayList<>();
    private String mQuery = null;
    /**
     * Paging cursor for the friends and followers fetches. It starts at "-1", and once the server
     * returns "0" both fetch methods return without calling the service again.
     */
    private String mNextCursor = "-1";
    /**
     * One-based page for searchUser: setmQuery resets it to 1 and loadmore increments it before
     * each further search.
     */
    private long mPageSearch = 1;
    private SmartListModel mSmartList;
    /**
     * Type codes kept in the Intent under KEY_GET_TYPE; ShowMemberPresenterImp sends them from its
     * three launch methods.
     */
    public static final int mSearchPeopleToAdd = 1;
    public static final int mAddSomeoneFromYouFollow = 2;
    public static final int mAddSomeoneFromFollowingYou = 3;
    private int mType;

    /**
     * The account and the list are passed through the holders getExtras reads, not the Intent. The
     * caller gets the result under request code 111.
     */
    public static void start(
            Activity activity, TweetAccoutModel tweetAccoutModel, SmartListModel smartListModel, int type) {
        Intent intent = new Intent(activity, SearchPeopleForAddActivity.class);
        DataHolder.setData(tweetAccoutModel);
        DataHolderSmartlist.setSmartListData(smartListModel);
        intent.putExtra(KEY_GET_TYPE, type);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void resume() {
        // Runs on every resume, so the caller receives RESULT_OK even when the user leaves without
        // pressing done.
        mView.getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(@NonNull SearchPeopleForAddView view) {
        mView = view;

    }

    public void getExtras(Bundle extras) {
        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }
        if (DataHolderSmartlist.hasSmartData()) {
            mSmartList = DataHolderSmartlist.getSmartListData();
        }
        // A missing type extra falls back to the search mode.
        mType = extras.getInt(KEY_GET_TYPE, mSearchPeopleToAdd);
    }

    public void getData() {
        // Without an account from the holder nothing is built or fetched, and mCustomService stays
        // null.
        if (mCurrentUser == null) return;
        mCustomService = new MyTwitterApiClient(new TwitterSession
                (new TwitterAuthToken(
                        mCurrentUser.getAuth_token(),
                        mCurrentUser.getSecret()),
                        mCurrentUser.getUser_id(),
                        mCurrentUser.getUser_name())).getCustomService();
        // Binds the list before any fetch so the adapter and the callbacks share one instance.
        mView.ShowUserToRecycleView(mUsers);
        // The search type starts nothing here, and its results arrive only after setmQuery and
        // then searchAction.
        if (mType == mAddSomeoneFromYouFollow) {
            mView.renderTitle(mView.getActivity().getString(R.string.friends));
            searchUserYouFollow();
        }
        if (mType == mAddSomeoneFromFollowingYou) {
            mView.renderTitle(mView.getActivity().getString(R.string.followers));
            searchUserFollowYou();
        }
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void setmQuery(String query) {
        // Starts a new query from page 1 with an empty list, but does not search; searchAction
        // must follow.
        this.mQuery = query;
        mPageSearch = 1;
        mUsers.clear();
    }

    public void searchAction() {
        if (mQuery == null) return;
        mView.showLoading();
        // Captured so the callback can tell whether setmQuery replaced the query while the request
        // was in flight.
        final String query = mQuery;
        mCustomService.searchUser(mQuery, mPageSearch)
                .enqueue(new Callback<List<TweetFriendModel>>() {
                    @Override
                    public void success(Result<List<TweetFriendModel>> result) {
                        // An answer to a query replaced meanwhile is dropped.
                        if (!query.equals(mQuery)) return;
                        // Appends rather than replaces, so pages fetched by loadmore pile up after
                        // earlier ones.
                        mUsers.addAll(result.data);
                        mView.notifyUser();
                        // Checks the whole accumulated list, so an empty later page keeps the
                        // earlier results and shows no "no user" message.
                        if (mUsers.isEmpty()) {
                            mView.showError(mView.getContext().
                                    getString(R.string.message_no_user));
                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        mView.showError(mView.getContext()
                                .getString(R.string.failed_to_load_data));
                    }
                });
    }

    public void searchUserYouFollow() {
        // A "0" cursor means the last page has been read; it returns before showLoading, so no
        // spinner is left showing.
        if (mNextCursor.equals("0")) {
            return;
        }
        mView.showLoading();
        mCustomService.getFriends(mCurrentUser.getId(), mNextCursor).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                // Stores the returned cursor first, so the next loadmore asks for the page after
                // this one.
                setNextCursor(result.data.getNext_cusr());
                mUsers.addAll(result.data.getUsers());
                mView.notifyUser();
                if (mUsers.isEmpty()) {
                    mView.showError(mView.getContext().
                            getString(R.string.message_no_user));
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void failure(TwitterException exception) {
                mView.showError(mView.getContext()
                        .getString(R.string.failed_to_load_data));
            }
        });
    }

    public void searchUserFollowYou() {
        if (mNextCursor.equals("0")) {
            return;
        }
        mView.showLoading();
        mCustomService.getFollowers(mCurrentUser.getId(), mNextCursor).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                setNextCursor(result.data.getNext_cusr());
                mUsers.addAll(result.data.getUsers());
                mView.notifyUser();
                if (mUsers.isEmpty()) {
                    mView.showError(mView.getContext().
                            getString(R.string.message_no_user));
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void failure(TwitterException exception) {
                mView.showError(mView.getContext()
                        .getString(R.string.failed_to_load_data));
            }
        });
    }

    private void setNextCursor(String nextCursor) {
        this.mNextCursor = nextCursor;
    }

    public void followOrUnfollowFriend(final TweetFriendModel model, final int position) {
        // The current flag picks unfollow or follow. On success the flag is flipped and written
        // back at position; on failure the model is left unchanged and nothing is shown.
        if (model.isFollowing()) {
            mCustomService.unFollowFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(false);
                    // position must still index mUsers when the reply arrives; a setmQuery in
                    // between clears the list.
                    mUsers.set(position, model);
                    mView.notifyUser();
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
                    mUsers.set(position, model);
                    mView.notifyUser();
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        }
    }

    @Override
    public void getListFromUser(TweetFriendModel model, int position) {
        ShowSmartListByUserPresenterImp.start(mView.getActivity(), mCurrentUser, model);
    }

    @Override
    public void doneAction() {
        // Collects the entries marked by selectOrUnSelect, joins their screen names and adds them
        // all in one request while a progress dialog is shown.
        final List<TweetFriendModel> listSelected = new ArrayList<>();
        final ProgressDialog pg = new ProgressDialog(mView.getContext());
        pg.setMessage("progressing... 1");
        pg.show();
        for (TweetFriendModel model : mUsers) {
            if (model.ismSelected()) {
                listSelected.add(model);
            }
        }
        // Each name gets a trailing comma, so the selections "a" and "b" give "a,b,". With nothing
        // selected the string is empty, and the request is still sent.
        String screenNames = "";
        for (int i = 0; i < listSelected.size(); i++) {
            TweetFriendModel model = listSelected.get(i);
            screenNames += model.getScreenName() + ",";
        }
        // mSmartList comes from the holder in getExtras; if the holder had no list this
        // dereference fails.
        mCustomService.addAllMemberToList(mSmartList.getId(), screenNames).enqueue(new Callback<SmartListModel>() {
            @Override
            public void success(Result<SmartListModel> result) {
                dismisProgress();
            }

            // Both success and failure end here: the dialog closes, RESULT_OK is set and the
            // screen finishes, so the caller cannot tell whether the members were added.
            private void dismisProgress() {
                pg.setMessage("Progressing... " + listSelected.size() + " of " + listSelected.size());
                pg.dismiss();
                Intent intent = new Intent();
                mView.getActivity().setResult(Activity.RESULT_OK, intent);
                mView.finishView();
            }

            @Override
            public void failure(TwitterException exception) {
                dismisProgress();
            }
        });
    }

    @Override
    public void selectOrUnSelect(TweetFriendModel model, int position, boolean isChecked) {
        // The selection lives on the model itself, which is how doneAction finds it when it walks
        // mUsers.
        model.setmSelected(isChecked);
        mUsers.set(position, model);
    }

    @Override
    public boolean isSearch() {
        return mType == mSearchPeopleToAdd;
    }

    @Override
    public void loadmore() {
        // Only one branch matches the fixed type. Search moves to the next page, while the friend
        // and follower fetches page through mNextCursor.
        if (mType == mSearchPeopleToAdd) {
            mPageSearch++;
            searchAction();
        }
        if (mType == mAddSomeoneFromYouFollow) {
            searchUserYouFollow();
        }
        if (mType == mAddSomeoneFromFollowingYou) {
            searchUserFollowYou();
        }

    }


}
