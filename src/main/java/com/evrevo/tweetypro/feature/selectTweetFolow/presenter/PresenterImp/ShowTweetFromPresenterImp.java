/*
 * Drives a screen where the user picks which of their Twitter friends to keep in a locally stored
 * list. start hands the account to DataHolder before launching the activity, getExtras reads it
 * back, and getData builds an authenticated API client and loads the saved selection from the DAO,
 * fetching friends from Twitter only when nothing is saved. Two lists are shared with the view:
 * Twitter friends not yet stored, and friends already stored. Follow and unfollow calls move
 * entries between them and persist through the DAO, then pass both lists to the view. mCurrsor
 * tracks Twitter paging, starting at "-1" and ending at "0".
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.View.ShowTweetFromView;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.adapter.TweetyFriendSectionAdapter;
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

public class ShowTweetFromPresenterImp implements ShowTweetFromPresenter {
    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private TweetAccoutModel mCurrentUser;
    private ShowTweetFromView mView;
    /**
     * Replaced wholesale by getAllFriendSelected, then kept in step with the DAO by the select and
     * unfollow methods.
     */
    private List<TweetFriendModel> mListFriendSelected = new ArrayList<>();
    /**
     * Accumulates across fetched pages; entries are added per page and never cleared here.
     */
    private List<TweetFriendModel> mListFriendOnTweetTer = new ArrayList<>();
    private TwitterService mCustomService;
    /**
     * Null until getData sets it, so getData must run before getAllFriendOnTwitter.
     */
    private String mCurrsor;

    public static void start(Activity activity, TweetAccoutModel mCurrentUser) {
        Intent intent = new Intent(activity, ShowTweetFromActivity.class);
        // The account goes through the static DataHolder rather than intent extras, so getExtras
        // ignores its Bundle argument.
        DataHolder.setData(mCurrentUser);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull ShowTweetFromView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // If DataHolder is empty, mCurrentUser stays null and getData then closes the screen.
        if (DataHolder.hasData()) mCurrentUser = DataHolder.getData();
    }

    @Override
    public void getData() {
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        // Resetting to "-1" makes each getData start Twitter paging from the first page.
        mCurrsor = "-1";
        // The session is rebuilt from the stored token, secret, Twitter user id and name, so API
        // calls act as this account.
        TwitterSession mTwitterSession = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(mTwitterSession).getCustomService();
        // Stored friends are keyed by the local account id (getId), not the Twitter user id used
        // for API calls.
        getAllFriendSelected(mCurrentUser.getId());
    }

    @Override
    public void getAllFriendSelected(long id) {
        mListFriendSelected = AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(id);
        // The view is refreshed before any network call, so stored friends appear at once next to
        // whatever Twitter list exists (empty on first load).
        mView.ShowListFriendToRecycleView(mListFriendOnTweetTer, mListFriendSelected);
        // Twitter is queried automatically only when nothing is stored; otherwise more friends
        // load only when the view asks.
        if (mListFriendSelected.size() == 0) {
            getAllFriendOnTwitter();
        }
    }

    @Override
    public void setNextCussor(String nextCusor) {
        this.mCurrsor = nextCusor;
    }

    @Override
    public void getAllFriendOnTwitter() {
        // A cursor of "0" means the last page was already fetched, so the call returns without
        // showing loading.
        if (mCurrsor.equals("0")) return;
        mView.showLoading();
        mCustomService.getFriends(mCurrentUser.getUser_id(), mCurrsor).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                // The cursor moves on before filtering, so the next call fetches the following
                // page even if this page adds nothing.
                setNextCussor(result.data.getNext_cusr());
                List<TweetFriendModel> temps = new ArrayList<>(result.data.getUsers());
                for (TweetFriendModel model : temps) {
                    // Friends already stored for this account are skipped, so each friend shows in
                    // only one of the two lists.
                    if (!AppApplication.get().mUserTweetDAO.checkUserTweetExist(model, mCurrentUser.getId())) {
                        mListFriendOnTweetTer.add(model);
                    }
                }
                mView.notifyFiend(mListFriendOnTweetTer, mListFriendSelected);
                mView.hideLoading();
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure the cursor is unchanged, so a retry requests the same page again.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void selectFriendToFollow(TweetFriendModel friend, int position) {
        // Tagging with the local account id is what lets getUserTweetModelsByMode and
        // checkUserTweetExist find this row for the account later.
        friend.setAccount_id(mCurrentUser.getId());
        AppApplication.get().mUserTweetDAO.addFriendTweet(friend);
        mListFriendSelected.add(friend);
        // position must index mListFriendOnTweetTer; for example, the friend at position 2 leaves
        // that list and is appended to the end of the selected list.
        mListFriendOnTweetTer.remove(position);
        mView.notifyFiend(mListFriendOnTweetTer, mListFriendSelected);
    }

    @Override
    public void selectFriendToUnFollow(TweetFriendModel friend, int position) {
        AppApplication.get().mUserTweetDAO.deleteFriendTweet(friend);
        mListFriendSelected.remove(position);
        // position must index mListFriendSelected; the friend returns to the top of the Twitter
        // list.
        mListFriendOnTweetTer.add(0, friend);
        mView.notifyFiend(mListFriendOnTweetTer, mListFriendSelected);
    }

    @Override
    public void UnfollowFriend(final TweetFriendModel model, final int position,final int section) {
        // Unlike the select methods, this unfollows on Twitter by screen name, and the lists
        // change only after the request succeeds.
        mCustomService.unFollowFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
            @Override
            public void success(Result<TweetFriendModel> result) {
                Log.d("", "" + result);
                // Section 1 drops the item from the Twitter list only. Section 0 also deletes the
                // stored row. Any other value just refreshes. The friend is removed by identity,
                // since earlier responses may have shifted its position.
                if (section == TweetyFriendSectionAdapter.SECTION_FRIEND)
                    mListFriendOnTweetTer.remove(model);
                else if (section == TweetyFriendSectionAdapter.SECTION_FRIEND_SELECTED) {
                    AppApplication.get().mUserTweetDAO.deleteFriendTweet(model);
                    mListFriendSelected.remove(model);
                }
                mView.notifyFiend(mListFriendOnTweetTer, mListFriendSelected);
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure nothing is changed locally, so both lists still show the friend.
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        // Null when DataHolder held no account.
        return mCurrentUser;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
