/*
 * Gives ORMLite-backed create, read, update and delete access to stored Twitter accounts through
 * the shared Connection. After each write it triggers side effects: widget refreshes after updates
 * and deletes, and a status refresh plus widget alarm after a successful insert. Errors are caught
 * and printed, so callers see only false, null or an empty list. The Context passed in is kept for
 * these widget and alarm calls.
 */
package com.evrevo.tweetypro.databases.dao;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.evrevo.tweetypro.databases.dto.AccountTweetDTO;
import com.evrevo.tweetypro.databases.sqlite.Connection;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;
import com.evrevo.tweetypro.util.NetworkUtils;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AccountTweetDAO implements AccountTweetDTO {
    private Connection connection;
    private Context mContext;
    public AccountTweetDAO(Context context, Connection connection){
        this.connection = connection;
        this.mContext = context;
    }

    @Override
    public boolean addAccountTweet(TweetAccoutModel tweetAccoutModel) {
        boolean success = false;
        try {
            success = (connection.getAccountDataDao().create(tweetAccoutModel) == 1);
            if(success) onAddNew(tweetAccoutModel.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public boolean updateAccountTweet(TweetAccoutModel tweetAccoutModel) {
        boolean success = false;
        try {
            success = (connection.getAccountDataDao().update(tweetAccoutModel) == 1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onChange();
        return success;
    }

    @Override
    public void deleteAccountTweet(String id) {
        try {
            DeleteBuilder<TweetAccoutModel, Integer> deleteBuilder = connection.getAccountDataDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (NumberFormatException | SQLException e) {
            e.printStackTrace();
        }
        onDelete();
    }

    @Override
    public List<TweetAccoutModel> getAccountTweetModels() {
        try {
            return connection.getAccountDataDao().queryForAll();
        } catch (SQLException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first row whose "id" matches, or null when none exists or the query fails.
     */
    public TweetAccoutModel getAccountTweetModelById(@NonNull long id) {
        try {
            List<TweetAccoutModel> result = connection.getAccountDataDao().queryForEq("id", id);
            if (result!=null && !result.isEmpty())
                return result.get(0);
        } catch (SQLException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up by the "user_id" column instead of the primary id; returns the first match or null.
     */
    public TweetAccoutModel getAccountTweetModelByCurrentAcctSelected(@NonNull long userId) {
        try {
            List<TweetAccoutModel> result = connection.getAccountDataDao().queryForEq("user_id", userId);
            if (result!=null && !result.isEmpty())
                return result.get(0);
        } catch (SQLException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onChange() {
        AppWidgetUtil.pushWidgetUpdateByMode(mContext);
    }

    private void onDelete(){
        AppWidgetUtil.updateWidgetUpdateTweety(mContext);
    }

    @Override
    public void onAddNew(long accountId) {
        if(NetworkUtils.isNetworkIsAvailable(mContext)){
            UpdateStatusAlarmUtil.updateStatusAllTweetybyAccount(mContext,accountId);
            AppWidgetAlarmUtil.startAlarmByMode(mContext);
        }
    }
}
