/*
 * Shows the direct-message inbox of the account selected in preferences. It loads that account
 * from the local store, builds a Twitter API service from the account's stored token and secret,
 * fetches inbox events, fills in their senders and recipients, and feeds them to the view's
 * adapter. Every load path shares the one EventWrap mInbox: its event list is what the adapter
 * shows, and its next cursor drives paging. Calls must come in this order before any load:
 * setView, start, getCurrentUserFromSharePreference, then getData, because each step uses fields
 * the one before it set.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.presenter.presenterImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessageView;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.EventWrap;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;
import com.evrevo.tweetypro.util.TwitterUtil.UpdateMessageUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;

import java.util.ArrayList;
import java.util.List;

public class UserInboxMessagePresenterImpl implements UserInboxMessagePresenter {

    /**
     * Set only by setView, and read by nearly every method, so setView has to run before start.
     */
    private UserInboxMessageView mView;
    /**
     * Stays null until getData runs with a current user, and each network load calls through it.
     */
    private TwitterService mCustomService;
    /**
     * Holds the accumulated events and the paging cursor. start creates it fresh, so calling start
     * again drops everything loaded.
     */
    private EventWrap mInbox;
    /**
     * Null when no stored account matches the selected id, in which case getData returns without
     * building a service.
     */
    private TweetAccoutModel mCurrentUser;
    private AccountTweetDAO mAccountTweetDAO;
    /**
     * LoadMessageTweetBackground shows it before the request, and the response callbacks hide it.
     */
    private ProgressBarHandler mProgressBarHandler;

    @Override
    public void ShowTwitterStreams() {
        // Binds the adapter to the current event list and account. Later loads only add to mInbox
        // and call notifyAdapter.
        mView.SetUpAdapter(mInbox.getEvents(), mCurrentUser);
    }

    @Override
    public void getData() {
        // With no account there are no credentials, so mCustomService stays unset and the load
        // methods must not be called.
        if (mCurrentUser == null)
            return;
        // Builds the session from the account's stored token and secret plus its user id and name.
        MyTwitterApiClient twitterApiClient = new MyTwitterApiClient(new TwitterSession(
                new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name()));
        mCustomService = twitterApiClient.getCustomService();
    }

    @Override
    public void getCurrentUserFromSharePreference() {
        // Needs mView's context, and on the next lines mAccountTweetDAO is set by start, so
        // setView and start must both come first.
        PreferenUtil preferenUtil = PreferenUtil.getInstant(mView.getContext());
        long user_id = preferenUtil.getCurrentAccountSelected();
        mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(user_id);
    }

    @Override
    public void start() {
        mInbox = new EventWrap();
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        // Uses the view's context, which is another reason setView must run before start.
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void getAllUserMessageTimelineOnTwitter() {
        // Requests the first page of the inbox. The callbacks run after this method has already
        // returned.
        mCustomService.getUserMessageInbox(TwitterService.COUNT).enqueue(new Callback<EventWrap>() {
            @Override
            public void success(Result<EventWrap> result) {
                // A missing or empty response leaves the list unchanged and shows the
                // pull-to-refresh hint instead.
                if (result != null && result.data != null && result.data.getEvents().size() > 0) {
                    final List events = result.data.getEvents();
                    if (events == null)
                        return;

                    // The list is changed only inside done, after UpdateMessageUtil has processed
                    // the sender and recipient of these events.
                    UpdateMessageUtil.updateSenderAndRecipent(mCustomService, events, new UpdateMessageUtil.UpdateSenderRecipentListenter() {
                        @Override
                        public void done() {
                            // Appends rather than replaces. The load-more entry point reaches this
                            // path only when the list is empty.
                            mInbox.getEvents().addAll(events);
                            mInbox.setNext_cursor(result.data.getNext_cursor());
                            mView.notifyAdapter();
                            if (mCurrentUser != null) {
                                // Saves the whole accumulated list on the account record, which is
                                // what the failure path reads back.
                                mCurrentUser.setJsonMessageTweet(mInbox.getEvents());
                                mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                            }
                            mView.hideLoading();
                        }
                    });
                } else {
                    mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                }
                mProgressBarHandler.hide();
            }

            @Override
            public void failure(TwitterException exception) {
                LogUtil.d(exception.getMessage());
                // fall back to the messages cached on the account
                List events = new ArrayList<>();
                if (mCurrentUser != null) {
                    events.addAll(mCurrentUser.getJsonMessageTweet());
                }
                // For example, 20 cached events are appended and the loading state is hidden; with
                // no cache the view shows "Failed to load" instead.
                if (!events.isEmpty()) {
                    mInbox.getEvents().addAll(events);
                    mView.hideLoading();
                } else {
                    mView.failedLoading("Failed to load");
                }
                mView.notifyAdapter();
                mProgressBarHandler.hide();
            }
        });

    }

    @Override
    public void OpenImageSlideScreen(Tweet model) {
        // Collects the mediaUrl of each extended media entity in order. A tweet with no media
        // still opens the slide screen, with an empty list.
        List<String> url = new ArrayList<>();
        Intent intent = new Intent(mView.getContext(), ImageSlideActivity.class);
        List<MediaEntity> mediaEntities;

        TweetEntities tweetEntities = model.extendedEtities;

        if (tweetEntities != null) {
            mediaEntities = tweetEntities.media;
            if (mediaEntities != null && !mediaEntities.isEmpty()) {
                for (int k = 0; k < mediaEntities.size(); k++) {
                    url.add(mediaEntities.get(k).mediaUrl);
                }
            }
        }

        // The cast holds because url was created as an ArrayList.
        intent.putStringArrayListExtra("model", (ArrayList<String>) url);
        mView.getContext().startActivity(intent);

    }

    @Override
    public TweetAccoutModel getCurrentUser() {
        return mCurrentUser;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadMoreMessageTweetBackground() {
        // The background thread only checks the paging state; all adapter and network work is
        // posted to the UI thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // With nothing loaded yet, or the last page loaded (no next cursor), there is no
                // page to continue from, so load-more does nothing.
                if (mInbox == null || mInbox.getEvents().isEmpty() || mInbox.getNext_cursor() == null)
                    return null;
                // Adapter notifications have to happen on the UI thread, so the rest runs inside
                // runOnUiThread.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show the loading row at the end of the list
                        mView.getmAdapter().notifyItemInserted(mInbox.getEvents().size() - 1);
                        // This Handler is created on the UI thread, so the request goes out from
                        // there 2000 ms after the loading row appears.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("inbox", "Load More 2");
                                // Pages are fetched 50 events at a time from the cursor stored on
                                // mInbox.
                                mCustomService.getLoadMoreMessageStream(mInbox.getNext_cursor(), TwitterService.COUNT).enqueue(new Callback<EventWrap>() {
                                    @Override
                                    public void success(Result<EventWrap> result) {
                                        // Only the synchronous part of this callback is timed,
                                        // since done may run later.
                                        long start = System.currentTimeMillis();
                                        // Removes the loading row first, whether or not the page
                                        // brings events; the failure callback does the same.
                                        mView.getmAdapter().notifyItemRemoved(mInbox.getEvents().size());
                                        if (result != null && result.data.getEvents().size() > 0) {

                                            final List events = result.data.getEvents();

                                            if (events == null)
                                                return;

                                            if (events.size() > 0) {
                                                UpdateMessageUtil.updateSenderAndRecipent(mCustomService, events, new UpdateMessageUtil.UpdateSenderRecipentListenter() {
                                                    @Override
                                                    public void done() {
                                                        // New events go at the end, and the cursor is
                                                        // replaced. If the returned cursor is null, the
                                                        // check at the top of doInBackground makes later
                                                        // load-more calls do nothing. Pages added here are
                                                        // not saved to the account record.
                                                        mInbox.getEvents().addAll(events);
                                                        mInbox.setNext_cursor(result.data.getNext_cursor());
                                                        mView.getmAdapter().notifyDataSetChanged();
                                                    }
                                                });
                                            }else {
                                                mView.getmAdapter().notifyDataSetChanged();
                                            }
                                        }
                                        Log.d("PROCESSING TIME ", "" + (System.currentTimeMillis() - start));
                                    }

                                    @Override
                                    public void failure(TwitterException exception) {
                                        LogUtil.d(exception.getMessage());
                                        mView.getmAdapter().notifyItemRemoved(mInbox.getEvents().size());
                                    }
                                });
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

    @Override
    public void getAllLoadMoreMessageTimelineOnTwitter() {
        // Loads the first page only while the list is empty; otherwise this does nothing.
        if (mInbox == null || mInbox.getEvents().isEmpty()) {
            getAllUserMessageTimelineOnTwitter();
        }

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void LoadMessageTweetBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Runs on the UI thread, so the spinner is visible before the request starts.
                mProgressBarHandler.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // This only enqueues the request, so doInBackground returns without waiting for
                // the response. onPostExecute then binds the adapter, and the callbacks notify it
                // once the data arrives.
                getAllUserMessageTimelineOnTwitter();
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

    @SuppressLint("StaticFieldLeak")
    @Override
    public void SwipeRefreshUserInboxBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Sends the same first-page request as the initial load, but the callbacks below
                // replace the list instead of appending to it.
                mCustomService.getUserMessageInbox(TwitterService.COUNT).enqueue(new Callback<EventWrap>() {
                    @Override
                    public void success(Result<EventWrap> result) {
                        if (result != null && result.data != null && result.data.getEvents().size() > 0) {
                            // The old list is cleared only once a non-empty response has its users
                            // resolved, so an empty refresh keeps what is shown.
                            final List events = result.data.getEvents();
                            if (events == null)
                                return;

                            UpdateMessageUtil.updateSenderAndRecipent(mCustomService, events, new UpdateMessageUtil.UpdateSenderRecipentListenter() {
                                @Override
                                public void done() {
                                    mInbox.getEvents().clear();
                                    mInbox.getEvents().addAll(events);
                                    mInbox.setNext_cursor(result.data.getNext_cursor());
                                    mView.notifyAdapter();
                                    if (mCurrentUser != null) {
                                        // Saves the refreshed list so that the failure fallback
                                        // has current data.
                                        mCurrentUser.setJsonMessageTweet(mInbox.getEvents());
                                        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
                                    }
                                    mView.hideLoading();
                                }
                            });
                        } else {
                            mView.showError(mView.getContext().getResources().getString(R.string.pull_refresh));
                        }
                        mProgressBarHandler.hide();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        LogUtil.d(exception.getMessage());
                        // On failure, a non-empty cache replaces the shown list. With no cache,
                        // the current list is left as it is and the view shows "Failed to load".
                        List events = new ArrayList<>();
                        if (mCurrentUser != null) {
                            events.addAll(mCurrentUser.getJsonMessageTweet());
                        }
                        if (!events.isEmpty()) {
                            mInbox.getEvents().clear();
                            mInbox.getEvents().addAll(events);
                            mView.hideLoading();
                        } else {
                            mView.failedLoading("Failed to load");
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
                // onPostExecute follows the enqueue, not the response, so the swipe indicator
                // hides before the new events arrive.
                mView.hideSwipeRefreshLoading();
                mView.notifyAdapter();
            }
        }.execute();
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
    public void setView(@NonNull UserInboxMessageView view) {
        // Must be called before start and every other method, since they all reach the view
        // through this field.
        mView = view;
    }
}
