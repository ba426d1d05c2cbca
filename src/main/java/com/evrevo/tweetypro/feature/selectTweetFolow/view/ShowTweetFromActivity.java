/*
 * Shows Twitter friends in two sections, the chosen ones and the rest. Taps, drags, unfollow
 * choices and load-more requests go to an injected presenter. onCreate builds the views first and
 * injects last, because injection at once gives the screen to the presenter and asks it for data.
 * The list adapter only exists after the presenter calls ShowListFriendToRecycleView. Scrolling,
 * the loading toggles and redraws all go through that adapter. Its loading flag stops scrolling
 * from asking for more friends while a load runs.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.View.ShowTweetFromView;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.adapter.SimpleItemTouchHelperCallback;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.adapter.TweetyFriendSectionAdapter;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.listener.LoadmoreListener;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.listener.UserTweetClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import java.util.List;

import javax.inject.Inject;

public class ShowTweetFromActivity extends BaseActionbarActivity implements ShowTweetFromView {

    /**
     * Filled by the Dagger component inside injectInjector, so it is null until the end of
     * onCreate.
     */
    @Inject
    ShowTweetFromPresenter mPresenter;


    private RecyclerView mRecyclerViewFriend;
    private TweetyFriendSectionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ContentLoadingProgressBar mProgressDialog;
    private View mRoot;
    /**
     * Rebuilt with every new adapter; the onDragItem callback uses it to start a drag from a row's
     * handle.
     */
    private ItemTouchHelper mTouchHelper;

    @Override
    public void initModel() {

    }

    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewFriend = (RecyclerView) findViewById(R.id.rv_friend);
        // Every scroll, in either direction, asks the adapter whether the last visible row is near
        // the end of the list.
        mRecyclerViewFriend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mAdapter.onLoadmore(mLayoutManager);
            }
        });
        mProgressDialog = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        // The presenter gets this view before the extras and the data request, so it can call back
        // into the screen while getData runs.
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.getData();
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tweet_from);
        initActionBar();
        initView();
        initModel();
        // Views are looked up before injection, so the presenter's first callbacks find them
        // ready.
        injectInjector();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.show_tweet);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Setting the adapter's flag blocks further load-more requests until hideLoading clears
        // it.
        mProgressDialog.setVisibility(View.VISIBLE);
        mAdapter.setIsLoading(true);
    }

    @Override
    public void hideLoading() {
        mProgressDialog.setVisibility(View.INVISIBLE);
        mAdapter.setIsLoading(false);
    }

    @Override
    public void ShowListFriendToRecycleView(List<TweetFriendModel> tweetModels, List<TweetFriendModel> tweetModelSelected) {

        // A new adapter is built over the two lists passed in and keeps their references.
        // Positions passed to the callbacks below are indexes within a section's own list.
        mAdapter = new TweetyFriendSectionAdapter(this, tweetModels, tweetModelSelected, mPresenter.getmCurrentUser(), new UserTweetClickListener() {
            @Override
            public void onItemClick(TweetFriendModel model, int position, int section) {
                // Tapping a row in the friends section asks to follow it; tapping one in the
                // chosen section asks to unfollow it.
                if (section == TweetyFriendSectionAdapter.SECTION_FRIEND) {
                    mPresenter.selectFriendToFollow(model, position);
                }
                else if (section == TweetyFriendSectionAdapter.SECTION_FRIEND_SELECTED) {
                    mPresenter.selectFriendToUnFollow(model, position);
                }
            }

            @Override
            public void onItemUnFollowClick(TweetFriendModel model, int p, int section) {
                // The tapped entry is compared with the unfollow and cancel string resources to
                // pick the action.
                final CharSequence[] items = {"UnFollow", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(ShowTweetFromActivity.this);
                builder.setTitle(R.string.twitter_friend);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals(getString(R.string.unfollow))) {
                            mPresenter.UnfollowFriend(model, p, section);
                        }
                        else if (items[which].equals(getString(R.string.cancel))) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }

            @Override
            public void onDragItem(RecyclerView.ViewHolder holder) {
                mTouchHelper.startDrag(holder);
            }

        }, new LoadmoreListener() {
            @Override
            public void onLoadMore() {
                // Fired by the adapter's onLoadmore when the last visible row comes within its
                // threshold of the end.
                mPresenter.getAllFriendOnTwitter();
            }
        });


        // Each fresh set of lists gets a new adapter, callback and touch helper attached to the
        // same RecyclerView.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mTouchHelper = new ItemTouchHelper(callback);
        mTouchHelper.attachToRecyclerView(mRecyclerViewFriend);

        mRecyclerViewFriend.setAdapter(mAdapter);
        mRecyclerViewFriend.setLayoutManager(mLayoutManager);
    }

    @Override
    public void notifyFiend(List<TweetFriendModel> tweetModels, List<TweetFriendModel> tweetModelSelected) {
        // The arguments are ignored: the adapter redraws from the lists it was built with, and
        // before the first lists arrive there is nothing to redraw.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishView() {
        // The screen closes only once the message is dismissed, so the user sees why it is
        // leaving.
        SnackbarUtil.show(this, mRoot, getString(R.string.account_not_setup_yet), new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                finish();
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
            }
        });
    }
}
