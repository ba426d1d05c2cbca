/*
 * Gives ORMLite access to stored smart lists and links writes to widget and status updates. A
 * successful insert re-reads the new list by id, then, when an account is given and the network is
 * available, schedules a status update for that account and list and starts the widget alarm.
 * Updates push a widget refresh and deletes force one, whatever the outcome. Errors are printed
 * and reported as false, null or an empty list.
 */
package com.evrevo.tweetypro.databases.dao;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.evrevo.tweetypro.databases.dto.SmartListDTO;
import com.evrevo.tweetypro.databases.sqlite.Connection;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;
import com.evrevo.tweetypro.util.NetworkUtils;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SmartListDAO implements SmartListDTO {
    private Connection connection;
    private Context mContext;
    public SmartListDAO(Context context, Connection connection){
        this.connection = connection;
        this.mContext = context;
    }

    @Override
    public boolean addSmartList(TweetAccoutModel accountTweetModel, SmartListModel smartListModel) {
        boolean success = false;
        try {
            success = (connection.getSmartListDataDao().create(smartListModel) == 1);
            if(success) onAddNew(accountTweetModel,smartListModel.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public boolean updateSmartList(SmartListModel smartListModel) {
        boolean success = false;
        try {
            success = (connection.getSmartListDataDao().update(smartListModel) == 1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onChange();
        return success;
    }

    @Override
    public void deleteSmartList(String id) {
        try {
            DeleteBuilder<SmartListModel, ?> deleteBuilder = connection.getSmartListDataDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (NumberFormatException | SQLException e) {
            e.printStackTrace();
        }
        onDelete();
    }

    @Override
    public List<SmartListModel> getSmartListModels() {
        try {
            return connection.getSmartListDataDao().queryForAll();
        } catch (SQLException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first list with the given id, or null when none is found or the query fails with
     * SQLException or OutOfMemoryError.
     */
    public SmartListModel getSmartListModelById(long id) {
        try {
            List<SmartListModel> result = connection.getSmartListDataDao().queryForEq("id", id);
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
    public void onAddNew(TweetAccoutModel accountTweetModel, long smartListId) {
        SmartListModel smartListModel = getSmartListModelById(smartListId);
        if(accountTweetModel != null && NetworkUtils.isNetworkIsAvailable(mContext)){
            UpdateStatusAlarmUtil.updateStatusTweetybySmartList(mContext, accountTweetModel, smartListModel);
            AppWidgetAlarmUtil.startAlarmByMode(mContext);
        }
    }

    /**
     * Inserts each list in order through addSmartList, so every successful insert triggers its own
     * onAddNew. Individual failures are ignored and no overall result is returned.
     */
    public void addSmartLists(TweetAccoutModel accountTweetModel, List<SmartListModel> smartListModels){
        for(SmartListModel smartListModel : smartListModels){
            addSmartList(accountTweetModel, smartListModel);
        }
    }
}
