/*
 * Fragment that shows the direct-message inbox as a scrolling list and forwards user actions to an
 * injected UserInboxMessagePresenter. onCreate injects the presenter, binds this fragment to it as
 * its view, then asks it to start loading, all before onCreateView has found any widgets. The
 * presenter answers through SetUpAdapter, notifyAdapter, hideSwipeRefreshLoading and the error
 * methods. Pull-to-refresh and the adapter's load-more callback both go back to the presenter. The
 * host activity must implement OnFragmentInteractionListener or attaching fails.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.feature.fragment.messageStream.adapter.UserInboxStreamAdapter;
import com.evrevo.tweetypro.feature.fragment.messageStream.adapter.UserInboxStreamListner;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessageView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.twitter.message.MessageCreate;
import com.evrevo.tweetypro.model.wrap.Event;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;
import com.evrevo.tweetypro.view.recycleview.RecyclerViewFix;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import java.util.List;

import javax.inject.Inject;

public class UserInboxMessageFrag extends BaseFragment implements UserInboxMessageView{

    /**
     * Panel holding both status texts; showError and failedLoading make it visible and hideLoading
     * hides it.
     */
    private LinearLayout mLnErrorStat;
    /**
     * Headline that showError sets to the no_msg string and failedLoading hides.
     */
    private PopinTextView mTextStatus;

    /**
     * Detail text that receives the string passed to showError or failedLoading.
     */
    private PopinTextView mTextErrorStatus;

    /**
     * Creates the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static UserInboxMessageFrag newInstance() {
        UserInboxMessageFrag fragment = new UserInboxMessageFrag();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private OnFragmentInteractionListener mListener;
    /**
     * Null until the presenter first calls SetUpAdapter, which is why notifyAdapter and
     * getmAdapter check it.
     */
    UserInboxStreamAdapter mAdapter ;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerViewFix mRecyclerView;

    public UserInboxMessageFrag() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener gets a RuntimeException, so the fragment
        // can only live in such activities.
        if(context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Filled during injectInjector through the members injector; still null before onCreate runs.
     */
    @Inject
    UserInboxMessagePresenter mPresenter ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because initModels calls mPresenter, which is null until
        // injectInjector sets it.
        injectInjector();
        initModels();


    }

    @Override
    protected void injectInjector() {
        // A new component is built for each fragment, with a module bound to the hosting activity.
        DaggerProjectComponent.builder().projectModule(new ProjectModule(getActivity()))
                .build().inject(this);
        // Binding the view before any presenter call gives the presenter's callbacks a target.
        mPresenter.setView(this);
    }

    @Override
    public void initModels() {
        // Order: start, read the current account, getData, then the first background load of
        // messages.
        mPresenter.start();
        mPresenter.getCurrentUserFromSharePreference();
        mPresenter.getData();
        mPresenter.LoadMessageTweetBackground();
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.rec_stream_inbox);

        mTextStatus = view.findViewById(R.id.msg_error);
        mTextErrorStatus = view.findViewById(R.id.status_error);
        mLnErrorStat = view.findViewById(R.id.status_layout_smart_preview);
        mSwipeRefresh = view.findViewById(R.id.strm_refresh);
        // getContext can be null when detached; the spinner color then stays at its default, but
        // the refresh listener is still set.
        Context context = getContext();
        if (context != null)
            mSwipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps turning until the presenter calls hideSwipeRefreshLoading.
                mPresenter.SwipeRefreshUserInboxBackground();
            }
        });


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_user_inbox_message, container, false);
        initViews(view);
        return view ;

    }


    @Override
    public void SetUpAdapter(List<Event> twitter_events, TweetAccoutModel tweetAccoutModel) {
        // Each call replaces both layout manager and adapter, so the list is rebuilt, not appended
        // to.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UserInboxStreamAdapter(twitter_events, getContext(), new UserInboxStreamListner() {
            @Override
            public void openMessageInBrowser(Event event, int position) {
                // Builds a helper from the current account; rows whose event has no message_create
                // payload are ignored.
                TwitterAccountUtil accountUtil = new TwitterAccountUtil(getContext(), mPresenter.getCurrentUser());
                MessageCreate message_create = event.getMessage_create();
                if(message_create == null){
                    return;
                }
                // Sender and recipient IDs are turned into strings, and the account's open-with
                // setting chooses how the conversation is opened.
                accountUtil.OpenTwitterMessage(getContext(),message_create.getSender_id()+"",
                        message_create.getTarget().getRecipient_id()+"", mPresenter.getCurrentUser().getOpenWith());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Keeps up to 10 off-screen rows cached and disables nested scrolling so the list scrolls
        // on its own.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // When the adapter signals the end of the list, the presenter fetches the next page in the
        // background.
        mAdapter.setOnLoadMoreListener(new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadMoreMessageTweetBackground();
            }
        });


    }

    @Override
    public void notifyAdapter() {
        // An answer can arrive before SetUpAdapter has run; SetUpAdapter then shows the list.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Returns the current adapter, or null when SetUpAdapter has not run yet.
     */
    @Override
    public UserInboxStreamAdapter getmAdapter() {
        if (mAdapter != null){
            return mAdapter;
        }
        return null ;
    }

    @Override
    public void hideSwipeRefreshLoading() {
        // Relies on onCreateView having run, since mSwipeRefresh is null before that.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // TODO: make the layout loading showing
    }

    /**
     * Hides the whole status panel; there is no separate loading view in this fragment.
     */
    @Override
    public void hideLoading() {
        mLnErrorStat.setVisibility(View.GONE);
    }

    /**
     * Shows the fixed no_msg headline above the given detail text.
     */
    @Override
    public void showError(String s) {
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.VISIBLE);
        mTextErrorStatus.setVisibility(View.VISIBLE);
        mTextStatus.setText(R.string.no_msg);
        mTextErrorStatus.setText(s);
    }

    /**
     * Unlike showError, hides the headline so only the given text appears.
     */
    @Override
    public void failedLoading(String s) {
        mLnErrorStat.setVisibility(View.VISIBLE);
        mTextStatus.setVisibility(View.GONE);
        mTextErrorStatus.setText(s);
        mTextErrorStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; the status panel is hidden only through hideLoading.
     */
    @Override
    public void hideError() {

    }



    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
