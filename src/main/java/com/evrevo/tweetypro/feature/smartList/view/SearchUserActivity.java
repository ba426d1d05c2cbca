/*
 * Searches users by keyword and lists the results with follow and unfollow actions. onCreate sets
 * the theme, inflates the layout, builds the toolbar and views, then injects and starts the
 * presenter. From then on the presenter drives the screen through ShowUserToRecycleView,
 * notifyUser and the loading and error methods. Those last methods all share one status line.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchUserView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.UserSearchAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Searches Twitter users. Each result can be followed or unfollowed, and tapping one opens that
 * user's smart lists to subscribe to.
 */
public class SearchUserActivity extends BaseActionbarActivity implements SearchUserView {
    private RecyclerView mRecyclerViewUsers;
    private UserSearchAdapter mAdapter;
    private TextView mTextStatus;
    private EditText mEditSearch;
    @Inject
    SearchUserPresenter mPresenter;

    /**
     * Runs last in onCreate, so initView has already filled the view fields. setView comes before
     * getExtras and getData so that any callback they make has a view to reach.
     */
    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.getData();
    }

    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mRecyclerViewUsers = (RecyclerView) findViewById(R.id.rv_list);
        mTextStatus = (TextView) findViewById(R.id.status);
        mEditSearch = (EditText) findViewById(R.id.ed_search_user);
        // Only the keyboard's search action starts a query. The text is passed as typed, and may
        // be empty. Any other action returns false, so the EditText keeps its default handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.searchAction(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initModel() {

    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses it.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        initActionBar();
        initView();
        initModel();
        injectInjector();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.smartlist_search_users);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Up closes the screen. Every item, home included, still goes on to the base class afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new adapter and a new layout manager over the given list and replaces the
     * ones already set. Row taps go to getListFromUser and person taps go to
     * followOrUnfollowFriend, both with the row's position.
     */
    @Override
    public void ShowUserToRecycleView(List<TweetFriendModel> tweetFriendModels) {
        // Each search refills this same list, so notifyUser refreshes the rows.
        mAdapter = new UserSearchAdapter(tweetFriendModels, new UserSearchClickListener() {
            @Override
            public void onClickCheckBox(TweetFriendModel item, int position, boolean checked) {

            }

            @Override
            public void onItemClick(TweetFriendModel item, int position) {
                mPresenter.getListFromUser(item, position);
            }

            @Override
            public void onPersonClick(TweetFriendModel item, int position) {
                mPresenter.followOrUnfollowFriend(item, position);
            }
        });
        mRecyclerViewUsers.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewUsers.setAdapter(mAdapter);
    }

    /**
     * This needs ShowUserToRecycleView to have run first. Until then mAdapter is null and this
     * call throws a NullPointerException.
     */
    @Override
    public void notifyUser() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public SearchUserActivity getActivity() {
        return this;
    }

    /**
     * The same status line shows the loading text or an error message. showError replaces the
     * loading text, and hideLoading hides whichever is showing.
     */
    @Override
    public void showLoading() {
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        mTextStatus.setText(message);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
