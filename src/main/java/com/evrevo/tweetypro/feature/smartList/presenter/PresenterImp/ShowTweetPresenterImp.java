/*
 * Loads the tweets of one smart list for display and handles liking, unliking, retweeting and
 * unretweeting them. getExtraData takes the account and the list from the view, and getData or
 * getBackPressData then builds a Twitter session and starts the load. controlNotifyTweet is the
 * single place that makes a tweet list current, hands it to the view and saves non-empty lists as
 * the smart list's stored tweets. Like and retweet results patch that list and pass through
 * controlNotifyTweet again. Swipe refresh instead refills the current list in place and tells the
 * view's adapter.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowTweetView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class ShowTweetPresenterImp implements ShowTweetPresenter {
    private ShowTweetView mView;
    private TweetAccoutModel mCurrentUser;
    private TwitterService mCustomService;
    private SmartListModel mSmartList;
    /**
     * Null until controlNotifyTweet first runs; like, unlike and retweet results read it, so a
     * load must have finished before them.
     */
    private List<Tweet> mListTweet;

    @Override
    public void setView(@NonNull ShowTweetView view) {

        mView = view;
    }

    @Override
    public void getExtraData(Bundle extras) {
        mCurrentUser = mView.getmCurrentUser();
        mSmartList = mView.getSmartListMode();

    }


    @Override
    public void getData() {
        // Needs getExtraData first; with no account the screen closes. The title is set right
        // after the request is queued, before any tweets arrive.
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        final TwitterSession session = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret())
                , mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
        getStatusFromTweet();
        mView.setTitleByName(mSmartList.getFull_name());
    }

    @Override
    public void getBackPressData() {

        // Runs the same steps as getData: a new session, a new service, a reload and the title.
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        final TwitterSession session = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret())
                , mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
        getStatusFromTweet();
        mView.setTitleByName(mSmartList.getFull_name());
    }

    @Override
    public void getStatusFromTweet() {
        // Asks for TwitterService.COUNT tweets of the list identified by its id and slug.
        mCustomService.getStatusBySmartList(mSmartList.getId(), mSmartList.getSlug(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override

            public void success(Result<List<Tweet>> result) {
                final ArrayList<Tweet> listTweets = new ArrayList<Tweet>(result.data);
                // Runs even for an empty result, so the view is always set up with a list; only a
                // non-empty one is saved.
                controlNotifyTweet(mSmartList, listTweets);
                if (listTweets.size() > 0) {
                    mView.hideLoading();
                    return;
                }
                // An empty list shows the error and then calls showLoading, which a failure also
                // does.
                mView.showError("Tweets is empty");
                mView.showLoading();
            }

            @Override
            public void failure(TwitterException exception) {
                LogUtil.d(exception.getMessage());
                mView.showLoading();
            }
        });
    }

    @Override
    public void likeStatus(final Tweet model) {
        mCustomService.likeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                likeAction(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void disLikeStatus(final Tweet model) {
        mCustomService.disLikeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                likeAction(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    private void likeAction(Result<Tweet> result) {
        // Swaps in the server's updated copy for each tweet with the same id, then sends the list
        // through controlNotifyTweet, which sets up the view again and saves it.
        for (int i = 0; i < mListTweet.size(); i++) {
            if (mListTweet.get(i).id == result.data.id) {
                mListTweet.set(i, result.data);
            }
        }
        controlNotifyTweet(mSmartList, mListTweet);
    }


    private void retweetAction(long oldId) {
        // The retweet response is not used directly; each matching tweet is fetched again by its
        // id and put back at the index it held when the request was sent.
        for (int i = 0; i < mListTweet.size(); i++) {
            final Tweet tweet = mListTweet.get(i);
            // Copied into a final local so the callback can use it after the loop has moved on.
            final int index = i;
            if (tweet.id == oldId) {
                mCustomService.getStatusById(tweet.id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        mListTweet.set(index, result.data);
                        controlNotifyTweet(mSmartList, mListTweet);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                    }
                });
            }
        }

    }

    @Override
    public void reTweetStatus(final Tweet model) {
        // The id is sent as a string; on success retweetAction refreshes that tweet in the list.
        mCustomService.retweetStatus(model.getId() + "").enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                Log.d("", "" + result);
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void unReTweetStatus(final Tweet model) {
        // Same path as reTweetStatus: the undo is followed by a fresh fetch of the tweet.
        mCustomService.unRetweetStatus(model.getId() + "").enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());

            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public SmartListModel getSmartListMode() {
        return mSmartList;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void refreshStatus() {

    }

    @Override
    public void SwipeRefreshTweet() {

        mCustomService.getStatusBySmartList(mSmartList.getId(), mSmartList.getSlug(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                final ArrayList<Tweet> listTweets = new ArrayList<Tweet>(result.data);
                // After a failed first load the view has no list yet, so it gets an empty one.
                if (mListTweet == null) controlNotifyTweet(mSmartList, new ArrayList<Tweet>());
                // Refills the current list in place instead of swapping it, so the list the view
                // already holds changes and notifyAdapter is enough to redraw it.
                mListTweet.clear();
                mListTweet.addAll(listTweets);
                // A non-empty refresh is saved as the list's stored tweets; an empty one shows the
                // message and turns the loading state on.
                if (mListTweet != null && mListTweet.size() > 0) {
                    mView.hideLoading();
                    mSmartList.setJsonTweet(listTweets);
                    AppApplication.get().mSmartListDao.updateSmartList(mSmartList);
                }else {
                    mView.showError("Member list is empty");
                    mView.showLoading();
                }
                mView.notifyAdapter();
                mView.FinishSwipeView();
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed refresh keeps the old tweets and only ends the loading and swipe
                // states.
                LogUtil.d(exception.getMessage());
                mView.hideLoading();
                mView.FinishSwipeView();
            }
        });
    }

    /**
     * Makes listTweets the current list, calls setupView and then notifyTweet on the view, and
     * saves only a non-null, non-empty list by writing it into the model and updating it through
     * the DAO; every caller passes mSmartList as model.
     */
    private void controlNotifyTweet(SmartListModel model, List<Tweet> listTweets) {
        mListTweet = listTweets;
        mView.setupView(mListTweet, mCurrentUser);
        mView.notifyTweet(mListTweet);
        if(listTweets != null && !listTweets.isEmpty()){
            model.setJsonTweet(listTweets);
            AppApplication.get().mSmartListDao.updateSmartList(model);

        }
    }

}
