/*
 * Lists a smart list's members in a RecyclerView and hands every action to
 * ListMemberFromListPresenter. Row taps open a member's profile, the person button follows or
 * unfollows, and three floating-menu buttons start the add-people screens. onCreate sets the
 * theme, layout, toolbar and views before injection, because injection makes the presenter read
 * the extras and load data, calling back into those views. Results from the add screens are passed
 * to the presenter, and renderSmalistModel shows the add menu only when the current account's id
 * equals the list owner's id.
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
import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ListMemberFromListView;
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

/**
 * Shows the members of a smart list, with follow and unfollow. The list's owner also gets the
 * menu of the three ways to add people; whatever they add is reloaded on return.
 */
public class ListMemberFromListActivity extends BaseActionbarActivity implements ListMemberFromListView {
    private RecyclerView mRecyclerViewUsers;
    /**
     * Null until ShowMemberToRecycleView runs; notifyList needs it set.
     */
    private UserSearchAdapter mAdapter;
    /**
     * One text view carries both the loading notice and error messages, so whichever of
     * showLoading or showError runs last is what shows.
     */
    private TextView mTextStatus;
    private LinearLayoutManager mLayoutManager;
    /**
     * The floating menu holding the three add buttons; its visibility is decided in
     * renderSmalistModel.
     */
    private FloatingActionMenu mFab;
    @Inject
    ListMemberFromListPresenter mPresenter;
    @Override
    protected void injectInjector() {
        // A new component and ProjectModule are built for this activity on each injection.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        // getExtras already renders the list into the views, so they are looked up before this.
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        // The extras reach the presenter before getData is asked to load.
        mPresenter.getData();
    }


    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewUsers = (RecyclerView) findViewById(R.id.rv_list);
        mTextStatus = (TextView) findViewById(R.id.status);
        // The activity itself listens to the three add buttons; onClick tells them apart by id.
        findViewById(R.id.fab_search_for_people).setOnClickListener(this);
        findViewById(R.id.fab_add_someone_you_follow).setOnClickListener(this);
        findViewById(R.id.fab_add_someone_following_you).setOnClickListener(this);
        mFab = (FloatingActionMenu) findViewById(R.id.fab_menu);
        // A touch outside the open menu closes it.
        mFab.setClosedOnTouchOutside(true);
        ChangeThemeUtils.SetColorFabButtonColor(mFab, this);
        // Hidden until renderSmalistModel finds the account owns the list.
        mFab.setVisibility(View.GONE);
    }

    @Override
    public void setmPurchaseCallback() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme is set before super.onCreate and setContentView so the inflated layout uses it.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listmember_list);
        initActionBar();
        initView();
        initModel();
        // Injection comes last so that mFab, the status text and the recycler all exist when the
        // presenter calls back.
        injectInjector();
    }
    private void initActionBar()
    {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle(R.string.smartlist_members);

        final ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // A second heading inside the layout, separate from the toolbar title.
        TextView mLabel = (TextView) findViewById(R.id.label);
        mLabel.setText(R.string.smartlist_members_label);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar carries only the Up arrow.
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
        // Back from an add-people screen the presenter reloads the whole list.
        mPresenter.activityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up finishes the screen and still passes the item to super, whose result is returned.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the list's owner can add people, so only the owner sees the add menu.
     */
    @Override
    public void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser) {
        // A null current user counts as not the owner; the list model and its user must be
        // non-null here.
        boolean isOwner = mCurrentUser != null && mSmartListModel.getUser().getId() == mCurrentUser.getId();
        mFab.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowMemberToRecycleView(List<TweetFriendModel> mMembers) {
        // The presenter keeps this same list and changes it in place, so notifyList is enough
        // afterwards.
        mAdapter = new UserSearchAdapter(mMembers, new UserSearchClickListener() {
            @Override
            public void onItemClick(TweetFriendModel userModel, int position) {
                mPresenter.gotoProfileMember(userModel, position);
            }

            @Override
            public void onPersonClick(TweetFriendModel userModel, int position) {
                mPresenter.followOrUnfollowFriend(userModel, position);
            }

            // Member rows do nothing on a tick.
            @Override
            public void onClickCheckBox(TweetFriendModel userModel, int position, boolean isChecked) {

            }
        });

        mRecyclerViewUsers.setAdapter(mAdapter);
        mRecyclerViewUsers.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View view) {
        // The menu closes at once, without animation, before the chosen add screen is opened.
        mFab.close(false);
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
            // Any other id only closes the menu.
            default:
                break;
        }
    }

    @Override
    public void notifyList() {
        // Redraws every row from the list the presenter holds and has changed in place.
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
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the status view whatever it held, so an earlier error message disappears too.
        mTextStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMesaage) {
        mTextStatus.setText(errorMesaage);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public ListMemberFromListActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
