/*
 * Declares add, update, delete-by-string-id and list operations on stored TweetAccoutModel rows,
 * plus onChange and onAddNew, which carries the new account's id.
 */
package com.evrevo.tweetypro.databases.dto;

import com.evrevo.tweetypro.model.TweetAccoutModel;

import java.util.List;

/**
 * Operations on the stored accounts.
 */
public interface AccountTweetDTO {
    boolean addAccountTweet(TweetAccoutModel tweetAccoutModel);

    boolean updateAccountTweet(TweetAccoutModel tweetAccoutModel);

    void deleteAccountTweet(String id);

    List<TweetAccoutModel> getAccountTweetModels();

    void onChange();

    void onAddNew(long accountId);
}
