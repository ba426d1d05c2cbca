package com.evrevo.tweetypro.feature.smartList.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowMemberView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.UserSearchAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import com.github.clans.fab.FloatingActionMenu;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that lists a smart list's members with follow and unfollow, and offers the list's
 * owner the three ways to add people. It passes user actions to ShowMemberPresenter.
 */
public class ShowMemberFragment extends BaseFragment implements ShowMemberView, View.OnClickListener {
    @Inject
    ShowMemberPresenter mPresenter;
    private UserSearchAdapter  mAdapter;
    private RecyclerView       mRecyclerView;
    private LinearLayout       mLnErrorStatus;
    private PopinTextView      mStatus;
    private FloatingActionMenu mFabMenu;
    private TweetAccoutModel   model;
    private SmartListModel     smartlist;
    /**
     * Set when another screen, such as an add-people screen, covers this one.
     */
    private boolean            mLeft;

    /**
     * Like ShowTweetFragment, the account and list go into the static holders and the bundle
     * stays empty; the fragment reads both back from its host.
     */
    public static ShowMemberFragment newInstance(SmartListModel smartList, TweetAccoutModel account) {
        Bundle args = new Bundle();
        ShowMemberFragment fragment = new ShowMemberFragment();
        DataHolder.setData(account);
        DataHolderSmartlist.setSmartListData(smartList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * The presenter takes the account and list from getmCurrentUser and getSmartListMode, so the
     * fields are set before this runs.
     */
    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder().
                projectModule(new ProjectModule(getActivity())).build().inject(this);
        mPresenter.setView(this);
        mPresenter.getExtras(getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be WidgetSmartListPreviewActivity, as for ShowTweetFragment.
        WidgetSmartListPreviewActivity activity = (WidgetSmartListPreviewActivity) getActivity();
        if (activity != null && activity.getCurentAcctUser() != null && activity.getCurentSmartListUser() != null) {
            model = activity.getCurentAcctUser();
            smartlist = activity.getCurentSmartListUser();
        }
        injectInjector();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_show_member, container, false);
        initViews(root);
        renderSmalistModel(smartlist, model);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load appends to an empty list. A recreated view is given the list again with a
        // reload that replaces the rows. Without an account there is nothing to load.
        if (model == null || smartlist == null) {
            return;
        }
        if (mAdapter == null) {
            mPresenter.getData();
        } else {
            mPresenter.OnBackPressedgetData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add-people screens are started without a result, so coming back reloads the members
        // to show the people added there.
        if (mLeft && model != null && smartlist != null) {
            mLeft = false;
            mPresenter.OnBackPressedgetData();
        }
    }

    @Override
    public void initViews(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
        mStatus = (PopinTextView) root.findViewById(R.id.status);
        mLnErrorStatus = (LinearLayout) root.findViewById(R.id.status_layout);
        root.findViewById(R.id.fab_search_for_people).setOnClickListener(this);
        root.findViewById(R.id.fab_add_someone_you_follow).setOnClickListener(this);
        root.findViewById(R.id.fab_add_someone_following_you).setOnClickListener(this);
        mFabMenu = (FloatingActionMenu) root.findViewById(R.id.fab_menu);
        mFabMenu.setClosedOnTouchOutside(true);
        ChangeThemeUtils.SetColorFabButtonColor(mFabMenu, root.getContext());
    }

    @Override
    public void initModels() {

    }

    @Override
    public void onClick(View view) {
        // The menu closes so it does not stay open over the list on return.
        mFabMenu.close(false);
        switch (view.getId()) {
            case R.id.fab_search_for_people:
                mPresenter.searchForPeople();
                break;
            case R.id.fab_add_someone_you_follow:
                mPresenter.addSomeoneFromYouFollow();
                break;
            case R.id.fab_add_someone_following_you:
                mPresenter.addSomeoneFromFollowingYou();
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowMemberToRecycleView(List<TweetFriendModel> mMembers) {
        // The presenter changes this same list in place, so notifyList refreshes the rows.
        mAdapter = new UserSearchAdapter(mMembers, new UserSearchClickListener() {
            @Override
            public void onItemClick(TweetFriendModel userModel, int position) {

            }

            @Override
            public void onPersonClick(TweetFriendModel userModel, int position) {
                mPresenter.followOrUnfollowFriend(userModel, position);
            }

            @Override
            public void onClickCheckBox(TweetFriendModel userModel, int position, boolean isChecked) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSubtitle(String screen_name) {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setSubtitle(screen_name);
        }
    }

    /**
     * Only the list's owner can add people, so only the owner sees the add menu.
     */
    @Override
    public void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser) {
        boolean isOwner = mSmartListModel != null && mCurrentUser != null
                && mSmartListModel.getUser().getId() == mCurrentUser.getId();
        mFabMenu.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    public SmartListModel getSmartListMode() {
        return smartlist;
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return model;
    }

    @Override
    public FragmentActivity getFragActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // As in ShowTweetFragment the status layout holds both the loading text and the error
        // text, so hideLoading also hides any error shown.
        mLnErrorStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLnErrorStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Sets the text only. Visibility is left to showLoading and hideLoading.
        mStatus.setText(msg);
    }
}
