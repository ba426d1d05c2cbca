package com.evrevo.tweetypro.feature.widgetSettings.presenter.view;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.model.TweetAccoutModel;

/**
 * Presenter for the widget settings of one account. Call start before any update or refresh, and
 * getExtras before getCurrentUser; each update stores the whole account.
 */
public interface WidgetSettingPresenter extends Presenter<WidgetSettingView> {

    void start();

    void getExtras(Bundle extras);

    TweetAccoutModel getCurrentUser();

    void renderSettingOfUser();

    void refreshNumberFriendSelected();

    /**
     * 6 opens tweets in the browser, 7 in the Twitter app.
     */
    void updateOpenWithTypeCurrentUser(int index);

    /**
     * 111 for the pro layouts, 222 for the minimal ones.
     */
    void updateThemTypeCurrentUser(int index);

    void updateQuickActionCurrentUser(boolean isCheck);

    void updateUpdateTimeCurrentUser(int time);

    void updateNumberTweetCurrentUser(int value);

    /**
     * Opens the smart lists, or the purchase flow without pro.
     */
    void showSmartListAction();

    void buyProApp();
}
