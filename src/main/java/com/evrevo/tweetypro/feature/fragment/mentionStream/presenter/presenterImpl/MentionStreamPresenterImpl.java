/*
 * Presenter for a screen listing the selected account's mention tweets, all kept in one shared
 * list, listTweet, which the view's adapter displays. It builds a Twitter service from the stored
 * account's token and secret and uses it for the first page, pull-to-refresh, paging and like or
 * retweet actions. Successful fetches are written back into the account record through the DAO,
 * and that stored list is the fallback when a request fails. The calls must come in this order:
 * setView, start, getCurrentUserFromSharePreference, then getData. Only after that can any request
 * method run, because each one uses mView, mAccountTweetDAO, mCurrentUser and mCustomService.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.presenterImpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamView;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class MentionStreamPresenterImpl implements MentionStreamPresenter {

    private MentionStreamView mView;
    /**
     * Account chosen by the id saved in preferences; its stored mention list doubles as the
     * offline cache.
     */
    private TweetAccoutModel  mCurrentUser;
    /**
     * Stays null until getData runs with a loaded account; every request method dereferences it.
     */
    private TwitterService mCustomService;
    /**
     * Shared by every load path and the like or retweet updates; during paging its last entry can
     * be a null loading placeholder.
     */
    private List<Tweet>    listTweet;
    private AccountTweetDAO mAccountTweetDAO;
    private ProgressBarHandler mProgressBarHandler;

    @Override
    public void start() {
        // Needed before getCurrentUserFromSharePreference, which queries this DAO.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        // A fresh list, so calling start again drops any tweets already loaded.
        listTweet = new ArrayList<>();
        // Reads the view's context, so setView must already have run.
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Takes the DAO reference from the application again on each resume.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void getData() {
        // Without an account no service is built and mCustomService keeps its earlier value,
        // possibly null.
        if (mCurrentUser == null) return;
        // The session is rebuilt from the token, secret, id and name stored in the account record.
        TwitterSession session = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
    }

    @Override
    public void getCurrentUserFromSharePreference() {
        // Id of the account selected elsewhere in the app; it is used to look up the full record.
        long id = PreferenUtil.getInstant(mView.getContext()).getCurrentAccountSelected();

        mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(id);
    }

    @Override
    public void getAllUserMentionTweetOnTwitter() {

            // Requests up to TwitterService.COUNT mentions and appends them to listTweet as it
            // stands; only the swipe-refresh path clears the list first.
            mCustomService.getUserMentionStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                @Override
                public void success(Result<List<Tweet>> result) {
                    if (result != null && result.data != null && result.data.size() > 0) {
                        listTweet.addAll(result.data);
                        mView.notifyAdapter();
                        if (mCurrentUser != null) {
                            // The whole list, earlier entries included, becomes the account's
                            // cached mentions.
                            mCurrentUser.setJsonMentionTweet(listTweet);
                            mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                        }
                    } else {
                        Context context = mView.getContext();
                        if (context != null) {
                            // An empty or missing response shows the pull-to-refresh prompt,
                            // skipped when the view gives no context.
                            String alertShow = context.getResources().getString(R.string.pull_refresh);
                            mView.showError(alertShow);
                        }
                    }
                    // Hidden on both branches, closing the progress bar that
                    // LoadMentionTweetBackground shows.
                    mProgressBarHandler.hide();

                }

                @Override
                public void failure(TwitterException e) {
                    LogUtil.d(e.getMessage());

                    // fall back to the cached mentions of the current account
                    List<Tweet> jsonTweet = new ArrayList<Tweet>();
                    if (mCurrentUser != null)
                        jsonTweet.addAll(mCurrentUser.getJsonMentionTweet());
                    // Cache entries are appended; with no account or nothing cached the view is
                    // told loading failed instead.
                    if (!jsonTweet.isEmpty()) {
                        listTweet.addAll(jsonTweet);
                        mView.hideLoading();
                    } else
                        mView.failedLoading("Failed to load data");
                    // Notified on both branches so the list refreshes either way.
                    mView.notifyAdapter();
                    mProgressBarHandler.hide();
                }
            });
        }

    @Override
    public void OpenImageSlideScreen(Tweet model) {
        List<String> urlList = new ArrayList<String>();
        List<String> typeList = new ArrayList<String>();
        // For a retweet, the media of the retweeted tweet is shown instead of the wrapper's.
        Tweet retweetModel = model.retweetedStatus;
        Intent intent = new Intent(mView.getContext(), ImageSlideActivity.class);

        if (retweetModel != null) {
            TweetEntities retweetEntities = retweetModel.extendedEtities;
            if (retweetEntities != null) {
                List<MediaEntity> entityList = retweetEntities.media;
                if (entityList != null && !entityList.isEmpty()) {
                    // Only the first media entity is checked for video. When it is a video, only
                    // variants at exactly 320000 bps are added; with no such variant (a GIF,
                    // say) the first variant is.
                    if (entityList.get(0).videoInfo != null) {
                        // Each variant is one encoding of the same video, so at most the selected
                        // ones are passed on.
                        List<VideoInfo.Variant> entityMediaVideoList = entityList.get(0).videoInfo.variants;
                        for (int j = 0; j < entityMediaVideoList.size(); j++) {
                            if (entityMediaVideoList.get(j).bitrate == 320000) {
                                urlList.add(entityMediaVideoList.get(j).url);
                                typeList.add("video");
                            }
                        }
                        // urlList started empty, so it is still empty here only when no variant
                        // matched the bitrate.
                        if (urlList.isEmpty() && !entityMediaVideoList.isEmpty()) {
                            urlList.add(entityMediaVideoList.get(0).url);
                            typeList.add("video");
                        }
                    } else {
                        // Photos: every entity's URL and type are added in order, for example two
                        // photos give two entries each.
                        for (int i = 0; i < entityList.size(); i++) {
                            urlList.add(entityList.get(i).mediaUrl);
                            typeList.add(entityList.get(i).type);
                        }
                    }
                }
            }
        } else {
            TweetEntities tweetEntities = model.extendedEtities;
            if (tweetEntities != null) {
                List<MediaEntity> mediaEntities = tweetEntities.media;
                if (mediaEntities != null && !mediaEntities.isEmpty()) {
                    for (int i = 0; i < mediaEntities.size(); i++) {
                        // A video's mediaUrl is its still image, so its first variant is passed.
                        VideoInfo video = mediaEntities.get(i).videoInfo;
                        urlList.add(video != null && !video.variants.isEmpty() ? video.variants.get(0).url : mediaEntities.get(i).mediaUrl);
                        typeList.add(mediaEntities.get(i).type);
                    }
                }
            }
        }

        // The casts hold because both lists are created as ArrayList above; entry i of "model"
        // pairs with entry i of "type".
        intent.putStringArrayListExtra("model", (ArrayList<String>) urlList);
        intent.putStringArrayListExtra("type", (ArrayList<String>) typeList);
        // The slide screen opens even when no media was found, with two empty lists.
        mView.getContext().startActivity(intent);
    }

    @Override
    public void getAllLoadMoreTweetTimelineOnTwitter() {
        // With nothing loaded yet, paging falls back to loading the first page.
        if (listTweet != null && !listTweet.isEmpty()) {
            // The oldest tweet shown is the cursor for the next, older page.
            Tweet model = listTweet.get(listTweet.size() - 1);

            mView.showLoading();

            mCustomService.getLoadMoreStreamMentionStatus(model.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                @Override
                public void success(Result<List<Tweet>> result) {
                    // The cursor tweet is dropped before the page is appended, so it appears once
                    // if the page starts with it, as the other paging path assumes.
                    listTweet.remove(listTweet.size() - 1);
                    listTweet.addAll(result.data);
                    mView.notifyAdapter();
                    mView.hideLoading();

                }

                @Override
                public void failure(TwitterException e) {
                    LogUtil.d(e.getMessage());
                    // A failed page leaves the list unchanged.
                    mView.hideLoading();
                }
            });
        } else {
            getAllUserMentionTweetOnTwitter();
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadMentionTweetBackground() {
        // Shows the progress bar, starts the first-page request and hands the shared list to the
        // adapter.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                mProgressBarHandler.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // enqueue hands the request off and returns, so the callback that fills listTweet
                // runs later and calls notifyAdapter itself.
                getAllUserMentionTweetOnTwitter();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Binds the adapter to listTweet and the account while the first-page callback may
                // still be pending.
                ShowTwitterStreams();
                mView.notifyAdapter();
            }
        }

                .execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void SwipeRefreshmentionTweetBackground() {
        // Pull-to-refresh: the same request as the first load, but results replace the list rather
        // than extend it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();


            }

            @Override
            protected Void doInBackground(Void... params) {

                    mCustomService.getUserMentionStatus(mCurrentUser.getUser_id(),  TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                        @Override
                        public void success(Result<List<Tweet>> result) {
                            if (result != null && result.data != null && result.data.size() > 0) {
                                // Cleared only after a non-empty response arrives, so an empty
                                // reply leaves the current tweets on screen.
                                listTweet.clear();
                                listTweet.addAll(result.data);
                                mView.notifyAdapter();
                                if (mCurrentUser != null) {
                                    mCurrentUser.setJsonMentionTweet(listTweet);
                                    mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                                }
                                mView.hideLoading();
                            } else {
                                Context context = mView.getContext();
                                if (context != null) {
                                    String alertShow = context.getResources().getString(R.string.pull_refresh);
                                    mView.showError(alertShow);
                                }
                            }
                            mProgressBarHandler.hide();
                        }

                        @Override
                        public void failure(TwitterException e) {
                            LogUtil.d(e.getMessage());

                            // Cached mentions replace the list only when there are some; otherwise
                            // the current tweets stay and the failure is reported.
                            List<Tweet> jsonTweet = new ArrayList<Tweet>();
                            if (mCurrentUser != null)
                                jsonTweet.addAll(mCurrentUser.getJsonMentionTweet());
                            if (!jsonTweet.isEmpty()) {
                                listTweet.clear();
                                listTweet.addAll(jsonTweet);
                                mView.hideLoading();
                            } else
                                mView.failedLoading("Failed to load data");
                            mView.notifyAdapter();
                            mProgressBarHandler.hide();
                        }
                    });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Hides the swipe indicator as soon as the task ends, apart from the request's own
                // callbacks.
                mView.hideSwipeRefreshLoading();
            }
        }

                .execute();
    }

    @Override
    public void ShowTwitterStreams() {
        // Passes the shared list and the account to the view for its adapter.
        mView.SetUpAdapter(listTweet, mCurrentUser);
    }

    /**
     * Pushes the account's stored mentions, which controlNotifyTweet has just written, to the
     * view.
     */
    @Override
    public void refreshStatus() {
        List<Tweet> listData = mCurrentUser.getJsonMentionTweet();
        mView.notifyTweet(listData);
    }

    @Override
    public void getStatusFromTweet() {
    }

    @Override
    public void likeStatus(Tweet model) {
        // The response carries the tweet's new state, which likeAction writes into the list.
        mCustomService.likeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // Logs the raw result under an empty tag.
                Log.d("", "" + result);

                likeAction(result);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    @Override
    public void disLikeStatus(Tweet model) {
        mCustomService.disLikeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // Unliking goes through likeAction too, since its response is also the updated
                // tweet.
                likeAction(result);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    /**
     * Replaces every list entry whose id matches the returned tweet, then persists and redisplays
     * the list. Example: if index 3 holds tweet 42 and the response is tweet 42, index 3 becomes
     * the response object. A null placeholder is skipped by the null check.
     */
    private void likeAction(Result<Tweet> result) {
        for (int i = 0; i < listTweet.size(); i++) {
            Tweet model = listTweet.get(i);
            if (model != null && model.id == result.data.id) {
                listTweet.set(i, result.data);
            }
        }
        // Saves and redisplays the whole list, not just the changed entry.
        controlNotifyTweet(listTweet);
    }

    /**
     * A retweet response does not carry the updated original, so the tweet is fetched again by id.
     * The reply replaces the entries with that id in the list as it is when the reply arrives.
     */
    private void retweetAction(long id) {
        // One lookup is sent per matching entry, so a tweet listed twice triggers two requests.
        for (int i = 0; i < listTweet.size(); i++) {
            Tweet model = listTweet.get(i);
            if (model != null && model.id == id) {
                mCustomService.getStatusById(model.id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        // The fetched tweet is merged through the same path a like response uses.
                        likeAction(result);
                    }

                    @Override
                    public void failure(TwitterException e) {
                    }
                });
            }
        }


    }

    @Override
    public void reTweetStatus(Tweet model) {
        // This endpoint takes the id as a string, so it is concatenated onto an empty string.
        mCustomService.retweetStatus("" + model.getId()).enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                Log.d("", "" + result);
                // The tweet is fetched again by id so the list shows its retweet state.
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    @Override
    public void unReTweetStatus(Tweet model) {
        mCustomService.unRetweetStatus("" + model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                // Undoing a retweet refreshes the entry the same way.
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    @Override
    public TweetAccoutModel getCurrentUser() {
        // Null until getCurrentUserFromSharePreference finds an account.
        return mCurrentUser;
    }

    @Override
    public void setView(@NonNull MentionStreamView view) {
        // Must precede start, which reads the context from this view.
        mView = view;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadMoreMentionTweetBackground() {
        // Paging through the adapter: adds a null loading row, waits two seconds and then requests
        // tweets older than the last real one. The list and adapter are only touched on the UI
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // With nothing loaded there is no cursor, so nothing is added or requested.
                if (listTweet != null && !listTweet.isEmpty()) {

                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // null entry shows the loading row at the end of the list
                            listTweet.add(null);
                            // Example: with 20 tweets the placeholder sits at index 20 and the
                            // list size becomes 21.
                            mView.getmAdapter().notifyItemInserted(listTweet.size() - 1);

                            // Index size minus 2 is the last entry before the new placeholder,
                            // which is the paging cursor.
                            final Tweet lastTweet = listTweet.get(listTweet.size() - 2);


                            // The Handler is created inside the UI-thread runnable, so the delayed
                            // request is also posted from the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("mention_stream", "Load More 2");

                                    // The cursor can be null if an earlier placeholder was still
                                    // at the end.
                                    if (lastTweet != null) {
                                        // Requests up to TwitterService.COUNT tweets starting from
                                        // the cursor's id.
                                        mCustomService.getLoadMoreStreamMentionStatus(lastTweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                                            @Override
                                            public void success(Result<List<Tweet>> result) {
                                                long startTime = System.currentTimeMillis();

                                                // The placeholder is always the last entry, so it is
                                                // removed first. Example: size 21 drops to 20, and
                                                // notifyItemRemoved(20) names the row it held.
                                                listTweet.remove(listTweet.size() - 1);
                                                mView.getmAdapter().notifyItemRemoved(listTweet.size());
                                                mView.getmAdapter().notifyDataSetChanged();
                                                mView.getmAdapter().setLoaded();
                                                // An empty or missing page only removes the
                                                // placeholder.
                                                if (result != null && result.data.size() > 0) {
                                                    // the first result is the tweet the page started from
                                                    List<Tweet> listJustAdd = new ArrayList<Tweet>(result.data);
                                                    // Example: a page of 20 whose first entry is the
                                                    // cursor adds 19 tweets. A page holding only the
                                                    // cursor adds none.
                                                    listJustAdd.remove(0);
                                                    if (listJustAdd.size() > 0) {
                                                        listTweet.addAll(listJustAdd);
                                                        mView.getmAdapter().notifyDataSetChanged();
                                                        mView.getmAdapter().setLoaded();
                                                    } else {
                                                        mView.getmAdapter().notifyDataSetChanged();
                                                        // Nothing new arrived, so the adapter is marked with
                                                        // setLoadedTrue rather than setLoaded.
                                                        mView.getmAdapter().setLoadedTrue();
                                                    }

                                                }

                                                // Logs how long it took to merge the page.
                                                Log.d("PROCESSING TIME ", "" + (System.currentTimeMillis() - startTime));
                                            }

                                            @Override
                                            public void failure(TwitterException e) {
                                                LogUtil.d(e.getMessage());
                                                // The placeholder is removed on failure too, and the
                                                // adapter gets setLoadedTrue, as when no new tweets
                                                // arrive.
                                                listTweet.remove(listTweet.size() - 1);
                                                mView.getmAdapter().notifyItemRemoved(listTweet.size());
                                                mView.getmAdapter().notifyDataSetChanged();
                                                mView.getmAdapter().setLoadedTrue();
                                            }
                                        });
                                    }


                                }
                            }, 2000);
                        }
                    });

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();

    }

    /**
     * The parameter hides the field; the callers pass the field itself.
     */
    @SuppressLint("StaticFieldLeak")
    private void controlNotifyTweet(final List<Tweet> listTweet) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Stores the whole current list as the account's cached mentions, which
                // refreshStatus then reads back.
                mCurrentUser.setJsonMentionTweet(listTweet);

                // Runs on the background thread before onPostExecute, so refreshStatus reads the
                // list just saved.
                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Back on the UI thread, it shows the saved mentions and hides loading.
                refreshStatus();
                mView.hideLoading();
            }
        }

                .execute();

    }
}
