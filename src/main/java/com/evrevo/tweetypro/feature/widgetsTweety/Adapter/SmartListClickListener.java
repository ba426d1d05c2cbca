/*
 * Callbacks from smart-list rows: a row tap, and a checkbox becoming checked.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter;

import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface SmartListClickListener
{
    void onItemClick(SmartListModel smartListModel,  int section,int position);
    /**
     * Also receives the account whose section holds the list.
     */
    void onChecked(TweetAccoutModel accoutModel, SmartListModel model, int section,int position);

}
