/*
 * Drives the widget preview screen for one account, which is handed over through the static
 * DataHolder rather than intent extras. getData builds a Twitter API client from the account's
 * token and secret, then loads tweets from the home timeline or merges the timelines of the
 * account's selected friends. Every new or changed list goes through controlNotifyTweet, which
 * stores it on the account, saves it through the DAO on a background thread and redraws from the
 * stored copy. setView must come first, since getExtraData needs the view's context, and getData
 * must run before any like or retweet call, which needs mCustomService and mListTweet.
 */
package com.evrevo.tweetypro.feature.widgetPreview.presenter.presenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.view.WidgetPreviewView;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WidgetPreviewPresenterImp implements WidgetPreviewPresenter {

    /**
     * Account being previewed; it is set only from DataHolder, and its stored tweet list is what
     * refreshStatus shows.
     */
    private TweetAccoutModel mCurrentUser;
    /**
     * Created in getData and null until then, so every API call depends on getData having run.
     */
    private TwitterService mCustomService;
    /**
     * Tweets now shown; the like and retweet updates search it by tweet id.
     */
    private List<Tweet> mListTweet;
    private ProgressBarHandler mProgressBarHandler;
    private AccountTweetDAO mAccountTweetDAO;

    private WidgetPreviewView mView;
    private static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";

    /**
     * The model goes into DataHolder before the activity starts so that getExtraData can read it
     * back.
     */
    public static void start(Activity activity, TweetAccoutModel model) {
        Intent intent = new Intent(activity, WidgetPreviewActivity.class);
        DataHolder.setData(model);
        activity.startActivity(intent);
    }


    @Override
    public void resume() {
        // controlNotifyTweet saves through this DAO, so resume must have run before the first
        // save.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void setView(@NonNull WidgetPreviewView view) {
        this.mView = view;
    }


    @Override
    public void getData() {

        // With no account from DataHolder there is nothing to load, so the screen is closed.
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        // The session carries the account's own token and secret, so every request acts as that
        // account.
        TwitterSession mTwitterSession = new TwitterSession(new TwitterAuthToken(
                mCurrentUser.getAuth_token(),
                mCurrentUser.getSecret()),
                mCurrentUser.getUser_id(), mCurrentUser.getUser_name());


        MyTwitterApiClient myTwitterApiClient = new MyTwitterApiClient(mTwitterSession);
        mCustomService = myTwitterApiClient.getCustomService();

        getStatusFromTweet();
    }

    @Override
    public void getExtraData(Bundle savedInstanceState) {
        // When DataHolder is empty, mCurrentUser keeps its earlier value, which is null on a first
        // call, and getData then closes the view.
        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void refreshStatus() {

        // Reads back what controlNotifyTweet stored on the account, so the view shows the saved
        // list.
        mListTweet = mCurrentUser.getJsonTweet();
        mView.notifyTweet(mListTweet);
    }

    @Override
    public void getStatusFromTweet() {
        mProgressBarHandler.show();
        // Friends selected for this account, looked up by its id; an empty list means the home
        // timeline is used instead.
        List<TweetFriendModel> listTweetFriend = AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(mCurrentUser.getId());
        if (listTweetFriend.size() == 0) {
            mCustomService.getHomeStatus(50L).enqueue(new Callback<List<Tweet>>() {
                @Override
                public void success(Result<List<Tweet>> result) {
                    List<Tweet> listTweet = new ArrayList<>(result.data);
                    controlNotifyTweet(listTweet);
                    mProgressBarHandler.hide();
                }

                @Override
                public void failure(TwitterException exception) {
                    LogUtil.d(exception.getMessage());
                    mView.hideLoading();
                    mProgressBarHandler.hide();
                }
            });
        } else {

            // The counter is held in an array so the anonymous callbacks can change it. It counts
            // answers of either kind, so with 3 friends the third answer, success or failure,
            // starts the merge.
            final int[] count = {0};

            // Gathers tweets from all friends in the order the answers arrive; ordering happens
            // only in sortStatusFromFriendSelected.
            final List<Tweet> listTweetFromFriendSelected = new ArrayList<Tweet>();
            for (TweetFriendModel m : listTweetFriend) {
                mCustomService.getUserStatus(m.getId_tweet(), 50L).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        List<Tweet> listTweet = new ArrayList<>(result.data);
                        count[0]++;
                        listTweetFromFriendSelected.addAll(listTweet);

                        // Sort only once every friend's timeline has answered
                        if (count[0] == listTweetFriend.size()) {
                            sortStatusFromFriendSelected(listTweetFromFriendSelected, mCurrentUser);
                        }

                        // Hidden after every answer, so the progress bar goes away at the first
                        // reply even while others are still pending.
                        mProgressBarHandler.hide();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        LogUtil.d(exception.getMessage());
                        count[0]++;
                        // When the last answer is a failure, any tweets merged from earlier
                        // successes are still sorted and saved.
                        if (count[0] == listTweetFriend.size()) {
                            // With no tweet merged the stored timeline is kept and shown.
                            if (listTweetFromFriendSelected.size() > 0) {
                                sortStatusFromFriendSelected(listTweetFromFriendSelected, mCurrentUser);
                            } else {
                                refreshStatus();
                                mView.hideLoading();
                            }
                        }

                        mProgressBarHandler.hide();
                    }
                });


            }

        }

    }

    @Override
    public void likeStatus(Tweet model) {
        mCustomService.likeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                // The reply is the tweet with its new favorite state, which replaces the old copy
                // in the list.
                likeAction(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void disLikeStatus(Tweet model) {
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


    /**
     * Replaces every tweet in mListTweet whose id matches the returned tweet, then saves and
     * redraws the whole list.
     */
    private void likeAction(Result<Tweet> result) {
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet tweet = mListTweet.get(i);
            if (tweet.id == result.data.id) {
                mListTweet.set(i, result.data);
            }
        }

        controlNotifyTweet(mListTweet);

    }

    /**
     * After a retweet or unretweet, the tweet's new state comes from a fresh fetch by id, not from
     * the call's reply. If that fetch fails, the list is left unchanged.
     */
    private void retweetAction(long id) {
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet tweet = mListTweet.get(i);
            if (tweet.id == id) {
                // A final copy of the index lets the callback write the fetched tweet back at the
                // same position.
                final int finalI = i;
                mCustomService.getStatusById(tweet.id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        mListTweet.set(finalI, result.data);
                        controlNotifyTweet(mListTweet);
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
        // The id is sent as text, so 123 becomes "123".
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
    public void ThemeSelection(TabLayout mTabLayout) {
        // A theme type of 222 selects the second tab (index 1) and 111 selects the first. Any
        // other value leaves the selection unchanged.
        if (mCurrentUser.getThemeType() == 222) {
            mTabLayout.getTabAt(1).select();
        } else if (mCurrentUser.getThemeType() == 111) {
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }


    private void controlNotifyTweet(final List<Tweet> listTweet) {
        // The save runs in doInBackground, off the main thread. onPostExecute then runs on the
        // main thread, where the view may be touched.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                // Set before saving, but refreshStatus later replaces it with the list read back
                // from the account.
                mListTweet = listTweet;
                mCurrentUser.setJsonTweet(listTweet);
                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                refreshStatus();
                mView.hideLoading();

            }
        }.execute();
    }

    /**
     * Orders the merged friend tweets by creation time and passes at most 50 on to be saved and
     * shown.
     */
    private void sortStatusFromFriendSelected(final List<Tweet> list, TweetAccoutModel mCurrentUser) {
        if (list.size() > 0) {
            // Newest tweets first
            Collections.sort(list, new Comparator<Tweet>() {
                public int compare(Tweet a, Tweet b) {
                    // Both createdAt strings are parsed into milliseconds with the timeline date
                    // pattern. For tweets from 10:00 and 09:00 on the same day, ia is greater than
                    // ib, so the result is -1 and the 10:00 tweet comes first.
                    long ia = DateUtil.getTimeMilisecondTwiiter(a.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    long ib = DateUtil.getTimeMilisecondTwiiter(b.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    if (ia < ib) {
                        return 1;
                    } else if (ia == ib) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

        // Keeps the 50 newest. For example, three friends returning 50 tweets each give 150, and
        // only the first 50 after sorting are kept, as a subList view of the sorted list.
        controlNotifyTweet(list.size() > 50 ? list.subList(0, 50) : list);
    }
}
