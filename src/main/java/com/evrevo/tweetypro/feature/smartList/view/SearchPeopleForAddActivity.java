package com.evrevo.tweetypro.feature.smartList.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SearchPeopleForAddView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.PeopleSearchForAddAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.LoadmoreListener;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Picks people to add to a smart list: by keyword search, from the accounts the user follows or
 * from the user's followers. Rows are ticked, pages load on scrolling and Done adds the ticked
 * people to the list.
 */
public class SearchPeopleForAddActivity extends BaseActionbarActivity implements SearchPeopleForAddView {
    private RecyclerView mRecyclerViewUsers;
    private PeopleSearchForAddAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView mTextStatus;
    private EditText mEditSearch;
    @Inject
    SearchPeopleForAddPresenter mPresenter;

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        // Only keyword mode has a search field; the friend and follower modes load at once.
        mEditSearch.setVisibility(mPresenter.isSearch() ? View.VISIBLE : View.GONE);
        mPresenter.getData();
    }

    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewUsers = (RecyclerView) findViewById(R.id.rv_list);
        mTextStatus = (TextView) findViewById(R.id.status);
        mEditSearch = (EditText) findViewById(R.id.ed_search_people);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new query empties the list, so the rows are refreshed before the request.
                    mPresenter.setmQuery(textView.getText().toString());
                    notifyUser();
                    mPresenter.searchAction();
                    return true;
                }
                return false;
            }
        });
        // Every scroll lets the adapter decide whether to ask for the next page. Its loading flag
        // stops repeat requests until hideLoading clears it.
        mRecyclerViewUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mAdapter != null) {
                    mAdapter.onLoadmore(mLayoutManager);
                }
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
        setContentView(R.layout.activity_search_people_for_add);
        initActionBar();
        initView();
        initModel();
        injectInjector();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The friend and follower modes replace this title through renderTitle.
        setTitle(R.string.search_for_people);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_smartlist_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_smartlist_done:
                mPresenter.doneAction();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void ShowUserToRecycleView(List<TweetFriendModel> tweetFriendModels) {
        // The presenter changes this same list in place, so notifyUser refreshes the rows.
        mAdapter = new PeopleSearchForAddAdapter(this, tweetFriendModels, mPresenter.getmCurrentUser(), new UserSearchClickListener() {
            @Override
            public void onClickCheckBox(TweetFriendModel item, int position, boolean checked) {
                mPresenter.selectOrUnSelect(item, position, checked);
            }

            @Override
            public void onItemClick(TweetFriendModel item, int position) {
                mPresenter.getListFromUser(item, position);
            }

            @Override
            public void onPersonClick(TweetFriendModel item, int position) {
                mPresenter.followOrUnfollowFriend(item, position);
            }
        }, new LoadmoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadmore();
            }
        });
        mRecyclerViewUsers.setLayoutManager(mLayoutManager);
        mRecyclerViewUsers.setAdapter(mAdapter);
    }

    @Override
    public void notifyUser() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishView() {
        this.finish();
    }

    @Override
    public SearchPeopleForAddActivity getActivity() {
        return this;
    }

    @Override
    public void renderTitle(String description) {
        setTitle(description);
    }

    @Override
    public void showLoading() {
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
        // A page is on its way, so scrolling cannot ask for another one.
        mAdapter.setLoading(true);
    }

    @Override
    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
        mAdapter.setLoading(false);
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
