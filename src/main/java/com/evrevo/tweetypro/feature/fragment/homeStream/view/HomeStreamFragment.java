/*
 * Shows the home timeline in a RecyclerView with pull-to-refresh, and hands every user action to
 * an injected presenter. Once the activity exists, the fragment injects the presenter and starts
 * it, and the presenter calls back through the view methods to build the adapter, refresh it and
 * show errors. Taps on a tweet toggle its like or retweet state based on the tweet's own flags,
 * open the status or the media screen, and reaching the end of the list asks the presenter for
 * more tweets.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.view;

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
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.HomeStreamAdapter;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragView;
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

public class HomeStreamFragment extends BaseFragment implements HomeStreamFragView {

    private RecyclerViewFix mRecyclerView;
    private PopinTextView mTextStatus,mTextErrorStatus;
    private LinearLayout mLnErrorStat;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Set by Dagger in injectInjector and null before onActivityCreated; the refresh listener set
     * up in initViews only reads it when a refresh gesture fires later.
     */
    @Inject HomeStreamFragPresenter mPresenter;
    /**
     * Stays null until the presenter calls SetUpAdapter; notifyAdapter and getmAdapter allow for
     * that, notifyTweet does not.
     */
    private HomeStreamAdapter mAdapter;

    public HomeStreamFragment() {
        // Required empty public constructor
    }

    @Override
    public void initViews(View view) {

        mRecyclerView = view.findViewById(R.id.rec_stream_home);
        mTextStatus = view.findViewById(R.id.msg_error);
        mTextErrorStatus = view.findViewById(R.id.status_error);
        mLnErrorStat = view.findViewById(R.id.status_layout_smart_preview);
        mSwipeRefresh = view.findViewById(R.id.strm_refresh);
        Context context = getContext();
        // getContext can be null while the fragment is detached, and then the spinner keeps its
        // default colours.
        if (context!=null)
            mSwipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // The spinner keeps turning until the presenter calls hideSwipeRefreshLoading.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.SwipeRefreshHomeTweetBackground();
            }
        });
    }

    @Override
    protected void injectInjector() {
        // Builds a fresh component bound to the host activity on each call and assigns the
        // presenter field.
        DaggerProjectComponent
                .builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);
        // The view must be attached before the start calls so the presenter's callbacks reach this
        // fragment.
        mPresenter.setView(this);
        mPresenter.start();
        mPresenter.getCurrentUserFromSharePreference();
        mPresenter.getData();
        mPresenter.LoadHomeTweetBackground();
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initModels() {

    }

    /**
     * Runs after onCreateView, so the views from initViews exist before the presenter starts
     * calling back into them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectInjector();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, which has no methods; attaching
        // to any other context throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_stream, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void SetUpAdapter(List<Tweet> items, TweetAccoutModel data) {
        // Each call installs a new layout manager and adapter, replacing the list shown before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        mAdapter = new HomeStreamAdapter(mRecyclerView, items, (AppCompatActivity) getActivity(), new TweetClickListener() {
            @Override
            public void onItemOpenActionClick(Tweet model, int position) {
                TwitterAccountUtil OpenTwitter = new TwitterAccountUtil(getContext(),mPresenter.getCurrentUser());
                // The tweet id becomes a string by concatenation, and the account's open-with
                // setting is passed along.
                OpenTwitter.OpenTwitterStatus(getContext(), model.user.screenName, model.getId() + "",mPresenter.getCurrentUser().getOpenWith());
            }

            @Override
            public void onItemLikeActionClick(Tweet model, int position) {
                // The tweet's own favorited flag picks the call, so a liked tweet is disliked and
                // any other tweet is liked.
                if (model.favorited)
                    mPresenter.disLikeStatus(model);
                else
                    mPresenter.likeStatus(model);
            }

            @Override
            public void onItemRetweetActionClick(Tweet model, int position) {
                // Same toggle for retweets: a retweeted tweet is un-retweeted, otherwise it is
                // retweeted.
                if (model.retweeted){
                    mPresenter.unReTweetStatus(model);
                }else {
                    mPresenter.reTweetStatus(model);
                }
            }

            @Override
            public void OnItemShowLayoutActionToolClick(int position, final Tweet model) {
                // The Open/Cancel dialog appears only when quick action is off; with it on, this
                // tap does nothing here.
                if (!mPresenter.getCurrentUser().isQuickAction()) {

                    // This local array hides the items parameter of SetUpAdapter inside the dialog
                    // code.
                    final CharSequence[] items = {getString(R.string.open), getString(R.string.cancel)};
                    Context context = getContext();
                    if (context!=null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.ActionLayout);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // The labels come from the same string resources they are
                                // compared with, in any language.
                                if (items[item].equals(getString(R.string.open))) {
                                    TwitterAccountUtil OpenTwitter = new TwitterAccountUtil(getContext(), mPresenter.getCurrentUser());
                                    OpenTwitter.OpenTwitterStatus(getContext(), model.user.screenName, model.getId() + "", mPresenter.getCurrentUser().getOpenWith());
                                } else if (items[item].equals(getString(R.string.cancel))) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    }
                }
            }

            @Override
            public void OnImageClick(Tweet tweet, int maxSelectedPhoto) {

                   // Opens the media list screen for the whole tapped tweet.
                   ListMediaActivity.startThis(getActivity(),tweet);
            }

            @Override
            public void OpenLink(String url) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Keeps up to 20 off-screen item views cached, so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter raises onLoadMore when more tweets are needed, and the presenter fetches the
        // next page.
        mAdapter.setOnLoadMoreListener(new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadMoreHomeTweetBackground();
            }
        });
    }

    @Override
    public HomeStreamAdapter getmAdapter() {
        // Returns null before SetUpAdapter has run.
        if (mAdapter!=null)
        return mAdapter;
        return null;
    }

    @Override
    public void hideSwipeRefreshLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void hideError() {

    }

    @Override
    public void hideLoading() {
        // There is no separate loading indicator, so hiding loading hides the whole status and
        // error layout.
        mLnErrorStat.setVisibility(View.GONE);
    }

    @Override
    public void showError(String textErro) {
        // Shows both lines: the fixed no-tweet message and the given error detail below it.
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.VISIBLE);
        mTextErrorStatus.setVisibility(View.VISIBLE);
        mTextStatus.setText(R.string.no_tweet);
        mTextErrorStatus.setText(textErro);
    }

    @Override
    public void failedLoading(String error) {
        // Unlike showError, this hides the fixed message and shows only the error text.
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.GONE);
        mTextErrorStatus.setText(error);
        mTextErrorStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyAdapter() {
        // An answer can arrive before SetUpAdapter has run; SetUpAdapter then shows the list.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyTweet(List<Tweet> items) {
        // Needs SetUpAdapter to have run first, since mAdapter is used without a null check.
        mAdapter.notifyTweet(items);
    }

    /**
     * An empty marker that the host activity must implement to pass the onAttach check.
     */
    public interface OnFragmentInteractionListener {

    }
}
