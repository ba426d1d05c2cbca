package com.evrevo.tweetypro.databases.dto;

import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

/**
 * Operations on the friends picked for each account's friend stream.
 */
public interface FriendTweetDTO {
    boolean addFriendTweet(TweetFriendModel tweetFriendModel);

    boolean updateFriendTweet(TweetFriendModel tweetFriendModel);

    void deleteFriendTweet(TweetFriendModel friendTweetModel);

    List<TweetFriendModel> getFriendTweetModels();

    void onChange(long accountId);
}
