/*
 * Presenter for an account's widget settings screen. The static start hands the chosen account to
 * the settings activity through the DataHolder static, and getExtras reads it back. The instance
 * start() fetches the account DAO, so it must run before resume or any update. Each update sets
 * one field on the held account and saves the whole record. On resume the account is reloaded from
 * the database by user id and its friends are passed to the view, and the store actions check pro
 * status before opening the purchase flow.
 */
package com.evrevo.tweetypro.feature.widgetSettings.presenter.presenterImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.config.AppConfig;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowSmartListPresenterImp;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingView;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import java.util.List;

public class WidgetSettingPresenterImpl implements WidgetSettingPresenter {


    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "model";
    public static final int OpenWithRequestCde = 111;
    private WidgetSettingView mView;
    private TweetAccoutModel mCurrentUser;
    private AccountTweetDAO mAccountTweetDAO;

    /**
     * The account is passed through DataHolder, not the Intent extras.
     */
    public static void start(Activity activity, TweetAccoutModel tweetAccoutModelByCurrentAcctSelected) {
        Intent intent = new Intent(activity, WidgetSettingActivity.class);
        DataHolder.setData(tweetAccoutModelByCurrentAcctSelected);
        activity.startActivity(intent);
    }

    @Override
    public void resume() {
        refreshNumberFriendSelected();
    }

    @Override
    public void pause() {

    }

    @Override
    public void setView(@NonNull WidgetSettingView view) {
        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // The extras bundle is not read; with an empty DataHolder mCurrentUser stays null. Only
        // refresh, renderSettingOfUser and showSmartListAction check for that null.
        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }
    }

    @Override
    public TweetAccoutModel getCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void updateOpenWithTypeCurrentUser(int index) {
        // Changes the in-memory account, then persists it; both the account and the DAO must
        // already be set.
        mCurrentUser.setOpenWith(index);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    @Override
    public void start() {
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void refreshNumberFriendSelected() {
        if (mCurrentUser != null) {
            // Reloads the account by user id so that saved settings are picked up. If the record
            // is gone, mCurrentUser becomes null and the view is not updated.
            mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(mCurrentUser.getUser_id());
            if (mCurrentUser == null) {
                return;
            }
            // The friend list for this account is passed whole to the view, which renders the
            // number selected.
            List<TweetFriendModel> tweetFriendModelList = AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(mCurrentUser.getUser_id());
            mView.renderNumberUserSelected(tweetFriendModelList);
        }
    }


    @Override
    public void showSmartListAction() {
        // Non-pro users are sent to purchase. A pro user with no account gets a snackbar in the
        // root view, which requires the view's activity to be a BaseActionbarActivity.
        if (AppConfig.checkProApp(mView.getActivity())) {
            if (mCurrentUser != null) {
                ShowSmartListPresenterImp.start(mView.getActivity(), mCurrentUser);
            } else {
                SnackbarUtil.show(mView.getContext(), ((BaseActionbarActivity) mView.getActivity()).mRoot, mView.getActivity().getString(R.string.account_not_setup_yet));
            }
        } else {
            AppConfig.purschaseAction(mView.getActivity());
        }

    }

    @Override
    public void buyProApp() {
        Log.d("", "Buy gas button clicked.");
        // Opens the purchase flow only when the app is not already pro; for pro users the call
        // does nothing.
        if (AppConfig.checkProApp(mView.getActivity())) {
        } else {
            AppConfig.purschaseAction(mView.getActivity());
        }
    }

    @Override
    public void updateUpdateTimeCurrentUser(int time) {
        mCurrentUser.setUpdate_time(time);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    @Override
    public void updateThemTypeCurrentUser(int index) {
        mCurrentUser.setThemeType(index);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    @Override
    public void updateQuickActionCurrentUser(boolean isCheck) {
        mCurrentUser.setQuickAction(isCheck);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    @Override
    public void updateNumberTweetCurrentUser(int value) {
        mCurrentUser.setNumberTweet(value);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void renderSettingOfUser() {
        if (mCurrentUser != null) {
            mView.renderSettingUser(mCurrentUser);
        }
    }


}
