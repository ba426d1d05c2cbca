/*
 * Gives ORMLite access to stored friend tweet rows, each tied to an account through account_id.
 * Every write that affects exactly one row calls onChange with that row's account id, which
 * schedules a status update for that account through UpdateStatusAlarmUtil. Failures are caught
 * and printed, so callers get false or an empty list rather than an exception.
 */
package com.evrevo.tweetypro.databases.dao;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evrevo.tweetypro.databases.dto.FriendTweetDTO;
import com.evrevo.tweetypro.databases.sqlite.Connection;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FriendTweetDAO implements FriendTweetDTO {
    private Connection connection;
    private Context mContext;
    public FriendTweetDAO(Context context, Connection connection){
        this.connection = connection;
        this.mContext = context;
    }

    @Override
    public boolean addFriendTweet(TweetFriendModel tweetFriendModel) {
        boolean success = false;
        try {
            success = (connection.getFriendDataDao().create(tweetFriendModel) == 1);
            if(success) onChange(tweetFriendModel.getAccount_id());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public boolean updateFriendTweet(TweetFriendModel tweetFriendModel) {
        boolean success = false;
        try {
            success = (connection.getFriendDataDao().update(tweetFriendModel) == 1);
            if(success) onChange(tweetFriendModel.getAccount_id());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Checks for a row with the given account id and the same id_tweet, so the same tweet may be
     * stored once under each account. It loads all matching rows and tests size > 0. A query
     * failure returns false, as if no row existed.
     */
    public boolean checkUserTweetExist(TweetFriendModel userTwitter, long id_account){
        boolean success = false;
        try {
            Where query = connection.getFriendDataDao().queryBuilder().where().eq("account_id",id_account).and().eq("id_tweet",userTwitter.getId_tweet());
            success =  query.query().size()>0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void deleteFriendTweet(TweetFriendModel friendTweetModel) {
        try {
            DeleteBuilder<TweetFriendModel,Integer> deleteBuilder= connection.getFriendDataDao().deleteBuilder();
            deleteBuilder.where().eq("id",""+friendTweetModel.getId());
            boolean success = deleteBuilder.delete() == 1;
            if(success) onChange(friendTweetModel.getAccount_id());
        } catch (NumberFormatException |SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<TweetFriendModel> getFriendTweetModels() {
        try {
            return connection.getFriendDataDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public void onChange(long accountId) {
        UpdateStatusAlarmUtil.updateStatusTweetybyAccount(mContext,accountId);
    }

    /**
     * Returns every friend row whose account_id matches, or an empty list on SQLException.
     */
    public List<TweetFriendModel> getUserTweetModelsByMode(long accountId) {
        try {
            return connection.getFriendDataDao().queryForEq("account_id",accountId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
