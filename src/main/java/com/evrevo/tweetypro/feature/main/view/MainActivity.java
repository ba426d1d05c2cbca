/*
 * Wires the main screen's views to an injected MainActivityPresenter and redraws them when the
 * presenter calls back through MainActivityView. After injection, injectInjector runs the
 * presenter's loading steps in a fixed order, then draws the current account and may start
 * sign-in. The drawer's account list and the toolbar spinner are both built from the list passed
 * to renderAccoutView, and mSpinnerPosition stops the spinner's own selection callbacks from
 * switching accounts again. Account changes from the drawer or the spinner go through
 * switchAccount and settingsUp, while a logout hands over to the presenter and closes this
 * instance. Results from sign-in and from the open-with screen come back through onActivityResult
 * by request code.
 */
package com.evrevo.tweetypro.feature.main.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevo.tweetypro.BuildConfig;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.download.DownloadActivity;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.presenterImpl.FeedbackTopicPresenterImp;
import com.evrevo.tweetypro.feature.main.presenter.MainActivityPresenter;
import com.evrevo.tweetypro.feature.main.presenter.presenterImp.MainActivityPresenterImp;
import com.evrevo.tweetypro.feature.main.presenter.view.MainActivityView;
import com.evrevo.tweetypro.feature.main.view.adapter.SpinnerAccountCustomAdapter;
import com.evrevo.tweetypro.feature.main.view.adapter.UserAccountAdapter;
import com.evrevo.tweetypro.feature.main.view.adapter.UserAccountListListener;
import com.evrevo.tweetypro.feature.openWith.presenter.presenterImpl.OpenWithPresenterImpl;
import com.evrevo.tweetypro.feature.playVideo.presenter.PlayVideoPresenterImp;
import com.evrevo.tweetypro.feature.policy.PrivacyPolicyActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.PresenterImp.ShowTweetFromPresenterImp;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.presenterImp.WidgetPreviewPresenterImp;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.presenterImpl.WidgetSettingPresenterImpl;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.identity.TwitterAuthClient;

import java.util.List;

import javax.inject.Inject;

/**
 * Main screen, the hub of the current account. The drawer lists the accounts under a header for
 * the current one, and its menu opens every other screen and app action. The toolbar spinner
 * switches account, and its last row adds one.
 */
public class MainActivity extends BaseActionbarActivity implements MainActivityView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * The Dagger component sets this in injectInjector. It is null until then, so nothing that
     * runs earlier may use it.
     */
    @Inject
    MainActivityPresenter mPresenter;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private RecyclerView mRecyclerAccounts;
    /**
     * Rebuilt on each SetUpAdapterForAccountViewDrawer call, and null until the accounts are first
     * rendered.
     */
    private UserAccountAdapter mAccountAdapter;
    private Spinner mSpinnerAccount;
    /**
     * Created once, on the first SetUpSpinnerAccountView. Later lists are handed to it instead of
     * replacing it.
     */
    private SpinnerAccountCustomAdapter mSpinnerAdapter;
    /**
     * The list the spinner shows. Its row at size() is the add row.
     */
    private List<TweetAccoutModel> mSpinnerAccounts;
    /**
     * The row this screen selected itself. The spinner reports that row too, and it is ignored.
     */
    private int mSpinnerPosition = -1;
    private ImageView mHeaderAvatar;
    private TextView mHeaderName, mHeaderScreenName;
    private TextView mTextName, mTextScreenName, mTextCounts;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme is applied before the layout is inflated; changeColorOfApp restarts
        // this screen to show a new one.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initActionbar();
        initView();
        initModel();
        // Last, because the presenter draws the accounts into the views found above.
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        // Builds a component around this activity and fills mPresenter. setView must follow before
        // any presenter call that renders.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        // start sets the DAO every later call reads. The account list is loaded before the current
        // account, and both before the drawer and the spinner are drawn from them.
        mPresenter.start();
        mPresenter.setDefaultTheme();
        mPresenter.getListAccount();
        mPresenter.getCurrentUserFromSharePreference();
        mPresenter.setUpForDrawerAccount();
        mPresenter.UpdateCurrentAccountHeadView();
        mPresenter.ShowSpinnerAccount();
        // Draws the summary, spinner row and friend count for the account just loaded.
        // selectSpinnerAccount does nothing while no list has reached the spinner.
        settingsUp();
        // With no stored account the sign-in page opens at once.
        mPresenter.loginTwitterIfNotLogined(new TwitterAuthClient());
    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The account spinner takes the title's place.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mDrawerLayout = findViewById(R.id.drawer_layout_main);
        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer from it.
        // syncState makes the icon match the drawer's state at this point.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        // As a drawer listener, the toggle also keeps the icon in step when the drawer is swiped.
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void initView() {
        mProgressBar = findViewById(R.id.progress_main);
        mTextName = findViewById(R.id.txt_main_account_name);
        mTextScreenName = findViewById(R.id.txt_main_account_screen_name);
        mTextCounts = findViewById(R.id.txt_main_account_counts);

        mNavigationView = findViewById(R.id.nav_view_main);
        mNavigationView.setNavigationItemSelectedListener(this);
        // The account list and the current-account texts sit in the navigation header, not in the
        // menu, so they are looked up through header view 0.
        View header = mNavigationView.getHeaderView(0);
        mHeaderAvatar = header.findViewById(R.id.im_main_header_avatar);
        mHeaderName = header.findViewById(R.id.txt_main_header_name);
        mHeaderScreenName = header.findViewById(R.id.txt_main_header_screen_name);
        mRecyclerAccounts = header.findViewById(R.id.rv_main_accounts);
        // A RecyclerView lays out no rows without a layout manager, so one is set before any
        // adapter arrives.
        mRecyclerAccounts.setLayoutManager(new LinearLayoutManager(this));

        mSpinnerAccount = findViewById(R.id.spinner_main_account);
        mSpinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also returns while mSpinnerAccounts is null, because the size check and get
                // below need a list.
                if (position == mSpinnerPosition || mSpinnerAccounts == null) return;
                // For example, with accounts A and B the rows are 0 for A, 1 for B and 2 for add,
                // so position 2 equals size() and starts sign-in.
                if (position == mSpinnerAccounts.size()) {
                    // The add row: the spinner goes back to the current account while the
                    // sign-in runs.
                    mSpinnerAccount.setSelection(mSpinnerPosition);
                    mPresenter.loginTwitter(new TwitterAuthClient());
                } else {
                    // Every other row maps one to one onto the list, since the add row comes after
                    // the last account.
                    switchAccount(mSpinnerAccounts.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initModel() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with the drawer closed does it leave the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cases use MainActivityPresenterImp's request codes. OpenWithRequestCde is the same
        // code passed to OpenWithPresenterImpl.start below.
        switch (requestCode) {
            case MainActivityPresenterImp.LoginRequestCde:
                // A closed or refused sign-in page brings no verifier to exchange.
                if (resultCode == RESULT_OK) {
                    mPresenter.loginResult(data);
                }
                break;
            case MainActivityPresenterImp.OpenWithRequestCde:
                // The open-with screen stored the choice on the account, so it is read back.
                TweetAccoutModel current = mPresenter.getCurrentUser();
                // A null current account means no account is set, so there is nothing to reload.
                if (current != null) {
                    mPresenter.setCurrentUser(current.getUser_id());
                    // Redrawing from the reloaded account retitles the drawer's open-with item
                    // with the new choice.
                    renderSettingUser(mPresenter.getCurrentUser());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes on every selection, including ids that the switch does not handle.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_main_add_account:
                // The presenter keeps a second account for the pro version.
                mPresenter.loginTwitter(new TwitterAuthClient());
                break;
            case R.id.nav_main_logout:
                // Both logout paths end in switchAccountAfterLogout, so this instance finishes
                // after either one.
                mPresenter.logoutAccountForNavDrawer();
                switchAccountAfterLogout();
                break;
            case R.id.nav_main_streams:
                mPresenter.openStreamScreen();
                break;
            case R.id.nav_main_smart_lists:
                mPresenter.showSmartListAction();
                break;
            case R.id.nav_main_show_tweets_from:
                // The four per-account screens below need a current account. When there is none,
                // getCurrentOrWarn shows a snackbar and nothing opens.
                if (getCurrentOrWarn() != null) {
                    ShowTweetFromPresenterImp.start(this, mPresenter.getCurrentUser());
                }
                break;
            case R.id.nav_main_open_with:
                if (getCurrentOrWarn() != null) {
                    // Started for a result so that onActivityResult can read the account's
                    // open-with choice again.
                    OpenWithPresenterImpl.start(this, mPresenter.getCurrentUser(), MainActivityPresenterImp.OpenWithRequestCde);
                }
                break;
            case R.id.nav_main_widget_settings:
                if (getCurrentOrWarn() != null) {
                    WidgetSettingPresenterImpl.start(this, mPresenter.getCurrentUser());
                }
                break;
            case R.id.nav_main_widget_preview:
                if (getCurrentOrWarn() != null) {
                    WidgetPreviewPresenterImp.start(this, mPresenter.getCurrentUser());
                }
                break;
            case R.id.nav_main_downloads:
                DownloadActivity.start(this);
                break;
            case R.id.nav_main_intro_video:
                startVideo();
                break;
            case R.id.nav_main_theme:
                showThemeDialog();
                break;
            case R.id.nav_main_buy_pro:
                mPresenter.buyProApp();
                break;
            case R.id.nav_main_rate:
                mPresenter.rateThisApp();
                break;
            case R.id.nav_main_share:
                mPresenter.shareAppLinkToOtherApp();
                break;
            case R.id.nav_main_follow:
                mPresenter.followUsOnTwitter();
                break;
            case R.id.nav_main_website:
                mPresenter.visitWebsite();
                break;
            case R.id.nav_main_more_apps:
                mPresenter.listEvrevoApp();
                break;
            case R.id.nav_main_privacy_policy:
                PrivacyPolicyActivity.start(this);
                break;
            case R.id.nav_main_feedback:
                FeedbackTopicPresenterImp.start(this);
                break;
            case R.id.nav_main_about:
                showAboutDialog();
                break;
            default:
                // Returning false for an unknown id tells NavigationView not to mark the item as
                // selected. Handled items return true.
                return false;
        }
        return true;
    }

    /**
     * The current account, or null after telling the user that none is set up yet.
     */
    private TweetAccoutModel getCurrentOrWarn() {
        TweetAccoutModel current = mPresenter.getCurrentUser();
        if (current == null) {
            SnackbarUtil.show(getContext(), mRoot, getString(R.string.account_not_setup_yet));
        }
        return current;
    }

    /**
     * The presenter makes the account current first, and only then does settingsUp redraw from it.
     * In the reverse order the screen would show the previous account.
     */
    private void switchAccount(TweetAccoutModel account) {
        mPresenter.UpdateCurrentAccountSelectedOnDrawer(account);
        settingsUp();
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The presenter opens this screen again for the first account left, or the login screen when
     * none is left. This instance is done either way.
     */
    private void switchAccountAfterLogout() {
        mPresenter.ActionSwitchAccountAfterLogout(new TwitterAuthClient());
        // finish runs right after the presenter call, so this instance's views are not redrawn for
        // the new account.
        finish();
    }

    private void showThemeDialog() {
        // Inflated with no parent, because the dialog provides the container.
        View picker = LayoutInflater.from(this).inflate(R.layout.dialog_main_theme_picker, null);
        ChangeThemeUtils.SetMarkImageInvisible(picker, this);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.main_choose_theme)
                .setView(picker)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Listeners are bound after create so that each one can dismiss this dialog, and the
        // dialog is shown only once all of them are set.
        bindThemeSwatches(picker, dialog);
        dialog.show();
    }

    /**
     * Each swatch is tagged with its theme name; a tap saves it and restarts the screen in it.
     */
    private void bindThemeSwatches(View view, final AlertDialog dialog) {
        // Any view in the tree whose tag is a String becomes a swatch. Views with other tags or no
        // tag get no listener.
        if (view.getTag() instanceof String) {
            final String theme = (String) view.getTag();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mPresenter.changeColorOfApp(theme);
                }
            });
        }
        // Walks depth first through every nested group, so swatches can sit at any depth of the
        // picker layout.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindThemeSwatches(group.getChildAt(i), dialog);
            }
        }
    }

    private void showAboutDialog() {
        // The build's own values are passed as the fallbacks for a failed package lookup.
        String message = getString(R.string.main_about_message,
                mPresenter.getVersionNameInfo(BuildConfig.VERSION_NAME),
                mPresenter.getVersionCodeInfo(BuildConfig.VERSION_CODE),
                mPresenter.getCurrentYear());
        // The title is the application name the presenter looks up for this package.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(mPresenter.getApplicationName(getPackageName()))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public BaseActionbarActivity getActivity() {
        return this;
    }

    @Override
    public MainActivity getMainActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public TweetAccoutModel getCurrent() {
        // Reads through the presenter each time, because this screen keeps no copy of the current
        // account.
        return mPresenter.getCurrentUser();
    }

    @Override
    public void renderNumberUserSelected(List<TweetFriendModel> followandfollowings) {
        // A null list counts as 0. Otherwise the size is used; for example, three chosen friends
        // fill 3 into main_show_tweets_from_count.
        int count = followandfollowings == null ? 0 : followandfollowings.size();
        mNavigationView.getMenu().findItem(R.id.nav_main_show_tweets_from)
                .setTitle(getString(R.string.main_show_tweets_from_count, count));
    }

    @Override
    public void RefreshDrawerAdapter() {
        // The drawer adapter exists only after SetUpAdapterForAccountViewDrawer has run, and this
        // may be called before that.
        if (mAccountAdapter != null) {
            mAccountAdapter.notifyDataSetChanged();
        }
        // The spinner takes the presenter's list again, which may have been reread.
        mPresenter.ShowSpinnerAccount();
    }

    /**
     * Draws the screen for the account now current: its summary, its spinner row and the count
     * of chosen friends.
     */
    @Override
    public void settingsUp() {
        renderSettingUser(mPresenter.getCurrentUser());
        selectSpinnerAccount(mPresenter.getCurrentUser());
        mPresenter.refreshNumberFriendSelected();
    }

    @Override
    public void OpenLink(String link) {
        // The link opens in whichever app handles ACTION_VIEW for its scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void renderThemeSelection(int theme) {
        // The theme picker marks the stored theme itself when it opens.
    }

    @Override
    public void renderUpdateSelection(int interval) {
        // Update intervals are set on the widget settings screen, not here.
    }

    @Override
    public void addAccoutView(TweetAccoutModel model) {
        // The account is stored already, so the lists are reread rather than appended to.
        mPresenter.refreshAccountList();
        mPresenter.setUpForDrawerAccount();
    }

    @Override
    public void renderAccoutView(List<TweetAccoutModel> mUsers) {
        // The drawer adapter and the spinner receive the same list reference.
        SetUpAdapterForAccountViewDrawer(mUsers);
        SetUpSpinnerAccountView(mUsers);
    }

    @Override
    public void renderSettingUser(TweetAccoutModel user) {
        // The menu item is looked up on each call, so its title follows whichever account is
        // drawn.
        MenuItem openWith = mNavigationView.getMenu().findItem(R.id.nav_main_open_with);
        // Returning early for a null user keeps the getters below from being called on it.
        if (user == null) {
            mTextName.setText(R.string.main_no_account);
            mTextScreenName.setText("");
            mTextCounts.setText("");
            openWith.setTitle(R.string.open_with_hd);
            return;
        }
        mTextName.setText(user.getName());
        mTextScreenName.setText("@" + user.getUser_name());
        // For example, 120 followers and 45 friends are filled into main_account_counts in that
        // order.
        mTextCounts.setText(getString(R.string.main_account_counts, user.getFollowers_count(), user.getFriends_count()));
        // The open-with type as OpenWithTweetyActivity stores it.
        if (user.getOpenWith() == PreferenUtil.mModeTweetySafari) {
            openWith.setTitle(getString(R.string.main_open_with_choice, getString(R.string.open_with_browser)));
        } else if (user.getOpenWith() == PreferenUtil.mModeTweetyTwitter) {
            openWith.setTitle(getString(R.string.main_open_with_choice, getString(R.string.open_with_twitter_app)));
        } else {
            openWith.setTitle(R.string.open_with_hd);
        }
    }

    @Override
    public void renderUserName(int UserNameStyle) {
        // The main screen always shows both the name and the screen name.
    }

    @Override
    public void startVideo() {
        PlayVideoPresenterImp.start(this);
    }

    @Override
    public void ShowProVersionDialog() {
        // Cancel only closes the dialog. The buy button makes the same presenter call as the
        // drawer's buy item.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.main_pro_version_title)
                .setMessage(R.string.main_pro_version_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.main_buy_pro, (dialog, which) -> mPresenter.buyProApp())
                .show();
    }

    @Override
    public void SetUpAdapterForAccountViewDrawer(List<TweetAccoutModel> mUsers) {
        // A new adapter is made on each call, so a list that was read again replaces the old one
        // instead of being merged into it.
        mAccountAdapter = new UserAccountAdapter(mUsers, new UserAccountListListener() {
            @Override
            public void OnItemClick(TweetAccoutModel model, int position) {
                switchAccount(model);
            }

            @Override
            public void OnAccountLogOut(TweetAccoutModel model, int position) {
                // The account in the tapped row is the one logged out, and it may not be the
                // current one. The screen is handed off the same way in either case.
                mPresenter.logoutAccount(model);
                switchAccountAfterLogout();
            }
        });
        mRecyclerAccounts.setAdapter(mAccountAdapter);
    }

    @Override
    public void SetUpHeadNavigationAccountViewDrawer(TweetAccoutModel tweetAccoutModel) {
        if (tweetAccoutModel == null) {
            // Clearing the image keeps a previous account's avatar from staying in the header.
            mHeaderAvatar.setImageDrawable(null);
            mHeaderName.setText(R.string.main_no_account);
            mHeaderScreenName.setText("");
            return;
        }
        UILUtils.displayProfileImagesUrl(mHeaderAvatar, TweetUtil.getAccountPrfieImg(tweetAccoutModel));
        mHeaderName.setText(tweetAccoutModel.getName());
        mHeaderScreenName.setText("@" + tweetAccoutModel.getUser_name());
    }

    @Override
    public void SetUpSpinnerAccountView(List<TweetAccoutModel> mUsers) {
        // Kept for onItemSelected and selectSpinnerAccount, which index into it.
        mSpinnerAccounts = mUsers;
        if (mSpinnerAdapter == null) {
            mSpinnerAdapter = new SpinnerAccountCustomAdapter(mUsers, this);
            mSpinnerAccount.setAdapter(mSpinnerAdapter);
        } else {
            mSpinnerAdapter.notifyDataSetChanged(mUsers);
        }
        // Selects the current account again, since its row may have moved in the new list.
        selectSpinnerAccount(mPresenter.getCurrentUser());
    }

    /**
     * Puts the spinner on the account's row. Without a match it stays on the first row, which is
     * the add row when there is no account.
     */
    private void selectSpinnerAccount(TweetAccoutModel account) {
        if (mSpinnerAccounts == null) return;
        // For example, with accounts of ids 5 and 9 and current id 9, the result is position 1. A
        // null or unmatched current account leaves position 0.
        int position = 0;
        if (account != null) {
            for (int i = 0; i < mSpinnerAccounts.size(); i++) {
                if (mSpinnerAccounts.get(i).getUser_id() == account.getUser_id()) {
                    position = i;
                    break;
                }
            }
        }
        // Stored before setSelection, so the selection callback that follows sees its own row and
        // returns.
        mSpinnerPosition = position;
        mSpinnerAccount.setSelection(position);
    }

    @Override
    public void showLoading() {
        // Visible while the presenter is loading, until hideLoading is called.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The snackbar is anchored on mRoot, which this class gets from its base class.
        SnackbarUtil.show(getContext(), mRoot, message);
    }
}
