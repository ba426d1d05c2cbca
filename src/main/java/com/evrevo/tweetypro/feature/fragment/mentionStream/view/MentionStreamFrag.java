/*
 * Shows the signed-in account's mention tweets in a swipe-to-refresh list. Views are bound in
 * onCreateView. Dagger injection happens in onActivityCreated, which then registers this fragment
 * as the presenter's view and starts the first load. The presenter calls back through the view
 * methods to install the adapter, refresh it and show errors. User gestures such as refresh,
 * paging, like, retweet, opening a tweet and opening images are turned into presenter calls or
 * activity launches.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.view;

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
import com.evrevo.tweetypro.feature.fragment.mentionStream.adapter.MentionStreamAdapter;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamView;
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

public class MentionStreamFrag extends BaseFragment implements MentionStreamView{

    /**
     * Package-visible so the members injector can assign it directly. It stays null until
     * onActivityCreated, so no code path may use it before then.
     */
    @Inject
    MentionStreamPresenter mPresenter;
    private LinearLayout mLnErrorStat;
    private PopinTextView mTextStatus;
    private PopinTextView mTextErrorStatus;
    private RecyclerViewFix mRecyclerView;
    /**
     * Null until SetUpAdapter runs with a context; notifyAdapter and getmAdapter allow for that,
     * but notifyTweet does not.
     */
    private MentionStreamAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;

    public MentionStreamFrag() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run, so every view field is bound before the presenter
        // can call back into this fragment.
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);

        // setView comes first so that callbacks triggered by the later calls reach this fragment;
        // the current user is read from preferences before data is requested.
        mPresenter.setView(this);
        mPresenter.start();
        mPresenter.getCurrentUserFromSharePreference();
        mPresenter.getData();
        mPresenter.LoadMentionTweetBackground();

    }

    @Override
    public void initModels() {

    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.rec_stream_mention);
        mTextStatus = view.findViewById(R.id.msg_error);
        mTextErrorStatus = view.findViewById(R.id.status_error);
        mLnErrorStat = view.findViewById(R.id.status_layout_smart_preview);
        mSwipeRefresh = view.findViewById(R.id.strm_refresh);

        Context context = getContext();
        // Detached fragments have no context, so the refresh colour is only set while attached.
        if (context != null) {
            mSwipeRefresh.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        }

        // The spinner stays visible after this gesture until the presenter calls
        // hideSwipeRefreshLoading.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.SwipeRefreshmentionTweetBackground();
            }
        });
    }

    @Override
    public void SetUpAdapter(List<Tweet> twitterStatusList, final TweetAccoutModel tweetAccount) {
        // Without a context no layout manager or adapter can be created, so the whole setup is
        // skipped.
        Context context = getContext();
        if (context == null) {
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MentionStreamAdapter(mRecyclerView, twitterStatusList, (AppCompatActivity) getActivity(), new TweetClickListener() {
            @Override
            public void onItemOpenActionClick(Tweet model, int position) {
                // The numeric id is turned into text by concatenation, so id 12345 becomes
                // "12345"; the account's open-with setting chooses how the status is opened.
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, mPresenter.getCurrentUser());
                twitterAccountUtil.OpenTwitterStatus(context, model.user.screenName, model.getId() + "", mPresenter.getCurrentUser().getOpenWith());
            }
            @Override
            public void OnItemShowLayoutActionToolClick(int position, final Tweet tweet) {
                // The choice dialog appears only when quick action is off; with quick action on,
                // this click does nothing here.
                if(!mPresenter.getCurrentUser().isQuickAction()) {
                    final CharSequence[] items = {getString(R.string.open), getString(R.string.cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.ActionLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The choice is matched by its label text rather than by index: index
                            // 0 is open and index 1 is cancel.
                            if (items[which].equals(getString(R.string.open)) ) {
                                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, mPresenter.getCurrentUser());
                                twitterAccountUtil.OpenTwitterStatus(context, tweet.user.screenName, tweet.getId() + "", mPresenter.getCurrentUser().getOpenWith());
                            } else if (items[which].equals(getString(R.string.cancel))) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            }
            @Override
            public void onItemLikeActionClick(Tweet model, int position) {
                // The current favorited flag picks the call, so true calls disLikeStatus and false
                // calls likeStatus; this handler does not change the flag itself.
                if(model.favorited) mPresenter.disLikeStatus(model);
                else mPresenter.likeStatus(model);
            }

            @Override
            public void onItemRetweetActionClick(Tweet model, int position) {
                // This follows the same toggle rule as likes, keyed on the retweeted flag.
                if(model.retweeted) mPresenter.unReTweetStatus(model);
                else mPresenter.reTweetStatus(model);
            }

            @Override
            public void OnImageClick(Tweet model, int position) {
                // Hands the whole tweet to the media list screen, which receives it along with
                // this fragment's activity.
                ListMediaActivity.startThis(getActivity(), model);
            }

            @Override
            public void OpenLink(String link) {

            }

        });
        mRecyclerView.setAdapter(mAdapter);
        // Up to 20 off-screen rows are kept bound, and nested scrolling is turned off so the list
        // does not pass its scrolls on to a nested-scrolling parent.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Paging requests from the adapter go straight to the presenter; the adapter decides when
        // to fire them.
        mAdapter.setOnLoadMoreListener(new LoadmoreStreamListener(){
            @Override
            public void onLoadMore() {
                mPresenter.LoadMoreMentionTweetBackground();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onActivityCreated, because injection in that later callback
        // starts presenter work that touches these fields.
        View v =  inflater.inflate(R.layout.fragment_mention_stream, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void notifyAdapter() {
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideError() {

    }

    @Override
    public void hideSwipeRefreshLoading() {
        // mSwipeRefresh is bound in initViews, so this must not run before onCreateView.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The "loading" state of this screen is the error panel, so hiding loading hides that
        // panel; showLoading changes nothing.
        mLnErrorStat.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        // Shows both lines: a fixed no-mentions title plus the supplied message.
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.VISIBLE);
        mTextErrorStatus.setVisibility(View.VISIBLE);
        mTextStatus.setText(R.string.no_mention);
        mTextErrorStatus.setText(errorMessage);
    }

    @Override
    public void failedLoading(String errorMessage) {
        // Unlike showError, this hides the title line and shows only the supplied message.
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.GONE);
        mTextErrorStatus.setText(errorMessage);
        mTextErrorStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public MentionStreamAdapter getmAdapter() {
        // Returns whatever mAdapter holds, which is null before SetUpAdapter has built one.
        if(mAdapter != null)return mAdapter;
        return  null;
    }

    @Override
    public void notifyTweet(List<Tweet> tweets) {
        // Requires SetUpAdapter to have created mAdapter first, because there is no null check
        // here.
        mAdapter.notifyTweet(tweets);
    }

    public interface OnFragmentInteractionListener {
    }
}
