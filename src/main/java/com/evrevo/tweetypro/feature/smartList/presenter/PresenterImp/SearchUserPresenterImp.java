/*
 * Backs a plain user-search screen for one account. start puts the account into a static holder
 * and opens the screen for result code 111, and getExtras reads it back. getData builds the API
 * service and binds mUsers to the view. Each searchAction fetches only the first page and replaces
 * what mUsers holds. Follow and unfollow flip the flag on the model in place, and getListFromUser
 * opens the lists screen for the chosen user.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchUserView;
import com.evrevo.tweetypro.feature.smartList.view.SearchUserActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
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

public class SearchUserPresenterImp implements SearchUserPresenter {

    private SearchUserView mView;
    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private TwitterService mCustomService;
    private TweetAccoutModel mCurrentUser;
    /**
     * The instance bound to the view in getData; searchAction clears and refills it but never
     * replaces it, so the adapter keeps seeing it.
     */
    List<TweetFriendModel> mUsers = new ArrayList<>();

    public static void start(Activity activity, TweetAccoutModel tweetAccoutModel) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        DataHolder.setData(tweetAccoutModel);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void resume() {

        // Runs on every resume, so the caller always gets RESULT_OK back.
        mView.getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(@NonNull SearchUserView view) {
        mView = view;

    }

    public void getExtras(Bundle extras) {
        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }

    }

    public void getData() {
        // With no account in the holder nothing is built or bound.
        if (mCurrentUser == null) return;
        mCustomService = new MyTwitterApiClient(new TwitterSession
                (new TwitterAuthToken(
                        mCurrentUser.getAuth_token(),
                        mCurrentUser.getSecret()),
                        mCurrentUser.getUser_id(),
                        mCurrentUser.getUser_name())).getCustomService();
        mView.ShowUserToRecycleView(mUsers);
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void searchAction(String textSearch) {
        mView.showLoading();
        // The service is rebuilt from the account on every search, so this method needs
        // mCurrentUser but not a prior getData.
        mCustomService = new MyTwitterApiClient(new TwitterSession
                (new TwitterAuthToken(
                        mCurrentUser.getAuth_token(),
                        mCurrentUser.getSecret()),
                        mCurrentUser.getUser_id(),
                        mCurrentUser.getUser_name())).getCustomService();
        // Always page 1; this screen has no paging.
        mCustomService.searchUser(textSearch, 1L)
                .enqueue(new Callback<List<TweetFriendModel>>() {
                    @Override
                    public void success(Result<List<TweetFriendModel>> result) {
                        // The list is cleared only when a reply arrives, so old results stay
                        // visible meanwhile. If replies come back out of order, the last one to
                        // arrive fills the list.
                        mUsers.clear();
                        mUsers.addAll(result.data);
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

    @Override
    public void followOrUnfollowFriend(final TweetFriendModel model, final int position) {
        // Flips the follow state on the server, then mirrors it into the model at position. A
        // failure leaves the model as it was and shows nothing.
        if (model.isFollowing()) {
            mCustomService.unFollowFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(false);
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
        // Opens the lists screen for the tapped user; position is not used.
        ShowSmartListByUserPresenterImp.start(mView.getActivity(), mCurrentUser, model);
    }
}
