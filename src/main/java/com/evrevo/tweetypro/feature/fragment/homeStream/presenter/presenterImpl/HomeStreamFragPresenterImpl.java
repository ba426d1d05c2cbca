/*
 * Presenter for a home timeline screen that keeps the selected account and one shared list of
 * tweets, which the view's adapter shows, and sends requests through a TwitterService built from
 * that account's token. The expected call order is setView, then start, then
 * getCurrentUserFromSharePreference, then getData. Every network method and every method that
 * reads mCurrentUser relies on the state those steps set up. Timeline results are added to or
 * replace listTweet and are then saved as the account's home cache through the DAO, and the cache
 * fills the list when a request fails. Like and retweet results replace matching entries, save the
 * list and refresh the view from the cache.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.presenter.presenterImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragView;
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

/**
 * The loaders add to and clear one list instance and then notify the adapter, so the list given to
 * SetUpAdapter is expected to be that same instance.
 */
public class HomeStreamFragPresenterImpl implements HomeStreamFragPresenter {

    /**
     * Set by setView and used for the context, adapter access and loading indicators, so it must
     * be set before start.
     */
    private HomeStreamFragView mView;


    // DATA
    private List<Tweet> listTweet;
    /**
     * Loaded from the DAO by the id saved in preferences. While it is null, getData builds no
     * service.
     */
    private TweetAccoutModel mCurrentUser;
    /**
     * Taken from the application singleton in both start and resume.
     */
    private AccountTweetDAO mAccountTweetDAO;


    /**
     * Stays null until getData runs with a non-null user. Every request method dereferences it
     * without a check.
     */
    private TwitterService mCustomService;

    @Override
    public void resume() {
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void pause() {

    }

    @Override
    public void getCurrentUserFromSharePreference() {
        // A missing account comes back from the DAO lookup as whatever the DAO returns for that
        // id, and getData tolerates null.
        long current_user_id = PreferenUtil.getInstant(mView.getContext()).getCurrentAccountSelected();
        mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(current_user_id);
    }

    @Override
    public void getData() {
        // Returning here leaves mCustomService unset, so any later request would fail on it.
        if (mCurrentUser == null) return;
        // The session is built from the stored token, secret, user id and user name.
        TwitterSession twitterSession = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        MyTwitterApiClient twitterApiClient = new MyTwitterApiClient(twitterSession);
        mCustomService = twitterApiClient.getCustomService();
    }

    @Override
    public void start() {
        // Calling start again replaces the list with a new empty one and drops the earlier
        // entries.
        listTweet = new ArrayList<>();
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        // Needs mView's context, which is why setView must run before start.
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void destroy() {

    }


    @Override
    public void getExtras(Bundle bundle) {

    }


    @Override
    public void getStatusFromTweet() {

    }

    @Override
    public void ShowTwitterStreams() {
        mView.SetUpAdapter(listTweet, mCurrentUser);
    }

    @Override
    public void getAllHomeTimelineOnTwitter() {
        // Requests COUNT items of the home timeline for this user and adds them to whatever
        // listTweet already holds.
        mCustomService.getStreamHomeStatus(mCurrentUser.getUser_id(), TwitterService.COUNT)
                .enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {


                        // A null or empty page keeps the current list and shows the pull_refresh
                        // string instead.
                        if (result != null && result.data != null && result.data.size() > 0){
                            long startTime = System.currentTimeMillis();

                            listTweet.addAll(result.data);
                            mView.notifyAdapter();
                            // set Cache for user
                            if (mCurrentUser != null) {
                                // The cache stores the whole of listTweet after the add, not only
                                // the new page.
                                mCurrentUser.setJsonHomeTweet(listTweet);
                                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                            }

                            // The measured time covers only the list add, the notify and the DAO
                            // update, not the network call.
                            long endTime = System.currentTimeMillis();
                            long processingTime = endTime - startTime;
                            Log.d("PROCESSING TIME ", "" + processingTime);

                            mView.hideLoading();
                        }else{
                            mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                        }
                        // The progress bar is hidden on both branches.
                        mProgressBarHandler.hide();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());

                        // The fallback copies the cached tweets. With 20 cached tweets, all 20 are
                        // added and loading is hidden. With an empty cache, failedLoading is shown
                        // and the list is left as it was.
                        List<Tweet> tempListCache = new ArrayList<>();
                        if (mCurrentUser != null) {
                            tempListCache.addAll(mCurrentUser.getJsonHomeTweet());
                        }
                        if (!tempListCache.isEmpty()) {
                            listTweet.addAll(tempListCache);
                            mView.hideLoading();
                        } else {
                            mView.failedLoading("Failed to load data");
                        }
                        // Notified on both branches so the view matches the list.
                        mView.notifyAdapter();
                        mProgressBarHandler.hide();
                    }
                });


    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadHomeTweetBackground() {
        // onPreExecute shows the progress bar. doInBackground only enqueues the request with a
        // callback and returns, so onPostExecute binds the list to the adapter without waiting for
        // the response. The callback later fills that same list and hides the bar.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                mProgressBarHandler.show();
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                getAllHomeTimelineOnTwitter();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ShowTwitterStreams();
                mView.hideLoading();
                mView.notifyAdapter();
            }
        }.execute();
    }


    @Override
    public void getAllLoadMoreHomeTimelineOnTwitter() {
        // Paging needs an anchor tweet, so an empty list falls back to a full timeline load.
        if(listTweet == null || listTweet.isEmpty()) {getAllHomeTimelineOnTwitter(); return;}

        // The anchor is the last real tweet, taken before the placeholder is added.
        Tweet lastTweet = listTweet.get(listTweet.size() - 1);

        // A null entry is appended as the loading-row placeholder. Both callbacks rely on it being
        // the last element and remove it, the success callback before appending the new page.
        listTweet.add(null);
        // The insert is reported at size-1, which is the placeholder's index.
        mView.getmAdapter().notifyItemInserted(listTweet.size() - 1);

        mView.showLoading();

        // The anchor's id is sent as the upper bound for the next page.
        mCustomService.getLoadMoreStreamHomeStatus(lastTweet.getId(), TwitterService.COUNT)
                .enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        long startTime = System.currentTimeMillis();
                        // Remove last null obj
                        listTweet.remove(listTweet.size() - 1);
                        // After the removal, size equals the placeholder's old index. For example,
                        // 20 tweets plus the null give a size of 21, removing index 20 leaves a
                        // size of 20, and item 20 is reported as removed.
                        mView.getmAdapter().notifyItemRemoved(listTweet.size());
                        // max_id is inclusive, so the page starts with the anchor already shown.
                        List<Tweet> page = new ArrayList<>(result.data);
                        // The first entry is dropped only if it matches the anchor. With anchor
                        // 500, the page [500, 490, 480] adds 490 and 480.
                        if (!page.isEmpty() && page.get(0).getId() == lastTweet.getId()) page.remove(0);
                        listTweet.addAll(page);
                        mView.getmAdapter().notifyDataSetChanged();
                        // Only the success path calls setLoaded. The failure path calls
                        // hideLoading instead.
                        mView.getmAdapter().setLoaded();
                        long endTime = System.currentTimeMillis();
                        long processingTime = endTime - startTime;
                        Log.d("PROCESSING TIME ", "" + processingTime);
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());
                        // Remove last null obj
                        listTweet.remove(listTweet.size() - 1);
                        mView.getmAdapter().notifyItemRemoved(listTweet.size());
                        mView.hideLoading();
                    }
                });


    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadMoreHomeTweetBackground() {


        // doInBackground posts all the work to the UI thread, and the request itself is delayed
        // 2000 ms through a Handler created on that thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Unlike getAllLoadMoreHomeTimelineOnTwitter, an empty list does nothing here
                // rather than falling back to a full load.
                if (listTweet == null || listTweet.isEmpty()) return null;

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        listTweet.add(null);
                        mView.getmAdapter().notifyItemInserted(listTweet.size() - 1);

                        // Because the placeholder was just added, the anchor sits at size-2. For
                        // example, 20 tweets make the size 21 and give index 19, the last real
                        // tweet.
                        Tweet lastTweet = listTweet.get(listTweet.size() - 2);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("devuser", "Load More 2");
                                // When the entry at size-2 is null, no request is made.
                                if (lastTweet != null) {
                                    mCustomService.getLoadMoreStreamHomeStatus(lastTweet.getId(), TwitterService.COUNT)
                                            .enqueue(new Callback<List<Tweet>>() {
                                                @Override
                                                public void success(Result<List<Tweet>> result) {
                                                    long startTime = System.currentTimeMillis();

                                                    // Remove last null obj
                                                    listTweet.remove(listTweet.size() - 1);
                                                    mView.getmAdapter().notifyItemRemoved(listTweet.size());
                                                    // The first returned tweet is dropped without
                                                    // comparing ids, on the assumption that it repeats
                                                    // the anchor. A page holding only that tweet ends in
                                                    // setLoadedTrue, the same call the failure path
                                                    // makes, while a page with new tweets ends in
                                                    // setLoaded. A null or empty result calls neither.
                                                    if (result != null && result.data.size() > 0) {
                                                        List<Tweet> temp = new ArrayList<>(result.data);
                                                        temp.remove(0);
                                                        if (temp.size() > 0) {
                                                            listTweet.addAll(temp);
                                                            mView.getmAdapter().notifyDataSetChanged();
                                                            mView.getmAdapter().setLoaded();

                                                        } else {
                                                            mView.getmAdapter().notifyDataSetChanged();
                                                            mView.getmAdapter().setLoadedTrue();
                                                        }
                                                    }


                                                    long endTime = System.currentTimeMillis();
                                                    long processingTime = endTime - startTime;
                                                    Log.d("PROCESSING TIME ", "" + processingTime);
                                                }

                                                @Override
                                                public void failure(TwitterException e) {
                                                    LogUtil.d(e.getMessage());

                                                    // Remove last null obj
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
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void SwipeRefreshHomeTweetBackground() {

        // doInBackground only enqueues the request, so onPostExecute hides the swipe indicator
        // without waiting for the result. mCurrentUser and mCustomService are dereferenced
        // directly, so getData must already have run.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                mCustomService.getStreamHomeStatus(mCurrentUser.getUser_id(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {

                        // An empty or null result leaves the current list in place and shows the
                        // pull_refresh string.
                        if (result != null && result.data != null && result.data.size() > 0){
                            long startTime = System.currentTimeMillis();

                            // Swipe refresh replaces the list instead of appending to it. On
                            // failure, the cached tweets replace it the same way.
                            listTweet.clear();
                            listTweet.addAll(result.data);
                            mView.notifyAdapter();
                            // set Cache for user
                            if (mCurrentUser != null) {
                                mCurrentUser.setJsonHomeTweet(listTweet);
                                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                            }
                            mView.hideLoading();
                            long endTime   = System.currentTimeMillis();
                            long processingTime = endTime - startTime;
                            Log.d("PROCESSING TIME ", ""+processingTime);

                        }else{
                            mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                        }

                        mProgressBarHandler.hide();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());

                        List<Tweet> tempListCache = new ArrayList<>();
                        if (mCurrentUser != null) {
                            tempListCache.addAll(mCurrentUser.getJsonHomeTweet());
                        }
                        // With an empty cache the list is not cleared and failedLoading is shown,
                        // so the tweets already displayed stay.
                        if (!tempListCache.isEmpty()) {
                            listTweet.clear();
                            listTweet.addAll(tempListCache);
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
    public void refreshStatus() {
        // Reads the home cache. Requires mCurrentUser to be set.
        List<Tweet> tempData = mCurrentUser.getJsonHomeTweet();
        mView.notifyTweet(tempData);
    }

    @Override
    public void likeStatus(Tweet model) {

        // The returned tweet, which carries the new like state, replaces the matching list entries
        // through likeAction. A failure is only logged.
        mCustomService.likeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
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

        // Follows the same flow as likeStatus, with the returned tweet replacing the matching
        // entries.
        mCustomService.disLikeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                likeAction(result);

            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    /**
     * Skips the null load-more placeholder and compares ids, so every entry with the response's id
     * is replaced, duplicates included. result.data is read without a null check.
     */
    private void likeAction(Result<Tweet> result) {

        for (int i = 0; i < listTweet.size(); i++) {
            Tweet tweet = listTweet.get(i);
            if (tweet != null) {
                if (tweet.id == result.data.id) {
                    listTweet.set(i, result.data);
                }
            }
        }

        // The updated list is persisted as the user's home cache, and then the view is refreshed
        // from it.
        controlNotifyTweet(listTweet);

    }


    @Override
    public TweetAccoutModel getCurrentUser() {
        return mCurrentUser;
    }


    @Override
    public void setView(@NonNull HomeStreamFragView view) {
        // Must run before start and getCurrentUserFromSharePreference, since both read
        // mView.getContext().
        mView = view;
    }

    @Override
    public void reTweetStatus(final Tweet model) {
        // The id is passed as a string, and the RetweetStatusWrap response is only logged.
        mCustomService.retweetStatus("" + model.getId()).enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                Log.d("", "" + result);

                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    /**
     * The retweet response is not used for the update. Each list entry with this id is re-fetched
     * by id, and the result replaces the entries with that id in the list as it is by then.
     */
    private void retweetAction(long id) {
        // Sends one getStatusById request for each matching entry. Two copies of one id therefore
        // cause two fetches, and each fetch runs likeAction and saves the list.
        for (int i = 0; i < listTweet.size(); i++) {
            Tweet tweet = listTweet.get(i);
            if (tweet != null) {
                if (tweet.id == id) {
                    mCustomService.getStatusById(tweet.id).enqueue(new Callback<Tweet>() {
                        @Override
                        public void success(Result<Tweet> result) {
                            likeAction(result);
                        }

                        // A failed fetch leaves the list unchanged.
                        @Override
                        public void failure(TwitterException e) {

                        }
                    });

                }
            }
        }
    }

    @Override
    public void unReTweetStatus(final Tweet model) {

        // Follows the same refresh path as reTweetStatus, with retweetAction re-fetching by the
        // tweet's id.
        mCustomService.unRetweetStatus("" + model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);

                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    @Override
    public void OpenImageSlideScreen(Tweet tweet) {
        List<String> listUrl = new ArrayList<>();
        List<String> listType = new ArrayList<>();
        // For a retweet, the media come from the retweeted tweet's extendedEtities, not from the
        // outer tweet's.
        Tweet retweet = tweet.retweetedStatus;
        Intent intent = new Intent(mView.getContext(), ImageSlideActivity.class);

        if (retweet != null) {
            TweetEntities extendedEntities = retweet.extendedEtities;
            if (extendedEntities != null) {
                List<MediaEntity> list = null;
                list = extendedEntities.media;
                if (list != null && !list.isEmpty()) {
                    // Only the first media item's videoInfo decides this branch. When it has
                    // video, the other media items are not added.
                    if (list.get(0).videoInfo != null) {
                        // For a retweet with video, only variants whose bitrate equals 320000 are
                        // added. If none match (a GIF, say), the first variant is.
                        List<VideoInfo.Variant> listVideo = list.get(0).videoInfo.variants;
                        for (int j = 0; j < listVideo.size(); j++) {
                            if (listVideo.get(j).bitrate == 320000) {
                                listUrl.add(listVideo.get(j).url);
                                listType.add("video");
                            }
                        }
                        if (listUrl.isEmpty() && !listVideo.isEmpty()) {
                            listUrl.add(listVideo.get(0).url);
                            listType.add("video");
                        }
                    } else {
                        // Each photo adds its mediaUrl and type at the same index, so listUrl[i]
                        // pairs with listType[i].
                        for (int i = 0; i < list.size(); i++) {
                            listUrl.add(list.get(i).mediaUrl);
                            listType.add(list.get(i).type);
                        }
                    }
                }

            }
        } else {
            // For a non-retweet, every media item's type is passed with its mediaUrl, or for a
            // video its first variant's url (mediaUrl is its still image).
            TweetEntities extendedEntities = tweet.extendedEtities;
            if (extendedEntities != null) {
                List<MediaEntity> list = null;
                list = extendedEntities.media;
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        VideoInfo video = list.get(i).videoInfo;
                        // For example, a video with variants [a, b] adds a's url, and an item
                        // without videoInfo adds its mediaUrl. Either way the item's own type goes
                        // at the same index.
                        listUrl.add(video != null && !video.variants.isEmpty() ? video.variants.get(0).url : list.get(i).mediaUrl);
                        listType.add(list.get(i).type);
                    }
                }

            }
        }

        // The casts hold because both lists were created as ArrayList above. The two extras are
        // sent in matching order.
        intent.putStringArrayListExtra("model", (ArrayList<String>) listUrl);
        intent.putStringArrayListExtra("type", (ArrayList<String>) listType);

        mView.getContext().startActivity(intent);
    }

    /**
     * Persists the list in the background and swallows any exception there. Afterwards
     * refreshStatus reads getJsonHomeTweet, so setJsonHomeTweet must run before it.
     */
    @SuppressLint("StaticFieldLeak")
    private void controlNotifyTweet(final List<Tweet> listTweet) {
        // The parameter shadows the field but is passed the same list. Because exceptions from the
        // save are swallowed, onPostExecute still refreshes the view after a DAO failure.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mCurrentUser.setJsonHomeTweet(listTweet);
                    mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                refreshStatus();
                mView.hideLoading();
                mView.hideSwipeRefreshLoading();
                mView.notifyAdapter();
            }
        }.execute();
    }

    /**
     * Created in start, shown only in LoadHomeTweetBackground's onPreExecute, and hidden by the
     * full-load and swipe-refresh callbacks.
     */
    private ProgressBarHandler mProgressBarHandler;
}
