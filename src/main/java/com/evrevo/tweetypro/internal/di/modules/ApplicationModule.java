/*
 * Supplies application-wide objects built from the AppApplication: the default SharedPreferences
 * and four DAOs, each opened over a database connection. Every provider is @Singleton, so a
 * component of that scope calls it at most once and hands the same object to every later request.
 */
package com.evrevo.tweetypro.internal.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.databases.dao.FriendTweetDAO;
import com.evrevo.tweetypro.databases.dao.SmartListDAO;
import com.evrevo.tweetypro.databases.dao.SqliteDAOFactory;
import com.evrevo.tweetypro.databases.dao.UserTwitterDAO;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    private AppApplication mApp;

    public ApplicationModule(AppApplication app) {
        mApp = app;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(mApp);
    }

    @Provides
    @Singleton
    AccountTweetDAO provideAccountTweetDAO() {
        // Each DAO provider creates its own SqliteDAOFactory and asks it for a connection, so the
        // four DAOs never share a factory object.
        return new AccountTweetDAO(mApp, new SqliteDAOFactory(mApp).getConnection());
    }

    @Provides
    @Singleton
    SmartListDAO provideSmartListDAO() {
        return new SmartListDAO(mApp, new SqliteDAOFactory(mApp).getConnection());
    }

    @Provides
    @Singleton
    UserTwitterDAO provideUserTwitterDAO() {
        return new UserTwitterDAO(mApp, new SqliteDAOFactory(mApp).getConnection());
    }

    @Provides
    @Singleton
    FriendTweetDAO provideFriendDao() {
        return new FriendTweetDAO(mApp, new SqliteDAOFactory(mApp).getConnection());
    }

}
