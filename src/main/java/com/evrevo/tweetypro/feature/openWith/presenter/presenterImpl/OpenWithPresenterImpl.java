package com.evrevo.tweetypro.feature.openWith.presenter.presenterImpl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;
import com.evrevo.tweetypro.feature.openWith.presenter.view.OpenWithView;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;

public class OpenWithPresenterImpl implements OpenWithPresenter {
    OpenWithView mView;
    private AccountTweetDAO mAccountTweetDAO;
    TweetAccoutModel mCurrentUser;
    /**
     * The account travels through DataHolder rather than intent extras. The result comes back
     * under request_code.
     */
    public static void start(Activity ctx, TweetAccoutModel user, int request_code) {
        Intent intent = new Intent(ctx, OpenWithTweetyActivity.class);
        DataHolder.setData(user);
            ctx.startActivityForResult(intent, request_code);
        }

    @Override
    public void setView(OpenWithView view) {
    mView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }


    @Override
    public void getExtraData(Bundle extras) {
        // The bundle is not read. If DataHolder has nothing, mCurrentUser stays null.
        if (DataHolder.hasData())
            mCurrentUser = DataHolder.getData();
    }

    @Override
    public boolean appInstalledOrNot(String uri) {
        PackageManager pm = mView.getContext().getPackageManager();
        boolean app_installed  = false;
        try {
            // Only whether the lookup throws NameNotFoundException matters. The returned info is
            // discarded.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

    @Override
    public void start() {
        // Leaves the DAO null until this runs.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void updateOpenWithTypeCurrentUser(int menuId) {
        // Needs a user from getExtraData. Stores 6 for browser or 7 for Twitter app, then writes
        // the account through the DAO.
        mCurrentUser.setOpenWith(menuId);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    private void renderSettingUser() {
        TweetAccoutModel mUser = mCurrentUser;
    }

    public TweetAccoutModel getCurrentUser() {
        return mCurrentUser;
    }
}
