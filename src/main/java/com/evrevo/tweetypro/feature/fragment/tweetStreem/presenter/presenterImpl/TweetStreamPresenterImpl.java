/*
 * Shows the selected Twitter account's own timeline in a TweetStreamView and keeps a copy of it in
 * that account's database record. Call setView first, then start, which reads the view's context.
 * getCurrentUserFromSharePreference and getData then pick the account and build mCustomService,
 * which every network call here needs. Fetched pages go into the shared listTweet, which the
 * adapter receives in ShowTwitterStreams, so the list is changed in place and each change is
 * followed by an adapter notification. Like, unlike, retweet and unretweet swap the changed tweet
 * into that list, save it as the account's JsonAccountTweet and push the saved copy to the view,
 * and failed fetches fall back to that saved copy.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.presenterImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamView;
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
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class TweetStreamPresenterImpl implements TweetStreamPresenter {

    private TweetStreamView mView;
    /**
     * Built only by getData, so it stays null until getData has run with an account selected.
     */
    private TwitterService mCustomService;
    private AccountTweetDAO mAccountTweetDAO;
    /**
     * Null until getCurrentUserFromSharePreference finds a stored record for the selected id;
     * getData returns early while it is null.
     */
    private TweetAccoutModel mCurrentUser;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled and never
     * replaced after start. During a load more, a trailing null entry stands for the loading row.
     */
    private List<Tweet> listTweet;
    private ProgressBarHandler mProgressBarHandler;

    @Override
    public void getCurrentUserFromSharePreference() {
        // The preference holds the selected account as a long, which the DAO turns into the stored
        // account record.
        long currentUserAccountTweet = PreferenUtil.getInstant(mView.getContext()).getCurrentAccountSelected();
        mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(currentUserAccountTweet);
    }

    @Override
    public void getData() {
        if (mCurrentUser == null) return;
        // The session is built from the account's stored token and secret, so each account gets
        // its own API client.
        TwitterSession session = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        MyTwitterApiClient myTwitterApiClient = new MyTwitterApiClient(session);
        mCustomService = myTwitterApiClient.getCustomService();
    }

    @Override
    public void OpenImageSlideScreen(Tweet tweet) {
        // urlList and type are parallel lists: entry i of type describes entry i of urlList, and
        // both go to the slide screen.
        ArrayList<String> urlList = new ArrayList<>();
        ArrayList<String> type = new ArrayList<>();
        Tweet retweet = tweet.retweetedStatus;
        Intent intent = null;
        // For a retweet, only the retweeted tweet's media are shown, not the wrapper's.
        if (retweet != null) {
            intent = new Intent(mView.getContext(), ImageSlideActivity.class);
            if (retweet.extendedEtities != null && retweet.extendedEtities.media != null && retweet.extendedEtities.media.size() > 0) {
                List<MediaEntity> media = retweet.extendedEtities.media;
                // When the first media item has video info, only that video's variants are used
                // and the other media items are ignored. For example, with bitrates 832000, 320000
                // and 2176000, only the 320000 URL is passed.
                if (media.get(0).videoInfo != null) {
                    List<VideoInfo.Variant> variants = media.get(0).videoInfo.variants;
                    for (int k = 0; k < variants.size(); k++) {
                        // Only variants whose bitrate is exactly 320000 are kept. If none matches
                        // (a GIF, say), the first variant is.
                        if (variants.get(k).bitrate == 320000L) {
                            urlList.add(variants.get(k).url);
                            type.add("video");
                        }
                    }
                    if (urlList.isEmpty() && !variants.isEmpty()) {
                        urlList.add(variants.get(0).url);
                        type.add("video");
                    }
                } else {
                    // Without video info, each media item is passed with its own mediaUrl and
                    // type.
                    for (int k = 0; k < media.size(); k++) {
                        urlList.add(media.get(k).mediaUrl);
                        type.add(media.get(k).type);
                    }
                }
            }
        } else {
            intent = new Intent(mView.getContext(), ImageSlideActivity.class);
            // A tweet with no media still opens the slide screen, with both lists empty.
            if (tweet.extendedEtities != null && tweet.extendedEtities.media != null && tweet.extendedEtities.media.size() > 0) {
                List<MediaEntity> mediaEntities = tweet.extendedEtities.media;
                for (int k = 0; k < mediaEntities.size(); k++) {
                    // A video's mediaUrl is its still image, so its first variant is passed.
                    VideoInfo video = mediaEntities.get(k).videoInfo;
                    urlList.add(video != null && !video.variants.isEmpty() ? video.variants.get(0).url : mediaEntities.get(k).mediaUrl);
                    type.add(mediaEntities.get(k).type);
                }
            }
        }
        // The URLs go under the key "model" and the types under "type"; the receiving screen has
        // to read the same keys.
        intent.putStringArrayListExtra("model", urlList);
        intent.putStringArrayListExtra("type", type);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void start() {
        // A fresh empty list drops any tweets from an earlier start.
        listTweet = new ArrayList<>();
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void getAllUserTweetTimelineOnTwitter() {
        // Asks for up to TwitterService.COUNT of the account's own tweets. The callbacks run when
        // the response arrives, after this method has returned.
        mCustomService.getUserStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                // An empty or missing result leaves listTweet as it was and shows the
                // pull-to-refresh message instead.
                if (result != null && result.data != null && result.data.size() > 0) {
                    listTweet.clear();
                    listTweet.addAll(result.data);
                    mView.notifyAdapter();
                    if (mCurrentUser != null) {
                        // The fresh page replaces the saved copy, which is what the failure path
                        // falls back to.
                        mCurrentUser.setJsonAccountTweet(listTweet);
                        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                    }
                    mView.hideLoading();
                } else {
                    mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                }
                // The progress bar is hidden on both outcomes.
                mProgressBarHandler.hide();
            }

            @Override
            public void failure(TwitterException exception) {
                LogUtil.d(exception.getMessage());
                // On failure, the account's saved copy, if any, is appended to listTweet. If
                // nothing is saved, the view gets a failure message.
                List<Tweet> list = new ArrayList<>();
                if (mCurrentUser != null) {
                    list.addAll(mCurrentUser.getJsonAccountTweet());
                }
                if (!list.isEmpty()) {
                    listTweet.addAll(list);
                    mView.hideLoading();
                } else {
                    mView.failedLoading("Failed to load data");
                }
                mView.notifyAdapter();
                mProgressBarHandler.hide();
            }
        });
    }

    @Override
    public void getAllLoadMoreTweetTimelineOnTwitter() {
        // With nothing loaded there is no tweet to page from, so the first page is fetched
        // instead.
        if (listTweet == null || listTweet.isEmpty()) {
            getAllUserTweetTimelineOnTwitter();
            return;
        }
        // The last tweet's id is the anchor for the next, older page.
        final Tweet tweet = listTweet.get(listTweet.size() - 1);
        mView.showLoading();
        mCustomService.getLoadMoreStreamTweetStatus(tweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                // The anchor is removed and the page is appended. The page starts with the anchor
                // again (see LoadMorePersonalTweetBackground), so the anchor appears once: 20
                // tweets become 19 plus the page.
                listTweet.remove(listTweet.size() - 1);
                listTweet.addAll(result.data);
                mView.notifyAdapter();
                mView.hideLoading();
            }

            @Override
            public void failure(TwitterException exception) {
                LogUtil.d(exception.getMessage());
            }
        });
    }

    @Override
    public void ShowTwitterStreams() {
        // Gives the adapter the list object itself, so later in-place changes only need a notify.
        mView.SetUpAdapter(listTweet, mCurrentUser);
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void LoadUserTweetBackground() {
        // onPreExecute shows the progress bar on the UI thread. doInBackground only queues the
        // request, so onPostExecute sets up the adapter with the list as it stands, and the
        // callback fills it in later.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                mProgressBarHandler.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                getAllUserTweetTimelineOnTwitter();
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ShowTwitterStreams();
                mView.notifyAdapter();
            }
        }.execute();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void SwipeRefreshTweetInboxBackground() {
        // Same request as getAllUserTweetTimelineOnTwitter. Here, though, the swipe indicator is
        // hidden in onPostExecute once the request is queued, and the failure path clears the list
        // first.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // mCurrentUser has to be non-null here, since its user id is read before any
                // check.
                mCustomService.getUserStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        if (result != null && result.data != null && result.data.size() > 0) {
                            listTweet.clear();
                            listTweet.addAll(result.data);
                            mView.notifyAdapter();
                            if (mCurrentUser != null) {
                                mCurrentUser.setJsonAccountTweet(listTweet);
                                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                            }
                            mView.hideLoading();
                        } else {
                            mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                        }
                        mProgressBarHandler.hide();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        LogUtil.d(exception.getMessage());
                        List<Tweet> list = new ArrayList<>();
                        if (mCurrentUser != null) {
                            list.addAll(mCurrentUser.getJsonAccountTweet());
                        }
                        if (!list.isEmpty()) {
                            // Clearing first makes the saved copy replace what is shown rather
                            // than add to it.
                            listTweet.clear();
                            listTweet.addAll(list);
                            mView.hideLoading();
                        } else {
                            mView.failedLoading("Failed to load data");
                        }
                        mView.notifyAdapter();
                        mProgressBarHandler.hide();
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mView.hideSwipeRefreshLoading();
                mView.notifyAdapter();
            }
        }.execute();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void LoadMorePersonalTweetBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected Void doInBackground(Void... voids) {
                // Load more runs only when at least one tweet is already shown, since the last one
                // is the anchor.
                if (listTweet != null && !listTweet.isEmpty()) {
                    // The list and adapter are changed on the UI thread, where the adapter reads
                    // them.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null item stands for the loading row at the end of the list
                            listTweet.add(null);
                            mView.getmAdapter().notifyItemInserted(listTweet.size() - 1);
                            // size - 2 is used because size - 1 now holds the null loading row.
                            // With 20 tweets, the row sits at 20 and the anchor is at 19.
                            final Tweet lastTweet = listTweet.get(listTweet.size() - 2);
                            // The Handler is created on the UI thread, so the request is queued
                            // 2000 ms later on that thread, and the loading row shows for at least
                            // that long.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("devtag", "Load More 2");
                                    if (lastTweet != null) {
                                        mCustomService.getLoadMoreStreamTweetStatus(lastTweet.getId(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                                            @Override
                                            public void success(Result<List<Tweet>> result) {
                                                long startTime = System.currentTimeMillis();
                                                // Removes the loading row. notifyItemRemoved(size)
                                                // reports its old position, because the size has
                                                // just dropped by one: 21 entries become 20, and
                                                // position 20 is reported.
                                                listTweet.remove(listTweet.size() - 1);
                                                mView.getmAdapter().notifyItemRemoved(listTweet.size());
                                                if (result != null && result.data.size() > 0) {
                                                    List<Tweet> listNews = new ArrayList<>(result.data);
                                                    // The first result is the tweet the page started from
                                                    listNews.remove(0);
                                                    // setLoaded is called when older tweets were added.
                                                    // setLoadedTrue is called when the page held only
                                                    // the anchor, the same as on failure.
                                                    if (listNews.size() > 0) {
                                                        listTweet.addAll(listNews);
                                                        mView.getmAdapter().notifyDataSetChanged();
                                                        mView.getmAdapter().setLoaded();
                                                    } else {
                                                        mView.getmAdapter().notifyDataSetChanged();
                                                        mView.getmAdapter().setLoadedTrue();
                                                    }
                                                }
                                                Log.d("PROCESSING TIME ", (System.currentTimeMillis() - startTime) + "");
                                            }

                                            @Override
                                            public void failure(TwitterException exception) {
                                                LogUtil.d(exception.getMessage());
                                                // On failure only the loading row is removed, and
                                                // the list keeps its tweets.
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

    @Override
    public void refreshStatus() {
        // Reads the JsonAccountTweet copy written by controlNotifyTweet, not the presenter's live
        // list.
        List<Tweet> listTweet = mCurrentUser.getJsonAccountTweet();
        mView.notifyTweet(listTweet);
    }

    @Override
    public void likeStatus(final Tweet model) {
        // The tweet the service returns carries the new like state and goes to likeAction, the
        // same as for disLikeStatus.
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
     * Every entry whose id matches the returned tweet is replaced, and the null loading row is
     * skipped. The whole list is then saved, so this runs even when nothing matched.
     */
    private void likeAction(Result<Tweet> result) {
        for (int i = 0; i < listTweet.size(); i++) {
            Tweet tweet = listTweet.get(i);
            if (tweet != null && (tweet.id == result.data.id)) {
                listTweet.set(i, result.data);
            }
        }
        // The updated list is saved as the user's JsonAccountTweet, the cache used for the
        // timeline.
        controlNotifyTweet(listTweet);
    }

    /**
     * The retweet responses are not used. For each entry with this id, the tweet is fetched again
     * by id, so a list holding the id twice sends two requests.
     */
    private void retweetAction(long idTweet) {
        for (int i = 0; i < listTweet.size(); i++) {
            final Tweet tweet = listTweet.get(i);
            if (tweet != null && (tweet.id == idTweet)) {
                mCustomService.getStatusById(tweet.id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        // The entries with this id are replaced wherever they are by now.
                        likeAction(result);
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
        // The service takes the tweet id as a string here, unlike likeStatus.
        mCustomService.retweetStatus("" + model.getId()).enqueue(new Callback<RetweetStatusWrap>() {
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
        mCustomService.unRetweetStatus("" + model.getId()).enqueue(new Callback<Tweet>() {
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

    @SuppressLint("StaticFieldLeak")
    private void controlNotifyTweet(final List<Tweet> listTweet) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                mCurrentUser.setJsonAccountTweet(listTweet);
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

    @Override
    public void setView(@NonNull TweetStreamView view) {
        // Has to run before start, which builds the progress handler from this view's context.
        this.mView = view;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // The DAO is fetched from the application again, as start does.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void destroy() {

    }

    @Override
    public TweetAccoutModel getCurrentUser() {
        // Null until getCurrentUserFromSharePreference has found the selected account.
        return mCurrentUser;
    }

    @Override
    public void getStatusFromTweet() {

    }

}
