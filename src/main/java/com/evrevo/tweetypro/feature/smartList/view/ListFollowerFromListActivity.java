/*
 * Shows a list's users in a RecyclerView and leaves the logic to an injected
 * ListFollowerFromListPresenter. onCreate applies the theme, sets the layout and builds the
 * toolbar and views. It then injects the presenter, gives it this view and the intent extras, and
 * asks it to load. The presenter answers through ShowMemberToRecycleView, notifyList, setSubtitle
 * and the loading and error calls, which share one status TextView. Row taps and activity results
 * are forwarded to the presenter.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ListFollowerFromListView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.UserSearchAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;

import java.util.List;

import javax.inject.Inject;

public class ListFollowerFromListActivity extends BaseActionbarActivity implements ListFollowerFromListView {
    private RecyclerView mRecyclerViewUsers;
    private UserSearchAdapter mAdapter;
    private TextView mTextStatus;
    private LinearLayoutManager mLayoutManager;
    /**
     * Dagger fills this in injectInjector; it is null until then.
     */
    @Inject
    ListFollowerFromListPresenter mPresenter;
    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        // The order matters: the presenter gets this view first, then the extras, then the load
        // request, so any view calls it makes while loading have a target.
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.getData();
    }


    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewUsers = (RecyclerView) findViewById(R.id.rv_list);
        mTextStatus = (TextView) findViewById(R.id.status);
        View fabSearchForPeople = findViewById(R.id.fab_search_for_people);
        View fabSomeoneYouFollow = findViewById(R.id.fab_add_someone_you_follow);
        View fabSomeoneFollowingYou = findViewById(R.id.fab_add_someone_following_you);
        fabSearchForPeople.setOnClickListener(this);
        fabSomeoneYouFollow.setOnClickListener(this);
        fabSomeoneFollowingYou.setOnClickListener(this);
        FloatingActionMenu fab = (FloatingActionMenu) findViewById(R.id.fab_menu);
        fab.setClosedOnTouchOutside(true);
        // The whole floating menu is hidden, so the three buttons wired above cannot be reached on
        // this screen.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void setmPurchaseCallback() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window and content view
        // are created; getActivity already returns this.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listmember_list);
        initActionBar();
        initView();
        initModel();
        // Injection comes last because it starts the load, and the view methods the presenter
        // calls rely on the views and action bar created above.
        injectInjector();
    }
    private void initActionBar()
    {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle(R.string.subcribe);

        final ActionBar ab = getSupportActionBar();
        if(ab != null) {
            // show the up button; pressing it finishes the activity
            ab.setDisplayHomeAsUpEnabled(true);
        }
        TextView mLabel = (TextView) findViewById(R.id.label);
        mLabel.setText(R.string.message_label_on_follower_of_list_screen);
    }
    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void initModel() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.activityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen, and every item still falls through to the superclass.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser) {

    }

    @Override
    public void ShowMemberToRecycleView(List<TweetFriendModel> mMembers) {
        // Each call builds a fresh adapter around the given list and replaces the old one, so a
        // later notifyList redraws that same list object. Row and person taps pass the model and
        // its position to the presenter; checkbox changes are ignored.
        mAdapter = new UserSearchAdapter(mMembers, new UserSearchClickListener() {
            @Override
            public void onItemClick(TweetFriendModel userModel, int position) {
                mPresenter.gotoProfileMember(userModel, position);
            }

            @Override
            public void onPersonClick(TweetFriendModel userModel, int position) {
                mPresenter.followOrUnfollowFriend(userModel, position);
            }

            @Override
            public void onClickCheckBox(TweetFriendModel userModel, int position, boolean isChecked) {

            }
        });

        mRecyclerViewUsers.setAdapter(mAdapter);
        mRecyclerViewUsers.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View view) {
        // Only the three fab ids registered in initView are handled; other views do nothing.
        switch (view.getId()) {
            case R.id.fab_add_someone_you_follow:
                mPresenter.addSomeoneFromYouFollow();
                break;
            case R.id.fab_add_someone_following_you:
                mPresenter.addSomeoneFromFollowingYou();
                break;
            case R.id.fab_search_for_people:
                mPresenter.searchForPeople();
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyList() {
        // Needs mAdapter to have been created by ShowMemberToRecycleView first.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSubtitle(String screen_name) {
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setSubtitle(screen_name);
        }
    }

    @Override
    public void showLoading() {
        // Loading and errors share mTextStatus: showLoading writes the loading text, showError
        // replaces it with the message, and hideLoading hides it, so a hideLoading after an error
        // also hides the error.
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMesaage) {
        mTextStatus.setText(errorMesaage);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public ListFollowerFromListActivity getActivity() {
        // Both getActivity and getContext return this activity itself.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
