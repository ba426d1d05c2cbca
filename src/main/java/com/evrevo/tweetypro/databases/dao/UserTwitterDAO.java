/*
 * Gives ORMLite access to stored Twitter user rows. Inserts are guarded by an id lookup so an
 * existing user is not created twice. Every write that affects exactly one row passes the row's
 * account id to onChange. getUserTweetModelsByMode reads the friend tweet table instead, through
 * the same Connection. Exceptions are caught and printed, so callers get false, null or an empty
 * list.
 */
package com.evrevo.tweetypro.databases.dao;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.evrevo.tweetypro.databases.dto.UserTwitterDTO;
import com.evrevo.tweetypro.databases.sqlite.Connection;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.UserTwitterModel;
import com.evrevo.tweetypro.util.Log.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserTwitterDAO implements UserTwitterDTO {
    private Connection connection;
    private Context mContext;
    public UserTwitterDAO(Context context, Connection connection){
        this.connection = connection;
        this.mContext = context;
    }

    @Override
    public boolean addUserTwitter(UserTwitterModel userTwitter) {
        boolean success = false;
        try {
            if(!checkExists(userTwitter)) {
                LogUtil.d("add user "+userTwitter.getScreenName());
                success = (connection.getUserTwitterDataDao().create(userTwitter) == 1);
                if(success) onChange(userTwitter.getAccount_id());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Depends on getUserTwitterModelById, which also returns null when the query fails. In that
     * case the user counts as new and the insert is attempted.
     */
    private boolean checkExists(UserTwitterModel userTwitterModel){
        return getUserTwitterModelById(userTwitterModel.getId()) != null;
    }

    @Override
    public boolean updateUserTwitter(UserTwitterModel userTwitterModel) {
        boolean success = false;
        try {
            success = (connection.getUserTwitterDataDao().update(userTwitterModel) == 1);
            if(success) onChange(userTwitterModel.getAccount_id());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void deleteUserTwitter(UserTwitterModel userTwitterModel) {
        try {
            DeleteBuilder<UserTwitterModel,Integer> deleteBuilder= connection.getUserTwitterDataDao().deleteBuilder();
            deleteBuilder.where().eq("id",""+userTwitterModel.getId());
            boolean success = deleteBuilder.delete() == 1;
            if(success) onChange(userTwitterModel.getAccount_id());
        } catch (NumberFormatException |SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<UserTwitterModel> getUserTwitterModels() {
        try {
            return connection.getUserTwitterDataDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The id is passed as a string to queryForEq. An empty result, SQLException or
     * OutOfMemoryError all return null; otherwise the first row is returned.
     */
    public UserTwitterModel getUserTwitterModelById(long id) {
        try {
            List<UserTwitterModel> result = connection.getUserTwitterDataDao().queryForEq("id", "" + id);
            if (result.isEmpty())
                return null;
            return result.get(0);
        } catch (SQLException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries the friend tweet DAO by account_id, not the user table, and returns an empty list on
     * SQLException.
     */
    public List<TweetFriendModel> getUserTweetModelsByMode(long accountId) {
        try {
            return connection.getFriendDataDao().queryForEq("account_id",accountId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public void onChange(long accountId) {

    }
}
