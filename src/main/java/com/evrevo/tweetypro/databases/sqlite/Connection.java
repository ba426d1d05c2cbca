/*
 * OrmLite open helper for the database file "tweety.db" at schema version 1. On first open
 * onCreate builds four tables, one each for accounts, friends, smart lists and Twitter users. An
 * upgrade drops all four and rebuilds them through onCreate. The four getters return the OrmLite
 * Dao for each model, and all share this helper's connection.
 */
package com.evrevo.tweetypro.databases.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.UserTwitterModel;

import java.sql.SQLException;

/**
 * The app's SQLite database: one table per model and a Dao for each. Get it from
 * SqliteDAOFactory, which keeps one per process.
 */
public class Connection extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "tweety.db";
    /**
     * Raising this number makes onUpgrade run on devices that already have the file, which drops
     * every table and so erases all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public Connection(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, TweetAccoutModel.class);
            TableUtils.createTable(connectionSource, TweetFriendModel.class);
            TableUtils.createTable(connectionSource, SmartListModel.class);
            TableUtils.createTable(connectionSource, UserTwitterModel.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so the failure is rethrown unchecked and
            // escapes the open call instead of being swallowed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Everything stored is either refetched or re-entered, so an upgrade starts from empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag tells OrmLite to ignore drop errors, so a table missing from the old
            // schema does not stop the upgrade.
            TableUtils.dropTable(connectionSource, TweetAccoutModel.class, true);
            TableUtils.dropTable(connectionSource, TweetFriendModel.class, true);
            TableUtils.dropTable(connectionSource, SmartListModel.class, true);
            TableUtils.dropTable(connectionSource, UserTwitterModel.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Recreation runs only after all four drops, on the same connection source, leaving the
        // new tables empty.
        onCreate(database, connectionSource);
    }

    public Dao<TweetAccoutModel, Integer> getAccountDataDao() throws SQLException {
        // getDao is inherited from the OrmLite helper; building the Dao can throw SQLException,
        // which each getter passes on to its caller.
        return getDao(TweetAccoutModel.class);
    }

    public Dao<TweetFriendModel, Integer> getFriendDataDao() throws SQLException {
        return getDao(TweetFriendModel.class);
    }

    public Dao<SmartListModel, Long> getSmartListDataDao() throws SQLException {
        // SmartListModel's Dao is keyed by Long, while the other three are keyed by Integer;
        // callers must use the matching id type.
        return getDao(SmartListModel.class);
    }

    public Dao<UserTwitterModel, Integer> getUserTwitterDataDao() throws SQLException {
        return getDao(UserTwitterModel.class);
    }
}
