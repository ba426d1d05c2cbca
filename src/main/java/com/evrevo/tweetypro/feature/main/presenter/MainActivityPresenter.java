/*
 * Declares what the main screen can ask of its presenter: logging in through a TwitterAuthClient,
 * reading, setting and switching the current account, logging out, drawer account lists, theme
 * colour changes, opening the stream screen, and actions such as rating, sharing and following.
 * getCurrentUser returns the account, and four methods return display strings; every other method
 * returns nothing.
 */
package com.evrevo.tweetypro.feature.main.presenter;

import android.content.Intent;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.main.presenter.view.MainActivityView;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.identity.TwitterAuthClient;

public interface MainActivityPresenter extends Presenter<MainActivityView> {
    void start();
    void ShowSpinnerAccount();
    void loginResult(Intent data);

    void setDefaultTheme();
    /**
     * Overloaded: one version takes an account model and the other takes an id, and
     * setCurrentUserByUserId also takes an id.
     */
    void setCurrentUser(TweetAccoutModel currentAcc);
    void setCurrentUser(long id);
    void getCurrentUserFromSharePreference();
    void UpdateCurrentAccountHeadView();
    TweetAccoutModel getCurrentUser();
    void setUpForDrawerAccount();
    void listEvrevoApp();
    void refreshNumberFriendSelected();
    void getListAccount();
    void refreshAccountList();
    void changeColorOfApp(String theme);
    void ActionSwitchAccountAfterLogout(TwitterAuthClient twitterAuthClient);
    void showSmartListAction();
    void UpdateCurrentAccountSelectedOnDrawer(TweetAccoutModel acc);

    void openStreamScreen();

    void logoutAccount(TweetAccoutModel acc);

    void logoutAccountForNavDrawer();


    void buyProApp();

    void loginTwitterIfNotLogined(TwitterAuthClient twitterAuthClient);

    void loginTwitter(TwitterAuthClient client);

    String getApplicationName(String appPackageName);

    String getCurrentYear();
    String getVersionNameInfo(String versionName);
    String getVersionCodeInfo(int versionCode);




    void followUsOnTwitter();
    void rateThisApp();
    void shareAppLinkToOtherApp();
    void visitWebsite();

    void setCurrentUserByUserId(long userId);
}
