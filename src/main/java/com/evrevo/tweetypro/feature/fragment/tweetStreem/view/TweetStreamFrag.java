/*
 * Shows a scrolling list of tweets and forwards user actions to a TweetStreamPresenter.
 * onCreateView inflates the layout and binds widgets, and onActivityCreated then injects the
 * presenter, attaches this fragment as its view and starts loading. View callbacks such as
 * SetUpAdapter, notifyTweet, showError and hideSwipeRefreshLoading fill and update the screen.
 * Swipe-to-refresh and the adapter's load-more hook each call one presenter method, and item taps
 * open the tweet, toggle like or retweet, or open its media.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.adapter.TweetStreamAdapter;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamView;
import com.evrevo.tweetypro.feature.widgetPreview.view.listener.TweetClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;
import com.evrevo.tweetypro.view.recycleview.RecyclerViewFix;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

import javax.inject.Inject;

public class TweetStreamFrag extends BaseFragment implements TweetStreamView {
    /**
     * Null until SetUpAdapter runs with a live context; notifyAdapter and getmAdapter allow for
     * that.
     */
    private TweetStreamAdapter mAdapter;
    private RecyclerViewFix mRecyclerView;

    /**
     * Set by injectInjector, which runs from onActivityCreated after onCreateView has bound the
     * widgets.
     */
    @Inject
    TweetStreamPresenter mPresenter;

    private SwipeRefreshLayout mSwipeRefresh;
    private PopinTextView mTextStatus;
    private PopinTextView mTextErrorStatus;
    private LinearLayout mLnErrorStat;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initModels() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection waits until here so the presenter's first calls come after onCreateView has
        // bound the widgets that the view callbacks touch.
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        // Builds the component from a module given the host activity, then fills mPresenter.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);

        // The view is attached before any presenter work, and the current user is read before
        // getData and LoadUserTweetBackground run.
        mPresenter.setView(this);
        mPresenter.start();
        mPresenter.getCurrentUserFromSharePreference();
        mPresenter.getData();
        mPresenter.LoadUserTweetBackground();
    }

    @Override
    public void initViews(View v) {
        mRecyclerView = v.findViewById(R.id.rec_stream_tweet);
        mTextStatus = v.findViewById(R.id.msg_error);
        mTextErrorStatus = v.findViewById(R.id.status_error);
        mLnErrorStat = v.findViewById(R.id.status_layout_smart_preview);
        mSwipeRefresh = v.findViewById(R.id.strm_refresh);
        Context context=getContext();
        // getContext is null when the fragment is detached; the refresh colour then stays at its
        // default, but the refresh listener is still set.
        if(context!=null){
            mSwipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        }

        // Pulling down asks the presenter to reload; hideSwipeRefreshLoading is what stops the
        // spinner afterwards.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.SwipeRefreshTweetInboxBackground();
            }
        });
    }

    /**
     * Builds a new adapter over lisData on every call, replacing any earlier one, and does nothing
     * when there is no context. The tap handlers read mPresenter.getCurrentUser() when they fire,
     * so they use the account current at tap time.
     */
    @Override
    public void SetUpAdapter(List<Tweet> lisData, final TweetAccoutModel currentUser) {

        final Context context=getContext();
        if(context==null){
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(layoutManager);

        // The cast requires the host to be an AppCompatActivity; any other activity makes it throw
        // ClassCastException.
        mAdapter = new TweetStreamAdapter(mRecyclerView, lisData, (AppCompatActivity) getActivity(), new TweetClickListener() {
            @Override
            public void onItemOpenActionClick(Tweet tweet, int position) {
                TwitterAccountUtil accountUtil;
                accountUtil = new TwitterAccountUtil(context, mPresenter.getCurrentUser());
                // The tweet id is turned into a string by appending an empty string, and the
                // account's getOpenWith value is passed along with the author's screen name.
                accountUtil.OpenTwitterStatus(context, tweet.user.screenName, tweet.getId() + "", mPresenter.getCurrentUser().getOpenWith());
            }

            @Override
            public void onItemLikeActionClick(Tweet tweet, int position) {
                // Toggle: a tweet already marked favorited is unliked, and any other is liked.
                if (tweet.favorited) {
                    mPresenter.disLikeStatus(tweet);
                } else {
                    mPresenter.likeStatus(tweet);
                }
            }

            @Override
            public void onItemRetweetActionClick(Tweet tweet, int position) {
                // Same toggle for retweets: a retweeted tweet is un-retweeted, and any other is
                // retweeted.
                if (tweet.retweeted) {
                    mPresenter.unReTweetStatus(tweet);
                } else {
                    mPresenter.reTweetStatus(tweet);
                }
            }

            @Override
            public void OnItemShowLayoutActionToolClick(int position, final Tweet model) {

                // The dialog appears only when the account's quick-action setting is off; with it
                // on, this tap does nothing here.
                if (mPresenter.getCurrentUser().isQuickAction() == false) {
                    final CharSequence[] items = {getString(R.string.open), getString(R.string.cancel)};
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setTitle(R.string.ActionLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // The chosen item is matched by its localized text, so the open and
                            // cancel strings have to differ for the two branches to be told apart.
                            if (items[item].equals(getString(R.string.open))) {
                                TwitterAccountUtil accountUtil = new TwitterAccountUtil(context, mPresenter.getCurrentUser());
                                accountUtil.OpenTwitterStatus(context, model.user.screenName, model.getId() + "", mPresenter.getCurrentUser().getOpenWith());
                            } else if (items[item].equals(getString(R.string.cancel))) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void OnImageClick(Tweet model, int position) {
                // Hands the whole tweet to the media list screen.
                ListMediaActivity.startThis(getActivity(), model);
            }

            @Override
            public void OpenLink(String link) {

            }

        });
        mRecyclerView.setAdapter(mAdapter);
        // Keeps up to 20 off-screen item views cached and turns off nested scrolling, so scroll
        // events are not passed to a nested-scrolling parent.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Registered on the freshly built adapter, so every rebuild sets it again; each load-more
        // event pages the personal timeline.
        mAdapter.setOnLoadMoreListener(new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadMorePersonalTweetBackground();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v= inflater.inflate(R.layout.fragment_tweet_stream, container, false);
        initViews(v);
        return v;
    }

    public interface OnFragmentInteractionListener {
    }

    public void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until SetUpAdapter has built an adapter.
     */
    public TweetStreamAdapter getmAdapter() {
        if (mAdapter != null) {
            return mAdapter;
        }
        return null;
    }




    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void hideSwipeRefreshLoading() {
        // Ends the spinner that the swipe gesture started.
        mSwipeRefresh.setRefreshing(false);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // showLoading draws nothing, so ending a load only hides the error panel.
        mLnErrorStat.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Shows the panel with a fixed no-tweets heading above the given message; failedLoading
        // differs by hiding that heading and showing only the message.
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.VISIBLE);
        mTextErrorStatus.setVisibility(View.VISIBLE);
        mTextStatus.setText(R.string.no_tweet);
        mTextErrorStatus.setText(message);
    }

    @Override
    public void failedLoading(String errorMsg) {
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.GONE);
        mTextErrorStatus.setText(errorMsg);
        mTextErrorStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyTweet(List<Tweet> listTweet) {
        // Needs SetUpAdapter to have run first, because mAdapter is null until then.
        mAdapter.notifyTweet(listTweet);
    }






    @Override
    public void hideError() {

    }
}
