/*
 * Smart lists are added against a TweetAccoutModel, while update, delete by string id and listing
 * take no account. onAddNew reports both the owning account and the new list's id.
 */
package com.evrevo.tweetypro.databases.dto;

import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import java.util.List;

/**
 * Operations on the stored smart lists.
 */
public interface SmartListDTO {
    boolean addSmartList(TweetAccoutModel accountTweetModel, SmartListModel smartListModel);

    boolean updateSmartList(SmartListModel smartListModel);

    void deleteSmartList(String id);

    List<SmartListModel> getSmartListModels();

    void onChange();

    void onAddNew(TweetAccoutModel accountTweetModel, long smartListId);
}
