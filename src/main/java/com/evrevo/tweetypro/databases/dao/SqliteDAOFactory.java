package com.evrevo.tweetypro.databases.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evrevo.tweetypro.databases.sqlite.Connection;

/**
 * Hands out the database connection the DAOs share. Every factory made with the same application
 * context gets the same Connection, so all DAOs write through one helper.
 */
public class SqliteDAOFactory {
    private static Connection sConnection;
    @SuppressLint("StaticFieldLeak")
    private static Context sConnectionContext;

    private final Context mContext;

    public SqliteDAOFactory(Context context) {
        mContext = context;
    }

    /**
     * Another context (a new application instance, as in a fresh test run) closes the old
     * Connection and gets a new one.
     */
    public Connection getConnection() {
        synchronized (SqliteDAOFactory.class) {
            if (sConnection == null || sConnectionContext != mContext) {
                if (sConnection != null) {
                    sConnection.close();
                }
                sConnection = new Connection(mContext);
                sConnectionContext = mContext;
            }
            return sConnection;
        }
    }
}
