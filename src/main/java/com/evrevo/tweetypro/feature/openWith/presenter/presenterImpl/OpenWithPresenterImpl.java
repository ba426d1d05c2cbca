/*
 * Backs the open-with screen by holding the account being edited and writing its chosen open-with
 * type to the database. The static start() launches the screen and passes the account through
 * DataHolder, with its id also in the intent extras. On the screen side the call order is setView,
 * then start (which fetches the DAO), then getExtraData (which sets mCurrentUser). Only after that
 * can updateOpenWithTypeCurrentUser or getCurrentUser be used safely. appInstalledOrNot reads the
 * package manager through the view's context.
 */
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
    /**
     * Null until getExtraData finds an account.
     */
    TweetAccoutModel mCurrentUser;
    private static final String EXTRA_USER_ID = "user_id";
    /**
     * The account travels through DataHolder, and its user id in the intent extras for when the
     * screen is built again. The result comes back under request_code.
     */
    public static void start(Activity ctx, TweetAccoutModel user, int request_code) {
        Intent intent = new Intent(ctx, OpenWithTweetyActivity.class);
        // The user must be non-null, because its id is read before anything else happens.
        intent.putExtra(EXTRA_USER_ID, user.getUser_id());
        DataHolder.setData(user);
            ctx.startActivityForResult(intent, request_code);
        }

    @Override
    public void setView(OpenWithView view) {
    mView = view;
    }

    /**
     * The lifecycle hooks do nothing, since the presenter holds no listeners or background work to
     * pause or release.
     */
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
        // DataHolder is read once, so a screen built again (rotation, process death) reloads the
        // account by the user id in the extras. Needs start() first.
        if (DataHolder.hasData())
            mCurrentUser = DataHolder.getData();
        else if (extras != null)
            mCurrentUser = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(extras.getLong(EXTRA_USER_ID));
    }

    @Override
    public boolean appInstalledOrNot(String packageName) {
        // A package that is not installed makes getPackageInfo throw NameNotFoundException, and
        // that exception is the only signal used here; GET_ACTIVITIES only adds activity details
        // to the returned info.
        PackageManager pm = mView.getContext().getPackageManager();
        boolean app_installed  = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

    @Override
    public void start() {
        // Until this runs the DAO field is null, so getExtraData's fallback lookup and
        // updateOpenWithTypeCurrentUser both depend on it.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
    }

    @Override
    public void updateOpenWithTypeCurrentUser(int menuId) {
        mCurrentUser.setOpenWith(menuId);
        mAccountTweetDAO.updateAccountTweet(mCurrentUser);
    }

    private void renderSettingUser() {
        TweetAccoutModel mUser = mCurrentUser;
    }

    /**
     * Null if getExtraData has not run or found nothing.
     */
    public TweetAccoutModel getCurrentUser() {
        return mCurrentUser;
    }
}
