/*
 * Drives the main screen. It loads saved accounts through the account DAO, tracks which one is
 * current, runs the two-stage OAuth sign-in and stores the new account, and launches sharing,
 * rating, store and browser intents. Sign-in starts in login(), which builds a twitter4j client,
 * fetches a request token on a background thread and opens WebViewActivity for a result. The host
 * then hands the result Intent to loginResult(), which exchanges the verifier for an access token,
 * fetches the profile and saves the account. mTwitter and mRequestToken carry state between the
 * two stages, and almost every method needs setView() and start() to have run first.
 */
package com.evrevo.tweetypro.feature.main.presenter.presenterImp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.config.AppConfig;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.main.presenter.MainActivityPresenter;
import com.evrevo.tweetypro.feature.main.presenter.view.MainActivityView;
import com.evrevo.tweetypro.feature.main.view.WebViewActivity;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowSmartListPresenterImp;
import com.evrevo.tweetypro.feature.stream.presenter.presenterImpl.StreamPresenterImpl;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.splash.LoginScreenActivity;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.identity.TwitterAuthClient;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class MainActivityPresenterImp implements MainActivityPresenter {

    public final static int OpenWithRequestCde = 111;
    /**
     * Passed to startActivityForResult in login(), so the sign-in page's result comes back tagged
     * with this code.
     */
    public final static int LoginRequestCde = 112;

    private MainActivityView mView;
    /**
     * Built in login() and used again in loginResult(); null until login() has run in this
     * presenter.
     */
    private Twitter mTwitter;
    /**
     * First-stage OAuth token, kept so loginResult() can exchange it together with the verifier.
     */
    private RequestToken mRequestToken;
    private PreferenUtil mPreferenUtil;
    /**
     * Account the screen acts on; null when none is chosen, and several methods check for that
     * before using it.
     */
    private TweetAccoutModel mCurrentAccount;
    /**
     * Set once the first account has been set up in loginResult(); it decides which of the two
     * single-account branches runs there.
     */
    private Boolean isFirstLogin = false;
    /**
     * Cached list of saved accounts; null until refreshAccountList() or getListAccount() loads it,
     * and replaced whole on each reload.
     */
    private List<TweetAccoutModel> mAccounts;
    private AccountTweetDAO mAccountTweetDAO;

    @Override
    public void start() {
        // The DAO comes from the application singleton; every later DAO call relies on start()
        // having run.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void resume() {
        // Recounted on each resume so selections changed on other screens show up here.
        refreshNumberFriendSelected();
    }

    @Override
    public void refreshNumberFriendSelected() {
        if (mCurrentAccount == null) return;

        // Re-reads the account from the database by user id so the count uses stored data; when
        // the lookup yields null the method stops and mCurrentAccount stays null.
        mCurrentAccount = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(mCurrentAccount.getUser_id());
        if (mCurrentAccount == null) return;

        // Friends are fetched by the current account's user id and the whole list is handed to the
        // view.
        List<TweetFriendModel> friends = AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(mCurrentAccount.getUser_id());
        mView.renderNumberUserSelected(friends);
    }

    @Override
    public void logoutAccount(TweetAccoutModel model) {
        if (model != null) {
            // Deletes by the model's id, not user_id; loginResult() sets both to the token's user
            // id. The cache is then reloaded so the removed account drops out of mAccounts.
            mAccountTweetDAO.deleteAccountTweet(String.valueOf(model.getId()));
            refreshAccountList();
        }
    }

    @Override
    public void logoutAccountForNavDrawer() {
        if (mCurrentAccount != null) {
            // mAccounts and mCurrentAccount keep their old values here;
            // ActionSwitchAccountAfterLogout() is where the list is reloaded and a new current
            // account chosen.
            mAccountTweetDAO.deleteAccountTweet(String.valueOf(mCurrentAccount.getId()));
        }
    }

    @Override
    public void loginTwitterIfNotLogined(TwitterAuthClient twitterAuthClient) {
        // A list not loaded yet is loaded first, since loginResult() appends the new account to it.
        if (mAccounts == null) refreshAccountList();
        // Sign-in starts only when no account is saved; with one or more, nothing happens.
        if (mAccounts.isEmpty()) {
            login(twitterAuthClient);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loginResult(final Intent data) {
        // Without result data there is no verifier to exchange, so nothing is done.
        if (data == null) {
            return;
        }

        // The token exchange is network I/O and runs off the main thread; the profile request then
        // starts from onPostExecute.
        new AsyncTask<Void, Void, Void>() {

            // Filled in doInBackground and read later in onPostExecute and the profile callback;
            // null there means the exchange failed.
            TweetAccoutModel model = new TweetAccoutModel();

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String verifierToken;
                    Bundle exts = data.getExtras();
                    if (exts != null) {
                        // The verifier is read under the key held in the twitter_oauth_verifier
                        // string resource; with no extras it stays null and is passed on as null.
                        verifierToken = exts.getString(mView.getActivity().getString(R.string.twitter_oauth_verifier));
                    } else {
                        verifierToken = null;
                    }


                    //Access Token from Verifier
                    AccessToken token = mTwitter.getOAuthAccessToken(mRequestToken, verifierToken);

                    // id and user_id both take the token's numeric user id, so the stored account
                    // is keyed by the user.
                    model.setId(token.getUserId());
                    model.setUser_id(token.getUserId());
                    model.setUser_name(token.getScreenName());
                    model.setAuth_token(token.getToken());
                    model.setSecret(token.getTokenSecret());

                } catch (TwitterException e) {
                    // No token: onPostExecute shows the error instead of looking the user up.
                    model = null;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (model == null) {
                    mView.showError(mView.getContext().getString(R.string.no_internet_message));
                } else {
                    requestInfoUser();
                }

            }

            private void requestInfoUser() {
                // The session is built from the fresh token so the profile request is signed as
                // the newly signed-in user.
                TwitterSession session = new TwitterSession(
                        new TwitterAuthToken(model.getAuth_token(), model.getSecret()),
                        model.getUser_id(),
                        model.getUser_name());

                MyTwitterApiClient twitterApiClient = new MyTwitterApiClient(session);

                // Looks the user up by screen name; display name, follower count and friend count
                // are copied into the model before it is saved.
                twitterApiClient.getCustomService().showUser(model.getUser_name()).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        final User user = response.body();
                        // With no body the account is neither saved nor reported.
                        if (user == null) return;

                        model.setName(user.name);
                        model.setFollowers_count(user.followersCount);
                        model.setFriends_count(user.friendsCount);

                        // addAccountTweet reports whether a row was added; false is shown as the
                        // already-added error, so the same user is not appended to mAccounts
                        // twice.
                        boolean isAdded = mAccountTweetDAO.addAccountTweet(model);

                        if (isAdded) {
                            mAccounts.add(model);
                            // Only when the new account is the only one does it become current.
                            // Its user id is saved to preferences, set as mCurrentAccount, then
                            // reloaded through the saved id, and the view's settings and drawer
                            // header are built. The loop body runs once, since the list has
                            // exactly one entry.
                            if(mAccounts.size()==1){
                                if(!isFirstLogin){
                                    for (final TweetAccoutModel account : mAccounts) {
                                        mPreferenUtil = PreferenUtil.getInstant(mView.getActivity());
                                        mPreferenUtil.saveCurrentAccountSelected(account.getUser_id());
                                        setCurrentUser(account);
                                        getCurrentUserFromSharePreference();
                                        mView.settingsUp();
                                        mView.SetUpHeadNavigationAccountViewDrawer(account);
                                        isFirstLogin = true;
                                    }
                                } else {
                                    // Same steps once first-time setup has already happened in
                                    // this presenter, plus restarting the activity with its own
                                    // intent so the screen rebuilds for the new account.
                                    for (final TweetAccoutModel account : mAccounts) {
                                        mPreferenUtil = PreferenUtil.getInstant(mView.getActivity());
                                        mPreferenUtil.saveCurrentAccountSelected(account.getUser_id());
                                        getCurrentUserFromSharePreference();
                                        setCurrentUser(account);
                                        mView.settingsUp();
                                        mView.SetUpHeadNavigationAccountViewDrawer(account);
                                        mView.getActivity().startActivity(mView.getActivity().getIntent());
                                        isFirstLogin = true;
                                    }
                                }
                            }
                            // Reloads from the database so the cache matches stored rows rather
                            // than the in-memory append, then redraws the drawer.
                            refreshAccountList();
                            mView.RefreshDrawerAdapter();
                        } else {
                            mView.showError(mView.getContext().getString(R.string.already_account_added_message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        // Any transport failure is shown as the no-internet message.
                        mView.showError(mView.getContext().getString(R.string.no_internet_message));
                    }
                });
            }
        }.execute();
    }

    @Override
    public void openStreamScreen() {
        // mCurrentAccount is passed as it is, so it may be null here.
        StreamPresenterImpl.start(mView.getActivity(), mCurrentAccount);
    }

    @Override
    public void showSmartListAction() {
        // Smart lists need both a passing pro check and a current account; otherwise the pro
        // dialog or a snackbar is shown.
        if (AppConfig.checkProApp(mView.getActivity())) {
            if (mCurrentAccount != null) {
                ShowSmartListPresenterImp.start(mView.getActivity(), mCurrentAccount);

            } else {
                SnackbarUtil.show(
                        mView.getContext(),
                        ((BaseActionbarActivity) mView.getActivity()).mRoot,
                        mView.getActivity().getString(R.string.account_not_setup_yet));
            }
        } else {
            mView.ShowProVersionDialog();
        }
    }

    @Override
    public void shareAppLinkToOtherApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Tweety";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Check great Tweety" + " awesome client & widget at" + "\n" + "\n"
                    + "https://play.google.com/store/apps/details?id=com.evrevo.tweety" + " " + "\n" + "\n");

            // Any exception from building or starting the share chooser is swallowed, leaving the
            // screen unchanged.
            mView.getContext().startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    public void visitWebsite() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example"));
        mView.getContext().startActivity(browserIntent);
    }

    @Override
    public String getCurrentYear() {
        // The year comes from the device clock in the default time zone and is returned as a
        // decimal string.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    public void refreshAccountList() {
        // Replaces the cache with a fresh list from the DAO; getListAccount() does the same.
        mAccounts = mAccountTweetDAO.getAccountTweetModels();
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(@NonNull MainActivityView view) {
        mView = view;
    }

    @Override
    public void loginTwitter(TwitterAuthClient twitterAuthClient) {
        // mAccounts must already be loaded, since it is read without a null check. With no
        // accounts sign-in starts directly; adding a further account goes through the pro check in
        // loginMutilAccount().
        if (mAccounts.isEmpty()) {
            login(twitterAuthClient);
        } else {
            loginMutilAccount(twitterAuthClient);
        }
    }

    /**
     * Make a login
     */
    @SuppressLint("StaticFieldLeak")
    private void login(final TwitterAuthClient twitterAuthClient) {
        // The client uses the app's consumer key and secret from string resources; each call
        // replaces mTwitter, so a later loginResult() uses the newest client and request token.
        final ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(mView.getActivity().getString(R.string.twitter_consumer_key));
        builder.setOAuthConsumerSecret(mView.getActivity().getString(R.string.twitter_consumer_secret));
        Configuration configuration = builder.build();
        TwitterFactory factory = new TwitterFactory(configuration);
        mTwitter = factory.getInstance();


        new AsyncTask<Void, Void, Void>() {

            boolean isSuccess = false;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The request token is obtained with the app's callback URL; its
                    // authentication URL is then opened in WebViewActivity, started from this
                    // background thread.
                    mRequestToken = mTwitter.getOAuthRequestToken(mView.getActivity().getString(R.string.twitter_callback));
                    Intent i = new Intent(mView.getContext(), WebViewActivity.class);
                    i.putExtra(WebViewActivity.EXTRA_URL, mRequestToken.getAuthenticationURL());
                    mView.getActivity().startActivityForResult(i, LoginRequestCde);
                    isSuccess = true;
                } catch (TwitterException e) {
                    e.printStackTrace();
                    // A false flag makes onPostExecute show the no-internet message on the main
                    // thread.
                    isSuccess = false;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (!isSuccess) {
                    mView.showError(mView.getContext().getString(R.string.no_internet_message));
                }
            }

        }.execute();
    }

    private void loginMutilAccount(final TwitterAuthClient twitterAuthClient) {
        Log.d("", "Buy gas button clicked.");
        // Adding a second or later account needs the pro check to pass; otherwise the pro dialog
        // is shown and no sign-in starts.
        if (AppConfig.checkProApp(mView.getActivity())) {
            login(twitterAuthClient);
        } else {
            mView.ShowProVersionDialog();
        }
    }

    @Override
    public void buyProApp() {
        Log.d("", "Buy gas button clicked.");
        // The purchase flow itself is run by AppConfig with the current activity.
        AppConfig.purschaseAction(mView.getActivity());
    }

    @Override
    public void rateThisApp() {
        String appPackageName = mView.getContext().getPackageName();
        try {
            // The store app's market scheme is tried first; if no app handles it, the web store
            // page for the same package opens instead.
            mView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException ex) {
            mView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void listEvrevoApp() {
        try {
            // If nothing can open the store search page, the failure is ignored.
            mView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=Sample%20Studio&hl=en")));
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void followUsOnTwitter() {
        try {
            // The link comes from the link_twitter_for_tweety string resource; the catch branch
            // starts an identical intent.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppApplication.get().getString(R.string.link_twitter_for_tweety)));
            mView.getContext().startActivity(intent);
        } catch (Exception e) {
            mView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppApplication.get().getString(R.string.link_twitter_for_tweety))));
        }
    }

    @Override
    public String getApplicationName(String name) {
        // The argument is ignored; the name always comes from the app_name resource.
        return mView.getContext().getResources().getString(R.string.app_name);
    }

    @Override
    public void getListAccount() {
        // Same reload as refreshAccountList().
        mAccounts = mAccountTweetDAO.getAccountTweetModels();
    }

    @Override
    public void setCurrentUser(long userId) {
        // Looks the account up by database id rather than through the selected-account query; the
        // refresh that follows then re-reads it by user id.
        mCurrentAccount = mAccountTweetDAO.getAccountTweetModelById(userId);
        refreshNumberFriendSelected();
    }

    private void renderSettingUser() {
        if (mCurrentAccount != null) {
            mView.renderSettingUser(mCurrentAccount);
        }
    }

    @Override
    public void ActionSwitchAccountAfterLogout(TwitterAuthClient twitterAuthClient) {
        // Reloads after a deletion. With accounts left, the first in the list becomes current: its
        // id is saved, the account reloaded and the activity restarted with its own intent. With
        // none left, the login screen opens. mPreferenUtil must already be set by an earlier call,
        // since it is used here without being fetched.
        refreshAccountList();

        if (mAccounts != null && !mAccounts.isEmpty()) {
            long user_id = mAccounts.get(0).getUser_id();
            mPreferenUtil.saveCurrentAccountSelected(user_id);
            setCurrentUserByUserId(user_id);
            getCurrentUserFromSharePreference();
            mView.getActivity().startActivity(mView.getActivity().getIntent());
        } else {
            Intent intent = new Intent(mView.getContext(),LoginScreenActivity.class);
            mView.getActivity().startActivity(intent);
        }
    }

    @Override
    public void setCurrentUser(TweetAccoutModel currentAccount) {
        mCurrentAccount = currentAccount;
    }

    @Override
    public void setCurrentUserByUserId(long userId) {
        // Uses the same DAO query as refreshNumberFriendSelected(), keyed by user id.
        mCurrentAccount = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(userId);
    }

    @Override
    public void getCurrentUserFromSharePreference() {
        mPreferenUtil = PreferenUtil.getInstant(mView.getActivity());
        // The current account is always rebuilt from the saved user id, so preferences are the
        // lasting record of the selection.
        long user_id = mPreferenUtil.getCurrentAccountSelected();
        setCurrentUserByUserId(user_id);
    }

    @Override
    public void UpdateCurrentAccountSelectedOnDrawer(TweetAccoutModel account) {
        mPreferenUtil = PreferenUtil.getInstant(mView.getActivity());
        // The id is saved first so the reload at the end reads it and replaces the passed-in
        // object with the database copy.
        mPreferenUtil.saveCurrentAccountSelected(account.getUser_id());
        setCurrentUser(account);
        mView.SetUpHeadNavigationAccountViewDrawer(account);
        getCurrentUserFromSharePreference();
    }

    @Override
    public void UpdateCurrentAccountHeadView() {
        getCurrentUserFromSharePreference();
        // The header is only rebuilt once the account list has been loaded.
        if(mAccounts != null){
            mView.SetUpHeadNavigationAccountViewDrawer(mCurrentAccount);
        }
    }

    @Override
    public void changeColorOfApp(String theme) {
        // The theme is saved, then the activity is finished and restarted with its own intent;
        // zero transition animations make the restart look like an in-place recolor.
        PreferenUtil.getInstant(mView.getContext()).saveTheme(theme);
        mView.getActivity().finish();
        mView.getActivity().overridePendingTransition(0, 0);
        mView.getActivity().startActivity(mView.getActivity().getIntent());
        mView.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void setUpForDrawerAccount() {
        if(mAccounts != null){
            mView.SetUpAdapterForAccountViewDrawer(mAccounts);
            mView.RefreshDrawerAdapter();
        }
    }

    @Override
    public void setDefaultTheme() {
        // "default" is written only when no theme is saved, so a chosen theme is never
        // overwritten.
        if(PreferenUtil.getInstant(mView.getContext()).getThemeColor() == null){
            PreferenUtil.getInstant(mView.getContext()).saveTheme("default");
        }
    }

    @Override
    public void ShowSpinnerAccount() {
        if(mAccounts != null){
            mView.SetUpSpinnerAccountView(mAccounts);
        }

    }

    @Override
    public TweetAccoutModel getCurrentUser() {
        // Returns the field, null when no account is current.
        if(mCurrentAccount != null) return mCurrentAccount;
        return null;
    }

    @Override
    public String getVersionCodeInfo(int versionCode) {
        try {
            // The parameter is only a fallback: it is overwritten by the installed package's
            // versionCode and returned unchanged only if the lookup throws, so
            // getVersionCodeInfo(0) gives "0" only then.
            PackageInfo packageInfo = mView.getContext().getPackageManager().getPackageInfo(mView.getContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }

    @Override
    public String getVersionNameInfo(String versionName) {
        try {
            // As with the version code, the passed name is returned only when the package lookup
            // throws.
            PackageInfo packageInfo = mView.getContext().getPackageManager().getPackageInfo(mView.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
