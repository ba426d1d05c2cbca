/*
 * Loads three timelines for one account into the stream screen: home on page 0, mentions on page 1
 * and the account's own tweets on page 2. getExtras brings in the account, getData turns its token
 * and secret into a Twitter session and API service, and ShowTwitterStreams creates the three
 * lists and sets up the pager, so these must run in that order before any fetch. Each fetch
 * enqueues a request and, on success, appends to or replaces its list in place, then asks the view
 * to refresh. The view reads the same live lists through the getters. The load-more methods
 * request the next page from the last tweet held.
 */
package com.evrevo.tweetypro.feature.stream.presenter.presenterImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamView;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.feature.stream.view.adapter.LoadmoreStreamAdapter;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Date.DateUtil;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StreamPresenterImpl implements StreamPresenter {
    /**
     * Extra key shared by start() and getExtras() for the serialized account.
     */
    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private StreamView mView;
    private TweetAccoutModel mCurrentUser;
    /**
     * Home timeline, page 0. ShowTwitterStreams creates the three lists, and after that they are
     * only changed in place, so the references handed out by the getters stay valid.
     */
    private List<Tweet> listTweet;
    /**
     * The account's own tweets, page 2.
     */
    private List<Tweet> userListTweet;
    /**
     * Mentions of the account, page 1.
     */
    private List<Tweet> listMentionTweet;
    /**
     * Set by getData and null until then; every fetch method dereferences it.
     */
    private TwitterService mCustomService;

    /**
     * Opens StreamsActivity with the account attached under KEY_GET_TWEET_ACCOUNT_MODEL, the key
     * getExtras reads back.
     */
    public static void start(Activity context, TweetAccoutModel tweetAccoutModel) {
        Intent starter = new Intent(context, StreamsActivity.class);
        starter.putExtra(KEY_GET_TWEET_ACCOUNT_MODEL, tweetAccoutModel);
        context.startActivity(starter);
    }

    @Override
    public void getExtras(Bundle savedInstanceState) {
        // With a null bundle the current account is left unchanged; if it is still null, getData
        // closes the view.
        if (savedInstanceState != null) {
            mCurrentUser = (TweetAccoutModel) savedInstanceState.getSerializable(KEY_GET_TWEET_ACCOUNT_MODEL);
        }
    }

    @Override
    public void PassIntentToHomeStream() {
        // Wraps the account under the key "model" as the arguments of a new HomeStreamFragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", mCurrentUser);
        HomeStreamFragment homeStreamFragment = new HomeStreamFragment();
        homeStreamFragment.setArguments(bundle);
    }

    @Override
    public void getData() {
        // Without an account there is no token to authenticate with, so the screen is closed and
        // no service is built.
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }

        // The session is built from the stored token, secret, user id and user name, so every
        // request runs as this account.
        TwitterSession session = new TwitterSession(
                new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()),
                mCurrentUser.getUser_id(),
                mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
    }

    @Override
    public void ShowTwitterStreams() {
        // New empty lists replace any earlier ones. Call this before the fetch methods, since they
        // append to these lists.
        listTweet = new ArrayList<>();
        userListTweet = new ArrayList<>();
        listMentionTweet = new ArrayList<>();
        mView.SetUpPageViewer();
    }

    @Override
    public void getAllHomeTimelineOnTwitter() {
        // Requests the first TwitterService.COUNT home tweets. On success the page is appended,
        // not swapped in, so calling this again after a load adds a second copy after the existing
        // items. Of the three first-page fetches, only this one hides the loading indicator.
        mCustomService.getStreamHomeStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                listTweet.addAll(result.data);
                mView.disableErrorView();
                mView.notifyAdapter();
                mView.hideLoading();
            }

            @Override
            public void failure(TwitterException e) {
                LogUtil.d(e.getMessage());
                // On failure the list keeps whatever it already holds, and the error is reported
                // to the view.
                mView.showError("Failed to load data");
            }
        });
    }

    @Override
    public void getAllLoadMoreHomeTimelineOnTwitter(final LoadmoreStreamAdapter[] streamAdapter, int mCurrentPosition) {
        // Runs only when page 0 (home) is showing; the other load-more methods check 1 and 2 in
        // the same way.
        if (mCurrentPosition == 0) {
            if (listTweet != null && !listTweet.isEmpty()) {
                // The last tweet held is the anchor: its id is sent as the starting point for the
                // next page.
                final Tweet tweet = listTweet.get(listTweet.size() - 1);
                mView.showLoading();

                mCustomService.getLoadMoreStreamHomeStatus(tweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        // The anchor is dropped before the page is appended, so if the page starts
                        // with it again it is not listed twice. Example: with 20 tweets the anchor
                        // is at index 19; after removal the size is 19, and that is the index
                        // reported as removed.
                        listTweet.remove(listTweet.size() - 1);
                        streamAdapter[0].notifyItemRemoved(listTweet.size());
                        listTweet.addAll(result.data);
                        streamAdapter[0].notifyDataSetChanged();
                        mView.hideLoading();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());
                        mView.showError("Failed to load data");
                    }
                });
            } else {
                // With nothing loaded yet there is no anchor, so the first page is fetched
                // instead.
                getAllHomeTimelineOnTwitter();
            }
        }
    }

    @Override
    public void getAllUserTweetTimelineOnTwitter() {
        // Fetches the account's own tweets into the page 2 list; unlike the home fetch, it does
        // not hide the loading indicator.
        mCustomService.getUserStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                userListTweet.addAll(result.data);
                mView.disableErrorView();
                mView.notifyAdapter();
            }

            @Override
            public void failure(TwitterException e) {
                LogUtil.d(e.getMessage());
                mView.showError("Failed to load data");
            }
        });
    }

    @Override
    public void getAllLoadMoreUserTweetTimelineOnTwitter(final LoadmoreStreamAdapter[] streamAdaper, int mCurrentPosition) {
        // Page 2 is the user timeline, so adapter index 2 is used; the anchor handling is the same
        // as in the home version.
        if (mCurrentPosition == 2) {
            if (userListTweet != null && !userListTweet.isEmpty()) {
                mView.showLoading();
                Tweet tweet = userListTweet.get(userListTweet.size() - 1);
                mCustomService.getLoadMoreStreamTweetStatus(tweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        userListTweet.remove(userListTweet.size() - 1);
                        streamAdaper[2].notifyItemRemoved(userListTweet.size());
                        userListTweet.addAll(result.data);
                        streamAdaper[2].notifyDataSetChanged();
                        mView.hideLoading();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());
                        mView.showError("Failed to load data");
                    }
                });
            } else {
                getAllUserTweetTimelineOnTwitter();
            }
        }
    }

    @Override
    public void getAllLoadMoreMentionTweetTimelineOnTwitter(final LoadmoreStreamAdapter[] streamAdaper, int mCurrentPosition) {
        // Page 1 is mentions; the same steps, drop the anchor and then append, run on
        // listMentionTweet and adapter 1.
        if (mCurrentPosition == 1) {
            if (listMentionTweet != null && !listMentionTweet.isEmpty()) {
                mView.showLoading();
                Tweet tweet = listMentionTweet.get(listMentionTweet.size() - 1);
                mCustomService.getLoadMoreStreamMentionStatus(tweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        listMentionTweet.remove(listMentionTweet.size() - 1);
                        streamAdaper[1].notifyItemRemoved(listMentionTweet.size());
                        listMentionTweet.addAll(result.data);
                        streamAdaper[1].notifyDataSetChanged();
                        mView.hideLoading();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());
                        mView.showError("Failed to load data");
                    }
                });
            } else
                getAllUserMentionTweetOnTwitter();
        }
    }

    @Override
    public void getAllUserMentionTweetOnTwitter() {
        // The first mentions page asks for 5 tweets, while the refresh further down asks for
        // TwitterService.COUNT.
        mCustomService.getUserMentionStatus(mCurrentUser.getUser_id(), 5L).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                listMentionTweet.addAll(result.data);
                mView.disableErrorView();
                mView.notifyAdapter();
            }

            @Override
            public void failure(TwitterException e) {
                LogUtil.d(e.getMessage());
                mView.showError("Failed to load data");
            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    /**
     * These getters return the live lists, not copies, so the view and the callbacks here work on
     * the same objects.
     */
    @Override
    public List<Tweet> getmHomeTimeLineTweetList() {
        return listTweet;
    }

    @Override
    public List<Tweet> getmUserTimeLineTweetList() {
        return userListTweet;
    }

    @Override
    public List<Tweet> getmUserMentionTimeLineTweetList() {
        return listMentionTweet;
    }

    @Override
    public void LoadTweetBackground() {
        // doInBackground only enqueues the three requests, which then finish and call back on
        // their own. So the refresh in onPostExecute can come before any data arrives, and each
        // success callback refreshes again when its list is filled.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                getAllHomeTimelineOnTwitter();
                getAllUserTweetTimelineOnTwitter();
                getAllUserMentionTweetOnTwitter();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mView.notifyAdapter();
            }
        }.execute();
    }

    /**
     * Sorts the tweets newest first by parsing each createdAt with Twitter's date format.
     */
    private void sortStatusFromFriendSelected(List<Tweet> listStatus, TweetAccoutModel friend) {
        if (listStatus.size() > 0) {
            Collections.sort(listStatus, new Comparator<Tweet>() {
                @Override
                public int compare(Tweet s1, Tweet s2) {
                    long time1 = DateUtil.getTimeMilisecondTwiiter(s1.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    long time2 = DateUtil.getTimeMilisecondTwiiter(s2.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");

                    // Returning 1 when s1 is older puts later times first: given tweets from 10:00
                    // and 11:00, the 11:00 tweet sorts ahead.
                    if (time1 < time2) {
                        return 1;
                    } else if (time1 == time2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        if (listStatus.size() > TwitterService.COUNT) {
            listStatus.subList(0, TwitterService.COUNT);
        }
    }

    @Override
    public void refreshStatus() {
        // Hands the tweets stored on the account model to the view as they are, without a network
        // request.
        List<Tweet> listStatus = mCurrentUser.getJsonTweet();
        mView.notifyTweet(listStatus);
    }

    @Override
    public void setView(@NonNull StreamView view) {
        this.mView = view;
    }

    /**
     * The lifecycle hooks pause, resume and destroy do nothing here.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void RefreshLoadTweetBackground() {

        // Reloads all three timelines. Each success clears its list and refills it in place, which
        // keeps the shared references valid. A failure is only logged, so that list keeps its
        // previous tweets and no error is shown.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                mCustomService.getUserStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        userListTweet.clear();
                        userListTweet.addAll(result.data);
                        mView.notifyAdapter();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());

                    }
                });
                mCustomService.getStreamHomeStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        listTweet.clear();
                        listTweet.addAll(result.data);
                        mView.notifyAdapter();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());

                    }
                });
                // This mentions refresh asks for TwitterService.COUNT tweets, not the 5 of the
                // first load.
                mCustomService.getUserMentionStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        listMentionTweet.clear();
                        listMentionTweet.addAll(result.data);
                        mView.notifyAdapter();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());

                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs once the three requests are enqueued; each list's own callback refreshes
                // the view again when its response arrives.
                mView.notifyAdapter();
            }
        }.execute();
    }

    @Override
    public void LoadMoreTweetBackground() {
        // Shows the loading indicator before the task and refreshes the adapter after it; the
        // background step makes no request and returns at once.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                mView.showLoading();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mView.notifyAdapter();
            }
        }.execute();
    }
}
